/*
 * Wraps one MiniLoadingDialog so XHttp can show, relabel and hide it while a request runs. The
 * dialog is built once in the private constructor and reused for every show; each create call
 * yields its own dialog.
 */
package com.torretix.online.core.http.loader;

import android.content.Context;

import com.xuexiang.xhttp2.subsciber.impl.IProgressLoader;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.widget.dialog.MiniLoadingDialog;

/**
 * The loading indicator of a request: a small loading dialog with an optional message.
 */
public final class ProgressLoader implements IProgressLoader {
    private final MiniLoadingDialog dialog;

    private ProgressLoader(Context context, String message) {
        dialog = WidgetUtils.getMiniLoadingDialog(context, message);
    }

    public static IProgressLoader create(Context context) {
        return new ProgressLoader(context, "");
    }

    public static IProgressLoader create(Context context, String message) {
        return new ProgressLoader(context, message);
    }

    @Override
    public boolean isLoading() {
        return dialog.isShowing();
    }

    @Override
    public void updateMessage(String msg) {
        dialog.updateMessage(msg);
    }

    @Override
    public void showLoading() {
        dialog.show();
    }

    @Override
    public void dismissLoading() {
        // The isShowing guard means a second dismissLoading, or one that runs before showLoading,
        // does nothing.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
