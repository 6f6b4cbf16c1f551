/*
 * Answers whether the screen has a cut-out in four ways. One reads the window's insets, one asks
 * the package manager for a system feature, and two also require a given maker name before reading
 * the insets.
 */
package com.zalnotra.tools;

import android.app.Activity;
import android.os.Build;
import android.view.WindowInsets;

/** Whether the screen has a notch (cut-out), asked the way each maker's phones tell it. */
public class FullScreenTools {
    public static boolean hasNotchInScreen(Activity activity) {
        // The root insets are null until the window is attached, so a call made too early reports
        // no cut-out.
        WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
        return insets != null && insets.getDisplayCutout() != null;
    }

    public static boolean hasNotchInOppo(Activity activity) {
        return activity.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
    }

    public static boolean hasNotchInScreenAtVoio(Activity activity) {
        return "vivo".equalsIgnoreCase(Build.MANUFACTURER) && hasNotchInScreen(activity);
    }

    public static boolean hasNotchForXiaoMi(Activity activity) {
        return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER) && hasNotchInScreen(activity);
    }
}
