/*
 * Converts between dp and pixels with the context's display density, and shows or hides the soft
 * keyboard through the system InputMethodManager.
 */
package com.talmeno.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyBoardUtil {
    public static int dp2px(Context context, float dp) {
        // For example, 10 dp at density 2.75 gives 27.5, which rounds to 28 pixels.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int px2dp(Context context, float px) {
        return Math.round(px / context.getResources().getDisplayMetrics().density);
    }

    public static void showKeyBoard(Context context, View view) {
        // The view takes the focus first, because showSoftInput acts on the view that has the
        // focus.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void hideKeyBoard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden through the window token, so any view attached to the window will
        // do.
        if (imm != null && view != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /** Hides the keyboard of whatever view of the activity has the focus. */
    public static void hideInputMethod(Activity activity) {
        View focus = activity.getCurrentFocus();
        // The decor view stands in when no view has the focus, so a window token still reaches the
        // keyboard.
        hideKeyBoard(activity, focus != null ? focus : activity.getWindow().getDecorView());
    }
}
