/*
 * Registers an opened activity with ActivityUtils, so that a later ActivityUtils.finishAll can
 * close it.
 */
package app.main.online.util;

import android.app.Activity;

import b.m.b.g.ActivityUtils;

/**
 * 记录打开的页面（交给 ActivityUtils）
 */
public class ActivityHelper {

    public static void register(Activity activity, Class<?> cls) {
        ActivityUtils.addActivity(activity, cls);
    }
}
