package com.torretix.online.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.annotation.StringRes;

import com.torretix.online.CommonApp;

/**
 * Short and long toasts over the application context.
 */
public final class ToastUtils {

    private ToastUtils() {
    }

    public static void showLong(CharSequence message) {
        Toast.makeText(CommonApp.getInstance(), message, Toast.LENGTH_LONG).show();
    }

    public static void showLong(@StringRes int resId) {
        showLong(CommonApp.getInstance().getString(resId));
    }

    public static void showShort(@StringRes int resId) {
        Toast.makeText(CommonApp.getInstance(), resId, Toast.LENGTH_SHORT).show();
    }

    /**
     * Safe from any thread: the toast is shown on the main thread.
     */
    public static void showShortSafe(CharSequence message) {
        new Handler(Looper.getMainLooper()).post(() ->
                Toast.makeText(CommonApp.getInstance(), message, Toast.LENGTH_SHORT).show());
    }
}
