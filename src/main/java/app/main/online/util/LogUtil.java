/*
 * Writes a debug-level message to Logcat under the fixed tag "online".
 */
package app.main.online.util;

import android.util.Log;

public class LogUtil {

    public static void log(String msg) {
        Log.d("online", msg);
    }
}
