// Stands in for the xLog logging library (com.elvishew.xlog), of which the classroom SDK carries a renamed copy:
// writes to android.util.Log. The served com.elvishew:xlog AAR is not used: its XLog throws until XLog.init() is called,
// which this app never does, and its i(String, Object...) formats the message with the tag and line as arguments.
package com.elvishew.xlog;

import android.util.Log;

public final class XLog {
    public static void i(String msg, String tag, int line) {
        Log.i(tag, line + " " + msg);
    }

    public static void i(String msg) {
        Log.i("XLog", msg);
    }
}
