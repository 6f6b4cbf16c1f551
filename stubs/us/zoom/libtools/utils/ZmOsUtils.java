// Stand-in for the meeting SDK runtime's us.zoom.libtools.utils.ZmOsUtils (not available): Android version checks.
package us.zoom.libtools.utils;

import android.os.Build;

public final class ZmOsUtils {
    private ZmOsUtils() {}

    public static boolean isAtLeastO() { return Build.VERSION.SDK_INT >= 26; }

    public static boolean isAtLeastQ() { return Build.VERSION.SDK_INT >= 29; }

    public static boolean isAtLeastS() { return Build.VERSION.SDK_INT >= 31; }

    public static boolean isAtLeastU() { return Build.VERSION.SDK_INT >= 34; }
}
