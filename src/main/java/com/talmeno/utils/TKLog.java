package com.talmeno.utils;

import android.util.Log;

/** The classroom's log; what would go to the log server goes to the device log under "TKLog". */
public class TKLog {
    private static final String TAG = "TKLog";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void uploadLog(String msg) {
        Log.i(TAG, msg);
    }

    public static void uploadLogWithLeaveRoom(String msg) {
        Log.i(TAG, msg);
    }
}
