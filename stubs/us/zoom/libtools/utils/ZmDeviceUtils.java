// Stand-in for the meeting SDK runtime's us.zoom.libtools.utils.ZmDeviceUtils (not available): a device is a
// tablet when its smallest screen width is at least 600dp.
package us.zoom.libtools.utils;

import android.content.Context;

public final class ZmDeviceUtils {
    private ZmDeviceUtils() {}

    public static boolean isTabletNew(Context context) {
        return context != null && context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }
}
