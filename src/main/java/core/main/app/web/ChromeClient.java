/*
 * Answers a page's request for a new window with a fresh WebView whose navigation is redirected
 * into the original WebView, so pop-up links open in place.
 */
package core.main.app.web;

import android.os.Message;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.webkit.WebChromeClient;

import com.main.edudemo2.web.WebActivity;

/**
 * 网页要开新窗口时（页面开启了多窗口），在当前页打开
 */
public class ChromeClient extends WebChromeClient {

    private final WebActivity activity;

    public ChromeClient(WebActivity activity, WebSettings settings) {
        this.activity = activity;
    }

    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        WebView window = new WebView(activity);
        window.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView w, WebResourceRequest request) {
                // view is the original WebView from onCreateWindow; returning true keeps the new
                // window from loading anything itself.
                view.loadUrl(request.getUrl().toString());
                return true;
            }
        });
        ((WebView.WebViewTransport) resultMsg.obj).setWebView(window);
        // Hands the new WebView back to the engine, which then navigates it and so reaches the
        // override above.
        resultMsg.sendToTarget();
        return true;
    }
}
