// Stands in for the renamed copy of the xLog logging library (thirdpatry.elvishew.xlog): writes to android.util.Log.
package thirdpatry.elvishew.xlog;

import android.util.Log;

public final class XLog {
    public static void i(String msg, String tag, int line) {
        Log.i(tag, line + " " + msg);
    }

    public static void i(String msg) {
        Log.i("XLog", msg);
    }
}
