package com.talmeno.http;

import org.json.JSONObject;

/** The answer to an HttpHelp request, on the main thread. */
public abstract class ResponseCallBack {
    public abstract void success(int statusCode, JSONObject response);

    /** A failed request; callers that only act on success leave it as it is. */
    public void failure(int statusCode, Throwable error, JSONObject errorResponse) {
    }
}
