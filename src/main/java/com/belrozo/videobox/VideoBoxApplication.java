package com.belrozo.videobox;

import android.app.ActivityThread;
import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

/**
 * Access to the application context of the process for the meeting family's classes.
 */
public final class VideoBoxApplication {
    private VideoBoxApplication() {}

    public static Context getGlobalContext() {
        return ActivityThread.currentApplication();
    }

    @NonNull
    public static Application getNonNullInstance() {
        Application app = ActivityThread.currentApplication();
        if (app == null) throw new IllegalStateException("no application");
        return app;
    }

    @NonNull
    public static Application getNonNullSelfInstance() {
        return getNonNullInstance();
    }
}
