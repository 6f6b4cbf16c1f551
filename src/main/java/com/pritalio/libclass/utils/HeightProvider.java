/*
 * Watches every layout pass of an activity's window and tells one listener the height hidden below
 * the window's visible frame, taken as the keyboard's height, but only when that height changes.
 * init must run before any layout callback, because it fetches the decor view that onGlobalLayout
 * reads and registers the listener. setHeightListener can be called before or after init.
 */
package com.pritalio.libclass.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Reports the soft keyboard's height (0 when hidden): the part of the window below its visible frame.
 */
public class HeightProvider implements ViewTreeObserver.OnGlobalLayoutListener {
    public interface HeightListener {
        void onHeightChanged(int height);
    }

    private final Activity mActivity;
    private View mDecor;
    private HeightListener mListener;
    /**
     * Starts at -1, which no computed height can equal, so the first layout pass always reports,
     * even a height of 0.
     */
    private int mHeight = -1;

    public HeightProvider(Activity activity) {
        mActivity = activity;
    }

    public HeightProvider init() {
        mDecor = mActivity.getWindow().getDecorView();
        mDecor.getViewTreeObserver().addOnGlobalLayoutListener(this);
        return this;
    }

    public HeightProvider setHeightListener(HeightListener listener) {
        mListener = listener;
        return this;
    }

    @Override
    public void onGlobalLayout() {
        Rect visible = new Rect();
        mDecor.getWindowVisibleDisplayFrame(visible);
        // Decor 2000 px tall with the visible frame ending at 1200 gives 800; a frame reaching
        // past the decor is clamped to 0.
        int height = Math.max(0, mDecor.getHeight() - visible.bottom);
        if (height != mHeight) {
            mHeight = height;
            if (mListener != null) {
                mListener.onHeightChanged(height);
            }
        }
    }
}
