// Stand-in for XUtil's DensityUtils (com.github.xuexiangjys:XUtil), under the one-letter names the project calls.
package com.xuexiang.xutil.display;

import android.content.Context;
import android.util.DisplayMetrics;

import com.xuexiang.xutil.XUtil;

public final class DensityUtils {
    private static DisplayMetrics metrics() {
        return XUtil.f().getResources().getDisplayMetrics();
    }

    /** dp to px. */
    public static int a(float dp) {
        return (int) (dp * metrics().density + 0.5f);
    }

    public static int a(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int b(Context context, float dp) {
        return a(context, dp);
    }

    public static int b(Context context, int dp) {
        return a(context, dp);
    }

    /** sp to px. */
    public static float g(Context context, float sp) {
        return sp * context.getResources().getDisplayMetrics().scaledDensity;
    }

    /** Screen height in px. */
    public static int e() {
        return metrics().heightPixels;
    }

    /** Screen width in px. */
    public static int f() {
        return metrics().widthPixels;
    }
}
