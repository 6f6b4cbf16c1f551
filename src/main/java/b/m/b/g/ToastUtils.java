/*
 * Shows short toasts from a string resource id or from literal text, using the context that
 * InitUtil supplies instead of a caller's.
 */
package b.m.b.g;

import android.widget.Toast;

import app.lib.common.util.InitUtil;

public class ToastUtils {

    public static void showToast(int resId) {
        Toast.makeText(InitUtil.getContext(), resId, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(String text) {
        Toast.makeText(InitUtil.getContext(), text, Toast.LENGTH_SHORT).show();
    }
}
