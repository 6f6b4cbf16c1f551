// Stand-in for XUtil's ClickUtils (com.github.xuexiangjys:XUtil): "press twice to exit" handling.
package com.xuexiang.xutil.common;

import android.os.SystemClock;

public class ClickUtils {
    private static long sLastPress = Long.MIN_VALUE / 2;

    /** First press calls onRetry; a second press within intervalMillis calls onExit. */
    public static void exitBy2Click(int intervalMillis, OnClick2ExitListener listener) {
        long now = SystemClock.elapsedRealtime();
        if (now - sLastPress < intervalMillis) {
            sLastPress = Long.MIN_VALUE / 2;
            listener.onExit();
        } else {
            sLastPress = now;
            listener.onRetry();
        }
    }

    public interface OnClick2ExitListener {
        void onRetry();

        void onExit();
    }
}
