package com.belrozo.videobox;

import android.app.ActivityThread;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;

import androidx.annotation.NonNull;

/**
 * Access to the application context of the process for the meeting family's classes.
 */
public final class VideoBoxApplication extends ContextWrapper {
    private VideoBoxApplication(Context base) { super(base); }

    public static Context getGlobalContext() {
        return ActivityThread.currentApplication();
    }

    @NonNull
    public static Application getNonNullInstance() {
        Application app = ActivityThread.currentApplication();
        if (app == null) throw new IllegalStateException("no application");
        return app;
    }

    /** The meeting family's application: the process's application, with the meeting's own calls. */
    @NonNull
    public static VideoBoxApplication getNonNullSelfInstance() {
        return new VideoBoxApplication(getNonNullInstance());
    }

    /** Crash info goes to the meeting's stability service, which does not run in this app: nothing to notify. */
    public void notifyStabilityServiceCrashInfo() {}
}
