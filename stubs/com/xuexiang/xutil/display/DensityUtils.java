// Stand-in for XUtil's DensityUtils (com.github.xuexiangjys:XUtil): dip2px and the screen size under their real names; b(..)
// and g(..) under the shrunk names the project calls (their real members are not certain).
package com.xuexiang.xutil.display;

import android.content.Context;
import android.util.DisplayMetrics;

import com.xuexiang.xutil.XUtil;

public final class DensityUtils {
    private static DisplayMetrics metrics() {
        return XUtil.getContext().getResources().getDisplayMetrics();
    }

    /** dp to px. */
    public static int dip2px(float dp) {
        return (int) (dp * metrics().density + 0.5f);
    }

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int b(Context context, float dp) {
        return dip2px(context, dp);
    }

    public static int b(Context context, int dp) {
        return dip2px(context, dp);
    }

    /** sp to px. */
    public static float g(Context context, float sp) {
        return sp * context.getResources().getDisplayMetrics().scaledDensity;
    }

    /** Screen height in px. */
    public static int getScreenHeight() {
        return metrics().heightPixels;
    }

    /** Screen width in px. */
    public static int getScreenWidth() {
        return metrics().widthPixels;
    }
}
