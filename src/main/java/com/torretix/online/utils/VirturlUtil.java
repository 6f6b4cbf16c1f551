package com.torretix.online.utils;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

/**
 * Keeps a full-screen page's content above the soft keyboard: when the visible part of the window
 * shrinks by more than a quarter (the keyboard is up), the content view's height follows it.
 */
public final class VirturlUtil {

    private VirturlUtil() {
    }

    public static void assistActivity(View content) {
        final View child = ((ViewGroup) content).getChildCount() > 0 ? ((ViewGroup) content).getChildAt(0) : content;
        final int[] lastHeight = {0};
        child.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect r = new Rect();
            child.getWindowVisibleDisplayFrame(r);
            int visible = r.bottom;
            if (visible == lastHeight[0]) {
                return;
            }
            int full = child.getRootView().getHeight();
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            lp.height = full - visible > full / 4 ? visible : ViewGroup.LayoutParams.MATCH_PARENT;
            child.requestLayout();
            lastHeight[0] = visible;
        });
    }
}
