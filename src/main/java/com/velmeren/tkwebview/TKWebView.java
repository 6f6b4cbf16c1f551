package com.velmeren.tkwebview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The classroom's web view (help page, courseware pages): a plain WebView that layouts inflate by this name.
 */
public class TKWebView extends WebView {
    public TKWebView(Context context) {
        super(context);
    }

    public TKWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TKWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
