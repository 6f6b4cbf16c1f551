/*
 * Turns the HTTP layer's callbacks into two abstract hooks: a response counts as successful only
 * when its JSON has an integer "result" equal to 0. Transport errors, nonzero results and bodies
 * without a readable "result" all reach onFailure with the original status code.
 */
package com.zalnotra.ui.live.helper;

import com.talmeno.http.ResponseCallBack;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class TKBaseResponseCallBack extends ResponseCallBack {

    abstract public void onSuccess(String data);
    abstract public void onFailure(int statusCode, String errorMsg);


    @Override
    public void failure(int statusCode,Throwable error, JSONObject content) {
        onFailure(statusCode, error.getMessage());
    }

    @Override
    public void success(int statusCode, JSONObject content) {
        try {
            int result = content.getInt("result");
            if (result == 0) {
                onSuccess(content.toString());
            } else {
                onFailure(statusCode, "服务端返回失败");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            onFailure(statusCode, e.getMessage());
        }
    }
}
