// Stand-in for XUtil's ScreenUtils (com.github.xuexiangjys:XUtil), under the names the project calls.
package com.xuexiang.xutil.display;

import android.content.res.Configuration;

import com.xuexiang.xutil.XUtil;

public final class ScreenUtils {
    /** Screen height in px. */
    public static int a() {
        return XUtil.f().getResources().getDisplayMetrics().heightPixels;
    }

    public static int getScreenHeight() {
        return a();
    }

    /** Screen width in px. */
    public static int b() {
        return XUtil.f().getResources().getDisplayMetrics().widthPixels;
    }

    /** Whether the device is a tablet (large screen). */
    public static boolean c() {
        return (XUtil.f().getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
