// Stand-in for XUtil's Logger (com.github.xuexiangjys:XUtil), with the members the project calls (XUtil's own
// names are one letter: i, e);
// writes to android.util.Log.
package com.xuexiang.xutil.common.logger;

import android.util.Log;

public final class Logger {
    private static final String TAG = "XUtil";

    /** Info message. */
    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    /** Error message with its cause. */
    public static void e(String msg, Throwable t) {
        Log.e(TAG, String.valueOf(msg), t);
    }

    /** Error. */
    public static void e(Throwable t) {
        Log.e(TAG, String.valueOf(t), t);
    }
}
