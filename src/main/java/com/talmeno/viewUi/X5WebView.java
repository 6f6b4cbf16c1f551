package com.talmeno.viewUi;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;

/** The whiteboard's WebView: scripts on, local files allowed, and a way to run a "javascript:" call on the page. */
public class X5WebView extends WebView {
    public X5WebView(Context context) {
        this(context, null);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        WebSettings s = getSettings();
        s.setJavaScriptEnabled(true);
        s.setDomStorageEnabled(true);
        s.setAllowFileAccess(true);
    }

    /** Runs js ("javascript:..." or plain script) on the page, on the main thread; the result goes to callback. */
    public void onLoadJavascript(String js, ValueCallback<String> callback) {
        String script = js.startsWith("javascript:") ? js.substring("javascript:".length()) : js;
        post(() -> evaluateJavascript(script, callback));
    }
}
