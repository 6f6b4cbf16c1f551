package com.zalnotra.interfaces;

import android.widget.PopupWindow;

/** A popup dismiss listener that hands on to OnMultiDismiss. */
public abstract class OnMultiDismissListener implements PopupWindow.OnDismissListener {

    @Override
    public void onDismiss() {
        OnMultiDismiss();
    }

    public abstract void OnMultiDismiss();
}
