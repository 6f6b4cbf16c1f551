// Stand-in for XUI's ResUtils (com.github.xuexiangjys:XUI):
// colours, drawables and strings from the application's resources.
package com.xuexiang.xui.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;

import com.xuexiang.xui.XUI;

public class ResUtils {
    public static Resources getResources() {
        return XUI.getContext().getResources();
    }

    public static String getString(int id) {
        return getResources().getString(id);
    }

    public static int getColor(int colorId) {
        return ContextCompat.getColor(XUI.getContext(), colorId);
    }

    public static Drawable getDrawable(int id) {
        return ContextCompat.getDrawable(XUI.getContext(), id);
    }

    public static Drawable getDrawable(Context context, int id) {
        return ContextCompat.getDrawable(context, id);
    }

    /** A drawable that may be a vector. */
    public static Drawable getVectorDrawable(Context context, int id) {
        return AppCompatResources.getDrawable(context, id);
    }
}
