// Stand-in for AgentWeb's (com.just.agentweb, not on Maven Central) AgentWebConfig: cookies go through the
// WebView's CookieManager.
package com.just.agentweb.core.web;

import android.webkit.CookieManager;

public class AgentWebConfig {
    public static void removeAllCookies() {
        CookieManager manager = CookieManager.getInstance();
        manager.removeAllCookies(null);
        manager.flush();
    }
}
