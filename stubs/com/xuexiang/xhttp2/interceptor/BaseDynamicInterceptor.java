// Stand-in for XHttp2's BaseDynamicInterceptor (com.github.xuexiangjys:XHttp2): lets a subclass add parameters
// (signature, time stamp, token) to the requests that asked for them, at the moment they are sent.
package com.xuexiang.xhttp2.interceptor;

import java.io.IOException;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public abstract class BaseDynamicInterceptor<R extends BaseDynamicInterceptor<R>> implements Interceptor {
    /** What a request asked for; carried as the OkHttp request's tag. */
    public static final class Flags {
        public boolean sign, timeStamp, accessToken;
    }

    private static final ThreadLocal<Flags> CURRENT = new ThreadLocal<>();

    public abstract TreeMap<String, Object> updateDynamicParams(TreeMap<String, Object> dynamicMap);

    /**
     * In this stub these three flags come from the request being intercepted on the current
     * thread, so they read false outside intercept(..); the real interceptor keeps them as its own
     * fields, set through its sign, timeStamp and accessToken setters.
     */
    public boolean isSign() {
        Flags f = CURRENT.get();
        return f != null && f.sign;
    }

    public boolean isTimeStamp() {
        Flags f = CURRENT.get();
        return f != null && f.timeStamp;
    }

    public boolean isAccessToken() {
        Flags f = CURRENT.get();
        return f != null && f.accessToken;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Flags flags = request.tag(Flags.class);
        if (flags == null || !(flags.sign || flags.timeStamp || flags.accessToken)) {
            return chain.proceed(request);
        }
        CURRENT.set(flags);
        try {
            if (request.body() instanceof FormBody) {
                FormBody body = (FormBody) request.body();
                TreeMap<String, Object> map = new TreeMap<>();
                for (int i = 0; i < body.size(); i++) {
                    map.put(body.name(i), body.value(i));
                }
                FormBody.Builder nb = new FormBody.Builder();
                for (Map.Entry<String, Object> e : updateDynamicParams(map).entrySet()) {
                    nb.add(e.getKey(), String.valueOf(e.getValue()));
                }
                request = request.newBuilder().method(request.method(), nb.build()).build();
            } else {
                HttpUrl url = request.url();
                TreeMap<String, Object> map = new TreeMap<>();
                for (String name : url.queryParameterNames()) {
                    map.put(name, url.queryParameter(name));
                }
                HttpUrl.Builder ub = url.newBuilder().query(null);
                for (Map.Entry<String, Object> e : updateDynamicParams(map).entrySet()) {
                    ub.addQueryParameter(e.getKey(), String.valueOf(e.getValue()));
                }
                request = request.newBuilder().url(ub.build()).build();
            }
        } finally {
            CURRENT.remove();
        }
        return chain.proceed(request);
    }
}
