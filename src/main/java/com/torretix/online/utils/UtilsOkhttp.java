/*
 * Wraps one shared OkHttpClient for form-encoded and JSON HTTP calls. Get and Post run
 * synchronously on the caller's thread. They return the response body as a string whatever the
 * status code, or null after an IOException. asyncPost and postJson instead enqueue the call and
 * hand its outcome to the given Callback, which OkHttp invokes on its own worker thread.
 */
package com.torretix.online.utils;

import com.google.gson.Gson;

import cz.msebera.android.httpclient.NameValuePair;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class UtilsOkhttp {
    /**
     * One client is shared so that every call reuses its connection pool and dispatcher.
     */
    private static final OkHttpClient client = new OkHttpClient();
    public static String Get(String url) {
        String result=null;
        Request request = new Request.Builder()
                .url(url)
                .build();
        try {

            // execute() blocks the calling thread; on Android this must not run on the main
            // thread.
            Response response = client.newCall(request).execute();
            result = response.body().string();
        } catch (IOException e) {
            e.printStackTrace();

       }
        return result;
    }
    public static String Post(String url, List<NameValuePair> params) {
        String result=null;
        FormBody.Builder builder = new FormBody.Builder();
        // Pairs are added in list order, and duplicate names are sent as separate fields.
        for (NameValuePair pair : params) {
            builder.add(pair.getName(), pair.getValue());
        }
        FormBody body  = builder.build();

        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();
        try {

            Response response = client.newCall(request).execute();
            result = response.body().string();
        } catch (IOException e) {
            e.printStackTrace();

        }
        return result;
    }
    /**
     * Used only by postJson; the form calls rely on FormBody's own content type.
     */
    public final static MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    public static void asyncPost(String url, List<NameValuePair> params, Callback callback ) {
        FormBody.Builder builder = new FormBody.Builder();
        for (NameValuePair pair : params) {
            builder.add(pair.getName(), pair.getValue());
        }
        FormBody body  = builder.build();

        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();
        client.newCall(request).enqueue(callback);
    }

    public static void postJson(String url, Map params, Callback callback){
        Gson gson = new Gson();
        // Gson writes the map's entries as fields of a JSON object.
        String json = gson.toJson(params);
        RequestBody body = RequestBody.create(JSON, json);
        Request request = new Request.Builder()
                .post(body)
                .url(url)
                .build();
        client.newCall(request).enqueue(callback);

    }
}
