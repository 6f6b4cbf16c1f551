// Stand-in for XUI's DensityUtils (com.github.xuexiangjys:XUI).
package com.xuexiang.xui.utils;

import android.content.res.Resources;

public class DensityUtils {
    /** dp to px. */
    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
