/*
 * Wraps one lazily made OkHttpClient shared through getInstance, so every request reuses its
 * connections and dispatcher. The GET and form-POST methods both end in enqueue, which hands the
 * outcome to a NetCall on OkHttp's background threads.
 */
package com.velmeren.utils;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** One shared HTTP client for asynchronous GETs and form POSTs; results come on the client's threads. */
public final class OkHttpUtils {
    private static OkHttpUtils instance;
    private final OkHttpClient client = new OkHttpClient();

    public interface NetCall {
        void failed(Call call, IOException e);

        void success(Call call, Response response) throws IOException;
    }

    /**
     * Synchronized so that two first callers cannot each make their own instance.
     */
    public static synchronized OkHttpUtils getInstance() {
        if (instance == null) {
            instance = new OkHttpUtils();
        }
        return instance;
    }

    public void getDataAsyn(String url, NetCall netCall) {
        enqueue(new Request.Builder().url(url).get().build(), netCall);
    }

    public void postDataAsyn(String url, Map<String, String> params, NetCall netCall) {
        FormBody.Builder form = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                // A null value is sent as an empty field; a null params map sends an empty form.
                form.add(e.getKey(), e.getValue() == null ? "" : e.getValue());
            }
        }
        enqueue(new Request.Builder().url(url).post(form.build()).build(), netCall);
    }

    private void enqueue(Request request, NetCall netCall) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                netCall.failed(call, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // The response is closed once success returns, so success must read the body
                // there; an IOException while reading it is passed to failed.
                try (Response r = response) {
                    netCall.success(call, r);
                } catch (IOException e) {
                    netCall.failed(call, e);
                }
            }
        });
    }
}
