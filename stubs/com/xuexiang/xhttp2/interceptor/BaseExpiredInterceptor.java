// Stand-in for XHttp2's BaseExpiredInterceptor (com.github.xuexiangjys:XHttp2): reads each text answer and lets a
// subclass detect an expired session and answer it (e.g. by logging out).
package com.xuexiang.xhttp2.interceptor;

import com.xuexiang.xhttp2.model.ExpiredInfo;
import com.xuexiang.xhttp2.utils.HttpUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public abstract class BaseExpiredInterceptor implements Interceptor {
    public abstract ExpiredInfo isResponseExpired(Response response, String bodyString);

    public abstract Response responseExpired(Response response, Interceptor.Chain chain, ExpiredInfo expiredInfo);

    protected Request onBeforeRequest(Request request, Interceptor.Chain chain) {
        return request;
    }

    /** A replacement answer when the answer reports expiry, else null. */
    protected Response onAfterRequest(Response response, Interceptor.Chain chain, String bodyString) {
        ExpiredInfo info = isResponseExpired(response, bodyString);
        return info != null && info.isExpired() ? responseExpired(response, chain, info) : null;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = onBeforeRequest(chain.request(), chain);
        Response response = chain.proceed(request != null ? request : chain.request());
        if (response.body() != null && HttpUtils.d(response.body().contentType())) {
            Response replaced = onAfterRequest(response, chain, HttpUtils.getResponseBodyString(response));
            if (replaced != null) {
                return replaced;
            }
        }
        return response;
    }
}
