/*
 * Writes a debug-level message to Logcat under the caller's tag.
 */
package app.lib.common.util;

import android.util.Log;

public class LogUtil {

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }
}
