package com.zalnotra.viewutils;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/** Eye protection: a warm, see-through layer over the activity's window that lets touches through. */
public class EyeProtectionUtil {
    private static final Object TAG = new Object();

    /**
     * Asks for the permission to draw over other apps that the layer needs: "settings" opens the system page for it
     * (result 100, on which the classroom turns eye protection on).
     */
    public static void showDialog(Activity activity) {
        new android.app.AlertDialog.Builder(activity)
                .setMessage(com.zalnotra.R.string.tk_eye_protection_permission)
                .setNegativeButton(com.zalnotra.R.string.cancel, null)
                .setPositiveButton(com.zalnotra.R.string.tk_eye_protection_go_setting, (d, w) -> activity.startActivityForResult(
                        new android.content.Intent(android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                android.net.Uri.parse("package:" + activity.getPackageName())), 100))
                .show();
    }

    public static void openSuspensionWindow(Activity activity, boolean open) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View layer = decor.findViewWithTag(TAG);
        if (open && layer == null) {
            layer = new View(activity);
            layer.setTag(TAG);
            layer.setBackgroundColor(Color.argb(0x30, 0xFF, 0xA5, 0x00));
            layer.setClickable(false);
            layer.setFocusable(false);
            decor.addView(layer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else if (!open && layer != null) {
            decor.removeView(layer);
        }
    }
}
