/*
 * Adapts a View click into one call on a shared Listener, passing along the fixed source id given
 * at construction, so a single listener can tell which view fired.
 */
package com.torretix.online.generated.callback;

import android.view.View;

public final class OnClickListener implements View.OnClickListener {
    final Listener mListener;
    final int mSourceId;
    public OnClickListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }
    @Override
    public void onClick(View v) {
        mListener._internalCallbackOnClick(mSourceId, v);
    }
    public static interface Listener {
        void _internalCallbackOnClick(int sourceId, View callbackArg_0);
    }
}
