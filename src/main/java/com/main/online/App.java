package com.main.online;

import app.lib.common.service.StartupService;

/**
 * 旧版应用：回到登录页时清掉上次网页的登录状态
 */
public class App {

    private static final App instance = new App();

    public static App getInstance() {
        return instance;
    }

    public void onLoginResume() {
        StartupService.getInstance().prepareLogin();
    }
}
