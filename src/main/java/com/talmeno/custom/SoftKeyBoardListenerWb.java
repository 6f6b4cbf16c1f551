package com.talmeno.custom;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

/** Whether the soft keyboard is up over a screen. */
public class SoftKeyBoardListenerWb {
    /** The keyboard is taken to be up when more than a fifth of the window's height is hidden. */
    public static boolean isSoftShowing(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        Rect visible = new Rect();
        decor.getWindowVisibleDisplayFrame(visible);
        int height = decor.getHeight();
        return height > 0 && height - visible.bottom > height / 5;
    }
}
