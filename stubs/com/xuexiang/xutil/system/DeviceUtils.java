// Stand-in for XUtil's DeviceUtils (com.github.xuexiangjys:XUtil), under the one-letter names the project calls.
package com.xuexiang.xutil.system;

import android.os.Build;

public final class DeviceUtils {
    /** OS version. */
    public static String a() {
        return Build.VERSION.RELEASE;
    }

    /** Maker. */
    public static String b() {
        return Build.MANUFACTURER;
    }

    /** Model. */
    public static String c() {
        return Build.MODEL;
    }
}
