/*
 * Holds one shared instance that requests pages of animation props from the room server and passes
 * the parsed results to a single registered listener. The URL is built from the host and port in
 * RoomVariable. onRequestAnim turns each entry's imgUrl and zipUrl into a BeautyAnimBean and uses
 * the server's pageinfo to work out whether more pages remain. Register the listener through
 * setOnResponseCall before a response arrives, because results are dropped while it is null.
 */
package com.zalnotra.net;

import com.talmeno.http.HttpHelp;
import com.talmeno.http.ResponseCallBack;
import com.talmeno.thirdpartysource.http.RequestParams;
import com.zalnotra.entity.BeautyAnimBean;
import com.zalnotra.room.RoomVariable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BeautyRequestUtil {



    /**
     * Created lazily by getmInstance, which holds the class lock while doing so.
     */
    public static BeautyRequestUtil mInstance;


    /**
     * One listener serves every request of the shared instance, so each setOnResponseCall call
     * replaces the listener any earlier caller set.
     */
    private onResponseCall onResponseCall;


    public interface onResponseCall {

        /**
         * 请求美颜/动画列表成功
         *
         * @param beans          数据
         * @param haveEntryData  是否有下一页数据
         */
        void onSuccess(List<BeautyAnimBean> beans, boolean haveEntryData);

        void onFailure(String message);

        void onDownLoadSuccess();

    }




    /**
     * The whole check-and-create step runs under the class lock, so concurrent first calls still
     * produce a single instance.
     */
    public static BeautyRequestUtil getmInstance() {
        synchronized (BeautyRequestUtil.class) {
            if (mInstance == null) {
                mInstance = new BeautyRequestUtil();
            }
        }
        return mInstance;
    }


    public void onDownloadZip(File f, String netUrl) {
    }

    /**
     * num and size are sent as pagenum and pagesize, and results reach onSuccess only when the
     * server code is 0 and a listener is set.
     */
    public void onRequestAnim(int num, int size) {

        String url = "https://" + RoomVariable.host + ":" + RoomVariable.port + "/ClientAPI/getAnimationProps";

        RequestParams requestParams = new RequestParams();
        requestParams.put("pagenum", num);
        requestParams.put("pagesize", size);

        HttpHelp.getInstance().post(url, requestParams, new ResponseCallBack() {
            @Override
            public void success(int statusCode, JSONObject obj) {
                if (obj.optInt("code") == 0) {
                    if (onResponseCall != null) {
                        List<BeautyAnimBean> beans = new ArrayList<>();
                        // An entry without imgUrl or zipUrl makes getString throw JSONException,
                        // and that entry is skipped, so the list can be shorter than the data
                        // array.
                        for (int i = 0; i < obj.optJSONArray("data").length(); i++) {
                            try {
                                beans.add(new BeautyAnimBean(obj.optJSONArray("data").
                                        getJSONObject(i).getString("imgUrl"),
                                        false,
                                        obj.optJSONArray("data").
                                                getJSONObject(i).getString("zipUrl")));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        int pageNum = obj.optJSONObject("pageinfo").optInt("pagenum");
                        int pageSize = obj.optJSONObject("pageinfo").optInt("pagesize");
                        int pageTotal = obj.optJSONObject("pageinfo").optInt("pagetotal");

                        boolean f = false;

                        // Example: pagenum 2, pagesize 10 and pagetotal 25 give 20 < 25, so more
                        // pages remain; with a pagetotal of 0 the flag stays false.
                        if (pageTotal > 0) {
                            f = pageNum * pageSize < pageTotal;
                        }

                        onResponseCall.onSuccess(beans, f);
                    }
                }
            }

            @Override
            public void failure(int statusCode, Throwable error, JSONObject obj) {

                // onFailure receives the server's response object as text, not the Throwable.
                if (onResponseCall != null) {

                    onResponseCall.onFailure(obj.toString());

                }
            }
        });
    }


    /**
     * 查询美颜数据
     */
    public void onRequestBeauty(int num, int size) {

        String beautyUrl = "https://" + RoomVariable.host + ":" + RoomVariable.port + "/ClientAPI/bandDucument";

        RequestParams requestParams = new RequestParams();
        requestParams.put("pagenum", num);
        requestParams.put("pagesize", size);

        HttpHelp.getInstance().post(beautyUrl, requestParams, new ResponseCallBack() {
            @Override
            public void success(int statusCode, JSONObject obj) {
                if (obj.optInt("code") == 0) {
                    if (onResponseCall != null) {

                    }
                }
            }

            @Override
            public void failure(int statusCode, Throwable error, JSONObject obj) {

            }
        });
    }


    /**
     * Returns this so the listener can be set in the same expression as getmInstance.
     */
    public BeautyRequestUtil setOnResponseCall(BeautyRequestUtil.onResponseCall call) {
        this.onResponseCall = call;
        return this;
    }


}
