package com.zalnotra.utils;

import android.content.Context;

/** Whether the device is a tablet (the whiteboard's rule), which picks the tablet or the phone layouts. */
public class TabletDeviceUtil {
    public static boolean isTabletDevice(Context context) {
        return com.talmeno.utils.Tools.isPad(context);
    }
}
