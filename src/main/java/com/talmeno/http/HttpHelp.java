/*
 * Sends form requests through AsyncHttpUrlConnection and hands each answer to a ResponseCallBack
 * on the main looper. Every post and onGet form ends in send, which records the current generation
 * so that cancel() can drop answers to requests made before it. A transport error reaches failure
 * with -1, a body that is not JSON reaches failure with 200, and a JSON body reaches success with
 * 200.
 */
package com.talmeno.http;

import android.os.Handler;
import android.os.Looper;

import com.talmeno.thirdpartysource.http.RequestParams;
import com.velmeren.utils.AsyncHttpUrlConnection;

import org.json.JSONException;
import org.json.JSONObject;

/** Form requests to the room's servers, answered as JSON on the main thread. */
public class HttpHelp {
    private static final HttpHelp INSTANCE = new HttpHelp();
    private final Handler handler = new Handler(Looper.getMainLooper());
    /** Answers to requests made before the last cancel() are dropped. */
    private int generation;

    public static HttpHelp getInstance() {
        return INSTANCE;
    }

    public void post(String url, RequestParams params, ResponseCallBack callBack) {
        send("POST", url, params == null ? "" : params.toString(), callBack);
    }

    /** A request whose parameters come in android-async-http's own RequestParams, sent as the same URL-encoded form. */
    public void post(String url, com.loopj.android.http.RequestParams params, ResponseCallBack callBack) {
        String body = "";
        try {
            if (params != null) body = cz.msebera.android.httpclient.util.EntityUtils.toString(params.getEntity(null));
        } catch (java.io.IOException e) {
            // The entity could not be read, so nothing is sent; callBack must not be null here.
            callBack.failure(-1, e, null);
            return;
        }
        send("POST", url, body, callBack);
    }

    /** The answer of a request whose caller reads only the answers that came (a failed request is dropped). */
    public interface OnAnswer {
        void onAnswer(int statusCode, JSONObject response);
    }

    public void post(String url, RequestParams params, OnAnswer onAnswer) {
        // Failures are swallowed by the empty failure below, so onAnswer runs only for JSON
        // answers.
        post(url, params, new ResponseCallBack() {
            @Override
            public void success(int statusCode, JSONObject response) {
                onAnswer.onAnswer(statusCode, response);
            }

            @Override
            public void failure(int statusCode, Throwable error, JSONObject errorResponse) {
            }
        });
    }

    public void onGet(String url, RequestParams params, ResponseCallBack callBack) {
        String query = params == null ? "" : params.toString();
        // Example: url "a?x=1" and query "y=2" give "a?x=1&y=2"; an empty query leaves the url as
        // it is.
        send("GET", query.isEmpty() ? url : url + (url.contains("?") ? "&" : "?") + query, null, callBack);
    }

    public void cancel() {
        generation++;
    }

    private void send(String method, String url, String body, ResponseCallBack callBack) {
        // Captured at send time so that the answer can tell whether cancel() has run since.
        int asked = generation;
        new AsyncHttpUrlConnection(method, url, body, new AsyncHttpUrlConnection.AsyncHttpEvents() {
            @Override
            public void onHttpError(String errorMessage) {
                answer(() -> callBack.failure(-1, new Exception(errorMessage), null));
            }

            @Override
            public void onHttpComplete(String response) {
                answer(() -> {
                    try {
                        callBack.success(200, new JSONObject(response));
                    } catch (JSONException e) {
                        // A non-JSON body counts as a failure with no error response, although the
                        // server answered.
                        callBack.failure(200, e, null);
                    }
                });
            }

            private void answer(Runnable r) {
                handler.post(() -> {
                    // The check runs when the posted answer runs on the main thread, so a cancel()
                    // made after the answer came but before this point still drops it.
                    if (asked == generation && callBack != null) r.run();
                });
            }
        }).send();
    }
}
