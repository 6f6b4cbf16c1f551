/*
 * Base for xhttp2 callbacks that drive a progress loader during a request. On failure it lets the
 * parent class handle the loader first, then shows an error toast through XToastUtils, then logs
 * the exception with the request URL if one is known. The loader is passed in directly or taken
 * from a BaseFragment's getProgressLoader.
 */
package com.torretix.online.core.http.callback;

import androidx.annotation.NonNull;

import com.torretix.online.core.BaseFragment;
import com.torretix.online.utils.XToastUtils;
import com.xuexiang.xhttp2.callback.ProgressLoadingCallBack;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xhttp2.model.XHttpRequest;
import com.xuexiang.xhttp2.subsciber.impl.IProgressLoader;
import com.xuexiang.xutil.common.StringUtils;
import com.xuexiang.xutil.common.logger.Logger;

public abstract class TipProgressLoadingCallBack<T> extends ProgressLoadingCallBack<T> {
    private String mUrl;

    public TipProgressLoadingCallBack(BaseFragment fragment) {
        super(fragment.getProgressLoader());
    }

    public TipProgressLoadingCallBack(final IProgressLoader progressLoader) {
        super(progressLoader);
    }

    @Override
    public void onError(ApiException e) {
        super.onError(e);
        XToastUtils.error(e);
        if (! StringUtils.isEmpty(mUrl)) {
            Logger.e("网络请求的url:" + mUrl, e);
        } else {
            Logger.e(e);
        }
    }

    public TipProgressLoadingCallBack(@NonNull XHttpRequest request, IProgressLoader progressLoader) {
        this(request.getUrl(), progressLoader);
    }

    /**
     * Only this constructor, and the request constructor that delegates here, set mUrl; the other
     * two leave it null.
     */
    public TipProgressLoadingCallBack(final String url, IProgressLoader progressLoader) {
        super(progressLoader);
        mUrl = url;
    }
}
