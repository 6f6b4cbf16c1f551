// Stand-in for XUtil's ScreenUtils (com.github.xuexiangjys:XUtil), screen height, width and whether it is a tablet.
package com.xuexiang.xutil.display;

import android.content.res.Configuration;

import com.xuexiang.xutil.XUtil;

public final class ScreenUtils {
    /** Screen height in px. */
    public static int getScreenHeight() {
        return XUtil.getContext().getResources().getDisplayMetrics().heightPixels;
    }

    /** Screen width in px. */
    public static int getScreenWidth() {
        return XUtil.getContext().getResources().getDisplayMetrics().widthPixels;
    }

    /** Whether the device is a tablet (large screen). */
    public static boolean isTablet() {
        return (XUtil.getContext().getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
