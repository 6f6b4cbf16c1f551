package com.zalnotra.toolcase;

import android.widget.PopupWindow;

/** The turntable lottery tool ("dial"): one popup for the classroom screen. */
public class LotteryPopupWindow extends PopupWindow {
    private static volatile LotteryPopupWindow instance;

    public static LotteryPopupWindow getInstance() {
        if (instance == null) {
            synchronized (LotteryPopupWindow.class) {
                if (instance == null) {
                    instance = new LotteryPopupWindow();
                }
            }
        }
        return instance;
    }
}
