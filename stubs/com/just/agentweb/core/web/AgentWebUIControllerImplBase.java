// Stand-in for AgentWeb's (com.just.agentweb, not on Maven Central) AgentWebUIControllerImplBase: the default
// prompts of a WebView page, shown with the platform's widgets.
package com.just.agentweb.core.web;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.webkit.WebView;

public class AgentWebUIControllerImplBase {
    public void onShowMessage(String message, String from) {
        Log.i("AgentWeb", from + ": " + message);
    }

    public void onSelectItemsPrompt(WebView webView, String url, String[] items, Handler.Callback callback) {
        new AlertDialog.Builder(webView.getContext())
                .setItems(items, (d, which) -> callback.handleMessage(Message.obtain(null, which)))
                .setOnCancelListener(d -> callback.handleMessage(Message.obtain(null, -1)))
                .show();
    }
}
