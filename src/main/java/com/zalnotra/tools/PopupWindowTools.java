package com.zalnotra.tools;

import android.view.View;
import android.widget.Chronometer;
import android.widget.PopupWindow;

/**
 * Places the classroom's floating popups.
 */
public class PopupWindowTools {

    /**
     * Moves a showing popup to the screen position (x, y), as a drag left it.
     */
    public static void movePopupWindow(PopupWindow popupWindow, int x, int y) {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.update(x, y, -1, -1);
        }
    }

    /**
     * Moves a showing popup to a position given as fractions (0..1) of the free room left around it
     * inside rootView, as another participant's move reports it. The fractions are the same on
     * every screen shape, so isHaiping changes nothing here.
     */
    public static void movePopupWindow(PopupWindow popupWindow, View rootView, double moveX, double moveY, boolean isHaiping) {
        if (popupWindow == null || rootView == null || !popupWindow.isShowing()) return;
        int[] location = new int[2];
        rootView.getLocationOnScreen(location);
        View content = popupWindow.getContentView();
        int popW = popupWindow.getWidth() > 0 ? popupWindow.getWidth() : content.getMeasuredWidth();
        int popH = popupWindow.getHeight() > 0 ? popupWindow.getHeight() : content.getMeasuredHeight();
        int x = location[0] + (int) (moveX * Math.max(0, rootView.getWidth() - popW));
        int y = location[1] + (int) (moveY * Math.max(0, rootView.getHeight() - popH));
        popupWindow.update(x, y, -1, -1);
    }

    /** The seconds a chronometer shows ("HH:MM:SS" or "MM:SS"; any parts that are no number count as 0). */
    public static int getChronometerSeconds(Chronometer chronometer) {
        int seconds = 0;
        for (String part : chronometer.getText().toString().split(":")) {
            try {
                seconds = seconds * 60 + Integer.parseInt(part.trim());
            } catch (NumberFormatException e) {
                seconds = seconds * 60;
            }
        }
        return seconds;
    }
}
