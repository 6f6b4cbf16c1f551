/*
 * Exposed to page script, where only methods marked JavascriptInterface are callable;
 * getLoadUrlTime returns the intent's "loadUrlTime" extra, or -1 when it is absent.
 */
package app.main.online.view.base.browser;

import android.content.Intent;
import android.webkit.JavascriptInterface;

/**
 * 网页里的 sonic 对象：页面可取得开始加载的时间
 */
public class SonicJavaScriptInterface {

    private final Intent intent;

    public SonicJavaScriptInterface(BrowserSonicSessionClient client, Intent intent) {
        this.intent = intent;
    }

    @JavascriptInterface
    public long getLoadUrlTime() {
        return intent.getLongExtra("loadUrlTime", -1);
    }
}
