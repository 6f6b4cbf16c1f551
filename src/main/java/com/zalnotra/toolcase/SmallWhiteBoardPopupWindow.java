package com.zalnotra.toolcase;

/**
 * The small whiteboard (the teacher hands out a blackboard each student writes on). Shared state: whether it is up
 * and whether it is minimized into the tools tray.
 */
public class SmallWhiteBoardPopupWindow {
    private static boolean showing;
    private boolean minimized;

    public static boolean isShowing() {
        return showing;
    }

    public void closePopWindow() {
        showing = false;
        minimized = false;
    }

    /** Minimized into the tray (true) or brought back from it (false). */
    public void doMinimizeEvent(boolean isMinimize) {
        minimized = isMinimize;
    }
}
