/*
 * Eager singleton that gives the old app the Context recorded at startup and passes the login
 * screen's resume on to the startup service.
 */
package com.main.online;

import android.content.Context;

import app.lib.common.service.StartupService;
import app.lib.common.util.InitUtil;

/**
 * 旧版应用：回到登录页时清掉上次网页的登录状态
 */
public class App {

    private static final App instance = new App();

    public static App getInstance() {
        return instance;
    }

    /**
     * 应用启动时（CommonApp）记下的 Context
     */
    public Context getApplicationContext() {
        return InitUtil.getContext();
    }

    public void onLoginResume() {
        StartupService.getInstance().prepareLogin();
    }
}
