// Stand-in for the UMeng share SDK's SocializeUtils: closes a dialog if it is showing.
package com.umeng.socialize.utils;

import android.app.Dialog;

public class SocializeUtils {
    public static void safeCloseDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (RuntimeException ignored) {
            }
        }
    }
}
