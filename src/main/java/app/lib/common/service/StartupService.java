/*
 * A single shared instance whose prepareLogin blanks the shared AppState url and asks
 * CookieManager to drop all cookies, without waiting for the removal to finish.
 */
package app.lib.common.service;

import android.webkit.CookieManager;

import core.main.app.config.AppState;

/**
 * 去登录页之前：清掉上次网页的地址和 Cookie
 */
public class StartupService {

    private static final StartupService instance = new StartupService();

    public static StartupService getInstance() {
        return instance;
    }

    public void prepareLogin() {
        AppState.getInstance().url = null;
        CookieManager.getInstance().removeAllCookies(null);
    }
}
