// Stand-in for XUI's DensityUtils (com.github.xuexiangjys:XUI), under the one-letter name the project calls.
package com.xuexiang.xui.utils;

import android.content.res.Resources;

public class DensityUtils {
    /** dp to px. */
    public static int a(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
