/*
 * Customises AgentWeb's default UI controller for a web page, holding its activity only through a
 * weak reference so the controller does not keep that activity alive; both overrides still run the
 * base behaviour.
 */
package com.torretix.online.core.webview;

import android.app.Activity;
import android.os.Handler;
import android.webkit.WebView;

import com.just.agentweb.core.web.AgentWebUIControllerImplBase;

import java.lang.ref.WeakReference;

public class UIController extends AgentWebUIControllerImplBase {

    private final WeakReference<Activity> mActivity;

    public UIController(Activity activity) {
        mActivity = new WeakReference<>(activity);
    }



    @Override
    public void onShowMessage(String message, String from) {
        super.onShowMessage(message, from);
        StringBuilder sb = new StringBuilder();
        sb.append("message:").append(message);

    }

    @Override
    public void onSelectItemsPrompt(WebView webView, String url, String[] strings, Handler.Callback callback) {
        super.onSelectItemsPrompt(webView, url, strings, callback);
    }
}
