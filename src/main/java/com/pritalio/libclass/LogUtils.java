package com.pritalio.libclass;

import android.util.Log;

/**
 * Log of the classroom's operations (the page's bridge messages).
 */
public class LogUtils {
    private static final String TAG = "XdyOperation";

    public static void operation(String msg) {
        Log.i(TAG, msg);
    }
}
