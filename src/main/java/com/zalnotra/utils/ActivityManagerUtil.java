/*
 * One shared holder for a single Activity: setCurrentActivity replaces the stored reference, and
 * getCurrentActivity returns whatever was set last.
 */
package com.zalnotra.utils;

import android.app.Activity;

/** The player screen in front (null when none is). */
public class ActivityManagerUtil {
    private static final ActivityManagerUtil INSTANCE = new ActivityManagerUtil();
    private Activity currentActivity;

    public static ActivityManagerUtil getInstance() {
        return INSTANCE;
    }

    public void setCurrentActivity(Activity activity) {
        currentActivity = activity;
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }
}
