package com.zalnotra.weplayer.util;

import android.util.Log;

/**
 * Player log lines under one tag.
 */
public class LogUtils {
    private static final String TAG = "WePlayer";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void v(String msg) {
        Log.v(TAG, msg);
    }
}
