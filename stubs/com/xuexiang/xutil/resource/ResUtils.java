// Stand-in for XUtil's ResUtils (com.github.xuexiangjys:XUtil), under the names the project calls.
package com.xuexiang.xutil.resource;

import androidx.core.content.ContextCompat;

import com.xuexiang.xutil.XUtil;

public final class ResUtils {
    public static String c(int id) {
        return XUtil.getContext().getString(id);
    }

    public static String getString(int id) {
        return c(id);
    }

    public static int a(int colorId) {
        return ContextCompat.getColor(XUtil.getContext(), colorId);
    }
}
