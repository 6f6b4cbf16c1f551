/*
 * Lazily makes the one buzzer popup on the first getInstance call, using double-checked locking on
 * the class. The field is volatile, so other threads see the instance only once it is fully built.
 */
package com.zalnotra.toolcase;

import android.widget.PopupWindow;

/** The buzzer tool ("qiangDaQi"): one popup for the classroom screen. */
public class ResponderPopupWindow extends PopupWindow {
    private static volatile ResponderPopupWindow instance;

    public static ResponderPopupWindow getInstance() {
        if (instance == null) {
            synchronized (ResponderPopupWindow.class) {
                if (instance == null) {
                    instance = new ResponderPopupWindow();
                }
            }
        }
        return instance;
    }
}
