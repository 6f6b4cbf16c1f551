package com.zalnotra.ui.view;

import android.content.Context;
import android.widget.PopupWindow;

/** The classroom's pop-up window: a plain pop-up that the classroom's menus fill and place themselves. */
public class BasePopupWindow extends PopupWindow {
    public BasePopupWindow(Context context) {
        super(context);
    }
}
