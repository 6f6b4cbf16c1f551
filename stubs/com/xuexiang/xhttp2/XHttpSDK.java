// Stand-in for XHttp2's XHttpSDK (com.github.xuexiangjys:XHttp2), under the names the project calls: sets the base
// URL, adds interceptors, and keeps running requests under a key.
package com.xuexiang.xhttp2;

import java.util.concurrent.ConcurrentHashMap;

import io.reactivex.disposables.Disposable;
import okhttp3.Interceptor;

public final class XHttpSDK {
    private static final ConcurrentHashMap<String, Disposable> REQUESTS = new ConcurrentHashMap<>();

    public static void g(String baseUrl) {
        XHttp.setBaseUrl(baseUrl);
    }

    public static void a(String baseUrl) {
        g(baseUrl);
    }

    public static void addInterceptor(Interceptor interceptor) {
        XHttp.addInterceptor(interceptor);
    }

    /** Keeps a running request under a key (finished ones are dropped); returns it. */
    public static Disposable b(Disposable disposable, String key) {
        REQUESTS.values().removeIf(Disposable::isDisposed);
        if (disposable != null) {
            REQUESTS.put(key, disposable);
        }
        return disposable;
    }
}
