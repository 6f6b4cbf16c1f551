/*
 * Thin wrappers over Toast.makeText; the error overloads show the same short toast as toast.
 */
package com.torretix.online.utils;

import android.widget.Toast;

import androidx.annotation.StringRes;

import com.torretix.online.CommonApp;

/**
 * Short toasts over the application context.
 */
public final class XToastUtils {

    private XToastUtils() {
    }

    public static void toast(CharSequence message) {
        Toast.makeText(CommonApp.getInstance(), message, Toast.LENGTH_SHORT).show();
    }

    public static void toast(@StringRes int resId) {
        // Resolves the string first, so both overloads share one path.
        toast(CommonApp.getInstance().getString(resId));
    }

    public static void error(@StringRes int resId) {
        toast(resId);
    }

    public static void error(Throwable error) {
        // Shows only getMessage(), not the exception type.
        toast(error.getMessage());
    }
}
