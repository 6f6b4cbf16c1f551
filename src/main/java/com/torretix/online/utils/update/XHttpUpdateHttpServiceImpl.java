/*
 * Answers IUpdateHttpService calls over XHttp and delivers the raw response text. Every URL first
 * goes through modifyUrl. GETs go to a new XHttpHttpServiceImpl with the callback wrapped by
 * adapt, while POSTs build their XHttp request here and run it through ApiUtils.addHeader.
 */
package com.torretix.online.utils.update;

import androidx.annotation.NonNull;

import com.torretix.online.core.http.ApiUtils;
import com.torretix.online.core.http.callback.ICallback;
import com.torretix.online.core.http.util.XHttpHttpServiceImpl;
import com.torretix.online.utils.JwtUtils;
import com.torretix.online.utils.TokenUtils;
import com.xuexiang.xhttp2.XHttp;
import com.xuexiang.xhttp2.callback.SimpleCallBack;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xhttp2.request.BaseRequest;
import com.xuexiang.xhttp2.request.GetRequest;

import java.util.Map;

import io.reactivex.disposables.Disposable;

/**
 * IUpdateHttpService on XHttp. GETs are handed on to XHttpHttpServiceImpl; the POST sends a JSON
 * text as it is. With useToken the JWT goes in the Authorization header.
 */
public class XHttpUpdateHttpServiceImpl implements IUpdateHttpService {

    /**
     * Joins doubled slashes in the path, e.g. "https://h/site//a" gives "https://h/site/a".
     */
    public static String modifyUrl(String url) {
        return url.replaceAll("(?<!:)//", "/");
    }

    /**
     * Bridges the update Callback to the app's ICallback by passing each result and each error
     * straight through.
     */
    private static ICallback adapt(final Callback callBack) {
        return new ICallback() {
            @Override
            public void onSuccess(@NonNull String response) {
                callBack.onSuccess(response);
            }

            @Override
            public void onError(@NonNull Throwable e) {
                callBack.onError(e);
            }
        };
    }

    @Override
    public void asyncGet(String url, Map<String, Object> params, Callback callBack) {
        // The interface form passes no useToken choice on; the four-argument overload below does.
        new XHttpHttpServiceImpl().asyncGet(modifyUrl(url), params, adapt(callBack));
    }

    public void asyncGet(String url, Map<String, Object> params, Callback callBack, boolean useToken) {
        new XHttpHttpServiceImpl().asyncGet(modifyUrl(url), params, adapt(callBack), useToken);
    }

    /**
     * Takes an already built GetRequest, so there is no modifyUrl step here, and returns the
     * Disposable so the caller can cancel it.
     */
    public Disposable asyncGet(GetRequest request, Callback callBack, boolean useToken) {
        return new XHttpHttpServiceImpl().asyncGet(request, adapt(callBack), useToken);
    }

    @Override
    public void asyncPost(String url, String json, Map<String, Object> params, final Callback callBack, boolean useToken) {
        BaseRequest request = XHttp.post(modifyUrl(url)).upJson(json == null ? "{}" : json).keepJson(true);
        if (params != null) {
            request.params(params);
        }
        // The header is added only when useToken is set and a login token is stored; its value
        // comes from JwtUtils, not from TokenUtils directly.
        if (useToken && TokenUtils.hasToken()) {
            request.headers("Authorization", JwtUtils.getToken());
        }
        ApiUtils.INSTANCE.addHeader(request).execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                callBack.onError(e);
            }

            @Override
            public void onSuccess(String response) {
                callBack.onSuccess(response);
            }
        });
    }
}
