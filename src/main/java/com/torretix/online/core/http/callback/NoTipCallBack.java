/*
 * Base for xhttp2 simple callbacks that report failures only in the log. onError writes the
 * exception to the logger, prefixed with the request URL when one was passed to the URL or request
 * constructor, and shows nothing to the user.
 */
package com.torretix.online.core.http.callback;

import com.xuexiang.xhttp2.callback.SimpleCallBack;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xhttp2.model.XHttpRequest;
import com.xuexiang.xutil.common.StringUtils;
import com.xuexiang.xutil.common.logger.Logger;

/**
 * 不带进度条的回调，发生异常不进行提示
 */
public abstract class NoTipCallBack<T> extends SimpleCallBack<T> {
    private String mUrl;

    public NoTipCallBack() {
        super();
    }

    @Override
    public void onError(ApiException e) {
        if (! StringUtils.isEmpty(mUrl)) {
            Logger.e("网络请求的url:" + mUrl, e);
        } else {
            Logger.e(e);
        }
    }

    public NoTipCallBack(XHttpRequest request) {
        this(request.getUrl());
    }

    public NoTipCallBack(final String url) {
        mUrl = url;
    }
}
