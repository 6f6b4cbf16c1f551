package com.belrozo.videobox.ptapp;

import android.app.Activity;

import androidx.annotation.Nullable;

import us.zoom.proguard.Logger2;

/**
 * Signs the user out: runs the caller's step, then tells the listeners that logout is done (event 1).
 */
public final class LogoutHandler {
    public static final int EVENT_LOGOUT = 1;
    private static final LogoutHandler INSTANCE = new LogoutHandler();

    public static LogoutHandler getInstance() {
        return INSTANCE;
    }

    public void startLogout(@Nullable Activity activity, @Nullable Runnable onStart, int reason) {
        Logger2.info("LogoutHandler", "startLogout reason=%d", reason);
        if (onStart != null) onStart.run();
        PTUI.getInstance().dispatchPTAppEvent(EVENT_LOGOUT, 0);
    }
}
