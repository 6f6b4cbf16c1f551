package com.talmeno.http;

import org.json.JSONObject;

/** The answer to an HttpHelp request, on the main thread. */
public abstract class ResponseCallBack {
    public abstract void success(int statusCode, JSONObject response);

    public abstract void failure(int statusCode, Throwable error, JSONObject errorResponse);
}
