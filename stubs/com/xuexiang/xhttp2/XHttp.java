// Stand-in for XHttp2's XHttp (com.github.xuexiangjys:XHttp2): the base URL, common headers, time-out, the shared
// OkHttp client, request makers and the answer cache. getInstance, addCommonHeaders, getCommonHeaders, getBaseUrl,
// post, custom, getRxCache, removeCache and clearCache go by their real names; O, i and e are the shrunk names the
// project calls (the real member is not certain: setTimeout or another time-out setter; get stands for both i and e).
package com.xuexiang.xhttp2;

import com.xuexiang.xhttp2.cache.RxCache;
import com.xuexiang.xhttp2.model.HttpHeaders;
import com.xuexiang.xhttp2.request.CustomRequest;
import com.xuexiang.xhttp2.request.GetRequest;
import com.xuexiang.xhttp2.request.PostRequest;
import com.xuexiang.xutil.XUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public final class XHttp {
    private static final XHttp INSTANCE = new XHttp();
    private static final HttpHeaders HEADERS = new HttpHeaders();
    private static final List<Interceptor> INTERCEPTORS = new ArrayList<>();
    private static volatile String sBaseUrl = "";
    private static volatile long sTimeout = 15000;
    private static OkHttpClient sClient;
    private static RxCache sCache;

    public static XHttp getInstance() {
        return INSTANCE;
    }

    /** Adds headers sent with every request. */
    public XHttp addCommonHeaders(HttpHeaders headers) {
        HEADERS.put(headers);
        return this;
    }

    /** Time-out of every request, in milliseconds. */
    public synchronized XHttp O(long millis) {
        sTimeout = millis;
        sClient = null;
        return this;
    }

    /** The headers sent with every request. */
    public static HttpHeaders getCommonHeaders() {
        return HEADERS;
    }

    /** The base URL. */
    public static String getBaseUrl() {
        return sBaseUrl;
    }

    static void setBaseUrl(String url) {
        sBaseUrl = url == null ? "" : url;
    }

    static synchronized void addInterceptor(Interceptor interceptor) {
        INTERCEPTORS.add(interceptor);
        sClient = null;
    }

    public static synchronized OkHttpClient client() {
        if (sClient == null) {
            OkHttpClient.Builder b = new OkHttpClient.Builder()
                    .connectTimeout(sTimeout, TimeUnit.MILLISECONDS)
                    .readTimeout(sTimeout, TimeUnit.MILLISECONDS)
                    .writeTimeout(sTimeout, TimeUnit.MILLISECONDS);
            for (Interceptor i : INTERCEPTORS) {
                b.addInterceptor(i);
            }
            sClient = b.build();
        }
        return sClient;
    }

    public static GetRequest i(String url) {
        return new GetRequest(url);
    }

    public static GetRequest e(String url) {
        return new GetRequest(url);
    }

    public static PostRequest post(String url) {
        return new PostRequest(url);
    }

    public static CustomRequest custom() {
        return new CustomRequest();
    }

    public static synchronized RxCache getRxCache() {
        if (sCache == null) {
            sCache = new RxCache(new File(XUtil.getContext().getCacheDir(), "xhttp-cache"));
        }
        return sCache;
    }

    public static void removeCache(String key) {
        if (key != null) {
            getRxCache().remove(key);
        }
    }

    /** Empties the answer cache. */
    public static void clearCache() {
        getRxCache().clear();
    }
}
