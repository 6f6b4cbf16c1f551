// Stand-in for XUtil's ResUtils (com.github.xuexiangjys:XUtil): getString and getColor.
package com.xuexiang.xutil.resource;

import androidx.core.content.ContextCompat;

import com.xuexiang.xutil.XUtil;

public final class ResUtils {
    public static String getString(int id) {
        return XUtil.getContext().getString(id);
    }

    public static int getColor(int colorId) {
        return ContextCompat.getColor(XUtil.getContext(), colorId);
    }
}
