// Stand-in for XUtil's BroadcastUtils (com.github.xuexiangjys:XUtil): unregisterReceiver.
package com.xuexiang.xutil.app;

import android.content.BroadcastReceiver;
import android.content.Context;

public class BroadcastUtils {
    /** Unregisters a receiver; one that is not registered is ignored. */
    public static void unregisterReceiver(Context context, BroadcastReceiver receiver) {
        try {
            context.unregisterReceiver(receiver);
        } catch (IllegalArgumentException ignored) {
        }
    }
}
