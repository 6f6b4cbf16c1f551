// Stand-in for XUtil's DeviceUtils (com.github.xuexiangjys:XUtil): OS version, maker and model.
package com.xuexiang.xutil.system;

import android.os.Build;

public final class DeviceUtils {
    /** OS version. */
    public static String getSDKVersionName() {
        return Build.VERSION.RELEASE;
    }

    /** Maker. */
    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    /** Model. */
    public static String getDeviceModel() {
        return Build.MODEL;
    }
}
