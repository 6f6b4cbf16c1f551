// Stand-in for XUI's KeyboardUtils (com.github.xuexiangjys:XUI), with onDisableBackKeyDown under its real name and
// c under the one-letter name the project calls.
package com.xuexiang.xui.utils;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtils {
    /** Hides the soft keyboard shown for a view's window. */
    public static void c(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** False for the back key (which is then disabled), true for any other key. */
    public static boolean onDisableBackKeyDown(int keyCode) {
        return keyCode != KeyEvent.KEYCODE_BACK;
    }
}
