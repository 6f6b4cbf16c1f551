/*
 * Sends asynchronous GET requests through one shared OkHttp client, whose callback runs on an
 * OkHttp worker thread.
 */
package core.main.app.config;

import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * GET 请求，结果交给回调
 */
public class HttpRequest {

    private static final OkHttpClient client = new OkHttpClient();

    public static void get(String url, Callback callback) {
        client.newCall(new Request.Builder().url(url).build()).enqueue(callback);
    }
}
