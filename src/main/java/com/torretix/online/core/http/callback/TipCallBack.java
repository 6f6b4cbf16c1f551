/*
 * Base for xhttp2 simple callbacks that tell the user about failures. onError turns the exception
 * message into a toast, then logs the exception with the request URL when one is known. The URL
 * comes from the string constructor or from the request constructor, which delegates to it. The
 * no-argument constructor leaves it null, so logging falls back to the bare exception.
 */
package com.torretix.online.core.http.callback;

import com.torretix.online.CommonApp;
import com.torretix.online.R;
import com.xuexiang.xhttp2.callback.SimpleCallBack;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xhttp2.model.XHttpRequest;
import com.xuexiang.xutil.common.StringUtils;
import com.xuexiang.xutil.common.logger.Logger;
import com.xuexiang.xutil.tip.ToastUtils;

import java.util.Arrays;

public abstract class TipCallBack<T> extends SimpleCallBack<T> {
    private String mUrl;

    public TipCallBack() {
        super();
    }

    /**
     * Linear membership test over arr; an empty array gives false, and a null targetValue matches
     * only a null element.
     */
    public static boolean useList(String[] arr, String targetValue) {
        return Arrays.asList(arr).contains(targetValue);
    }

    @Override
    public void onError(ApiException e) {
        if (5007 == e.getCode()) {
            Logger.e(e);
        }
        // A message equal to any entry shows the generic no-network string instead of the raw
        // text. The null-pointer message is checked first and returns before anything is toasted
        // or logged.
        String[] arrNetWorks = new String[]{"解析错误", "请求被取消", "内存不足，请清理后台应用", "网络不给力，请检查网络设置", "网络连接超时，请稍后再试", "请求服务器超时，请稍后再试", "证书验证失败", "网络连接异常，请稍后再试", "类型转换错误", "解析错误"};
        if ("空指针错误".equals(e.getMessage())) {
            return;
        } else if (useList(arrNetWorks, e.getMessage())) {
            ToastUtils.f(CommonApp.getInstance().getString(R.string.VT_NotNetwork));
        } else {
            // Messages containing "Exception" are treated as internal and not toasted; a null
            // message is not toasted either.
            if (e.getMessage() != null && e.getMessage().indexOf("Exception") == -1) {
                ToastUtils.f(e.getMessage());
            }
        }
        if (! StringUtils.isEmpty(mUrl)) {
            Logger.e("网络请求的url:" + mUrl, e);
        } else {
            Logger.e(e);
        }
    }

    public TipCallBack(XHttpRequest request) {
        this(request.getUrl());
    }

    public TipCallBack(final String url) {
        mUrl = url;
    }
}
