// Stand-in for XHttp2's BaseRequest (com.github.xuexiangjys:XHttp2): a request's URL, parameters, headers,
// cache settings and time-out; execute(..) runs it with OkHttp on an I/O thread and reports on the main thread.
package com.xuexiang.xhttp2.request;

import com.xuexiang.xhttp2.XHttp;
import com.xuexiang.xhttp2.cache.converter.GsonDiskConverter;
import com.xuexiang.xhttp2.cache.model.CacheMode;
import com.xuexiang.xhttp2.callback.CallBack;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xhttp2.interceptor.BaseDynamicInterceptor;
import com.xuexiang.xhttp2.model.HttpHeaders;
import com.xuexiang.xhttp2.model.HttpParams;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

@SuppressWarnings("unchecked")
public abstract class BaseRequest<R extends BaseRequest<R>> {
    protected String url;
    protected String baseUrl;
    protected final HttpParams params = new HttpParams();
    protected final HttpHeaders headers = new HttpHeaders();
    protected boolean keepJson;
    protected String cacheKey;
    protected CacheMode cacheMode = CacheMode.NO_CACHE;
    protected long cacheTime = -1;
    protected long timeOut;
    protected int retryCount;
    protected GsonDiskConverter converter = new GsonDiskConverter();
    protected final BaseDynamicInterceptor.Flags flags = new BaseDynamicInterceptor.Flags();

    protected BaseRequest(String url) {
        this.url = url;
        // the common headers as they stand when the request is made, not when it runs on the I/O thread
        headers.headersMap.putAll(XHttp.getCommonHeaders().headersMap);
    }

    public String getUrl() {
        return url;
    }

    public HttpParams getParams() {
        return params;
    }

    public R params(Map<String, ?> map) {
        params.put(map);
        return (R) this;
    }

    public R params(HttpParams httpParams) {
        params.put(httpParams);
        return (R) this;
    }

    public R params(String key, Object value) {
        params.put(key, value);
        return (R) this;
    }

    public R headers(String key, String value) {
        headers.put(key, value);
        return (R) this;
    }

    public R headers(HttpHeaders httpHeaders) {
        headers.put(httpHeaders);
        return (R) this;
    }

    /** Hand the answer's JSON text over as it came, without unwrapping it. */
    public R keepJson(boolean keepJson) {
        // In this stub keepJson is only stored and never read. The answer is never unwrapped from
        // an ApiResult envelope: the callback gets the whole answer text, or the whole text read
        // as its type. XHttp2 instead unwraps the envelope's data unless keepJson is set.
        this.keepJson = keepJson;
        return (R) this;
    }

    public R baseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        return (R) this;
    }

    public R cacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
        return (R) this;
    }

    public R cacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
        return (R) this;
    }

    /** How long a cache entry stays usable, in seconds (-1: always). */
    public R cacheTime(long seconds) {
        this.cacheTime = seconds;
        return (R) this;
    }

    public R cacheDiskConverter(GsonDiskConverter converter) {
        this.converter = converter;
        return (R) this;
    }

    /** Time-out in milliseconds. */
    public R timeOut(long millis) {
        this.timeOut = millis;
        return (R) this;
    }

    public R retryCount(int retryCount) {
        this.retryCount = retryCount;
        return (R) this;
    }

    public R timeStamp(boolean timeStamp) {
        flags.timeStamp = timeStamp;
        return (R) this;
    }

    public R sign(boolean sign) {
        flags.sign = sign;
        return (R) this;
    }

    public R accessToken(boolean accessToken) {
        flags.accessToken = accessToken;
        return (R) this;
    }

    protected String resolvedBaseUrl() {
        String base = baseUrl != null && !baseUrl.isEmpty() ? baseUrl : XHttp.getBaseUrl();
        return base.endsWith("/") ? base : base + "/";
    }

    protected HttpUrl resolvedUrl() {
        String u = url == null ? "" : url;
        if (u.startsWith("http://") || u.startsWith("https://")) {
            return HttpUrl.get(u);
        }
        return HttpUrl.get(resolvedBaseUrl() + (u.startsWith("/") ? u.substring(1) : u));
    }

    /** The OkHttp client for this request: the shared one, with this request's headers, flags and time-out. */
    protected OkHttpClient client() {
        OkHttpClient.Builder b = XHttp.client().newBuilder();
        b.interceptors().add(0, chain -> {
            Request.Builder rb = chain.request().newBuilder();
            for (Map.Entry<String, String> e : headers.headersMap.entrySet()) {
                rb.header(e.getKey(), e.getValue());
            }
            rb.tag(BaseDynamicInterceptor.Flags.class, flags);
            return chain.proceed(rb.build());
        });
        if (timeOut > 0) {
            b.connectTimeout(timeOut, TimeUnit.MILLISECONDS).readTimeout(timeOut, TimeUnit.MILLISECONDS)
                    .writeTimeout(timeOut, TimeUnit.MILLISECONDS);
        }
        return b.build();
    }

    protected abstract Request buildRequest();

    /** Runs the request; the callback gets the answer text, or the answer read as its type when that is not String. */
    public <T> Disposable execute(CallBack<T> callBack) {
        Observable<String> remote = Observable.fromCallable(() -> {
            try (Response response = client().newCall(buildRequest()).execute()) {
                if (!response.isSuccessful()) {
                    throw new ApiException(response.message(), response.code());
                }
                return response.body() != null ? response.body().string() : "";
            }
        });
        return subscribe(remote, callBack);
    }

    protected <T> Disposable subscribe(Observable<String> remote, CallBack<T> callBack) {
        Type type = callBack.getType();
        if (retryCount > 0) {
            remote = remote.retry(retryCount, e -> e instanceof IOException);
        }
        callBack.onStart();
        return XHttp.getRxCache().apply(cacheMode, cacheKey, cacheTime, remote)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<String>() {
                    @Override
                    public void onNext(String text) {
                        try {
                            callBack.onSuccess(converter.<T>read(text, type));
                        } catch (Throwable t) {
                            callBack.onError(ApiException.handle(t));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.onError(ApiException.handle(e));
                    }

                    @Override
                    public void onComplete() {
                        callBack.onCompleted();
                    }
                });
    }
}
