/*
 * Tints the status bar black at the given alpha.
 */
package b.k.a;

import android.app.Activity;
import android.graphics.Color;
import android.view.WindowManager;

/**
 * 状态栏工具
 */
public class StatusBarUtil {

    /**
     * 状态栏设为半透明的黑色，alpha 为 0~255
     */
    public static void setTranslucent(Activity activity, int alpha) {
        // The window must draw the bar background before the color set next can take effect.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(Color.argb(alpha, 0, 0, 0));
    }
}
