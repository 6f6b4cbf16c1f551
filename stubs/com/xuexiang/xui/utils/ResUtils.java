// Stand-in for XUI's ResUtils (com.github.xuexiangjys:XUI), under the one-letter names the project calls:
// colours, drawables and strings from the application's resources.
package com.xuexiang.xui.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;

import com.xuexiang.xui.XUI;

public class ResUtils {
    public static Resources k() {
        return XUI.a().getResources();
    }

    public static String l(int id) {
        return k().getString(id);
    }

    public static String getString(int id) {
        return l(id);
    }

    public static int c(int colorId) {
        return ContextCompat.getColor(XUI.a(), colorId);
    }

    public static Drawable f(int id) {
        return ContextCompat.getDrawable(XUI.a(), id);
    }

    public static Drawable getDrawable(int id) {
        return f(id);
    }

    public static Drawable g(Context context, int id) {
        return ContextCompat.getDrawable(context, id);
    }

    /** A drawable that may be a vector. */
    public static Drawable n(Context context, int id) {
        return AppCompatResources.getDrawable(context, id);
    }
}
