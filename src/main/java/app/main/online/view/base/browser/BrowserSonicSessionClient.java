/*
 * Lets a Sonic session load pages into one WebView; bindWebView must be called before loadUrl,
 * which passes only the URL on.
 */
package app.main.online.view.base.browser;

import android.os.Bundle;
import android.webkit.WebView;

import com.tencent.sonic.sdk.SonicSessionClient;

/**
 * Sonic 会话在绑定的 WebView 里打开网页
 */
public class BrowserSonicSessionClient extends SonicSessionClient {

    private WebView webView;

    public void bindWebView(WebView webView) {
        this.webView = webView;
    }

    @Override
    public void loadUrl(String url, Bundle extraData) {
        webView.loadUrl(url);
    }
}
