// Stand-in for XUI's ThemeUtils (com.github.xuexiangjys:XUI).
package com.xuexiang.xui.utils;

import android.content.Context;
import android.util.TypedValue;

public class ThemeUtils {
    /** The colour a theme attribute resolves to. */
    public static int resolveColor(Context context, int attr) {
        TypedValue value = new TypedValue();
        if (!context.getTheme().resolveAttribute(attr, value, true)) {
            return 0;
        }
        return value.resourceId != 0 ? context.getColor(value.resourceId) : value.data;
    }
}
