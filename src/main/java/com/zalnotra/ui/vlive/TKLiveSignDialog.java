package com.zalnotra.ui.vlive;

import android.content.Context;

import com.zalnotra.ui.live.TKLiveSignPopupView;

/** The portrait live class's sign-in: the live class's sign-in dialog with its countdown and request. */
public class TKLiveSignDialog extends TKLiveSignPopupView {
    public TKLiveSignDialog(Context context) {
        super(context);
    }
}
