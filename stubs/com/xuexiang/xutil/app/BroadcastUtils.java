// Stand-in for XUtil's BroadcastUtils (com.github.xuexiangjys:XUtil), under the one-letter name the project calls.
package com.xuexiang.xutil.app;

import android.content.BroadcastReceiver;
import android.content.Context;

public class BroadcastUtils {
    /** Unregisters a receiver; one that is not registered is ignored. */
    public static void a(Context context, BroadcastReceiver receiver) {
        try {
            context.unregisterReceiver(receiver);
        } catch (IllegalArgumentException ignored) {
        }
    }
}
