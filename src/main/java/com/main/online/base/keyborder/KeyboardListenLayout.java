/*
 * Relative layout that reports height changes to a registered listener, treating a shrink as the
 * keyboard showing and a growth as it hiding. The first layout pass, where the old size is zero,
 * is not reported.
 */
package com.main.online.base.keyborder;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class KeyboardListenLayout extends RelativeLayout {

    public OnSizeChangedListener sizeChangedListener;

    public KeyboardListenLayout(Context context) {
        super(context);
    }

    public KeyboardListenLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KeyboardListenLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (sizeChangedListener != null && oldw != 0 && oldh != 0){
            // Example: oldh 1800 and h 1000 gives show true, and growing back to 1800 gives false.
            boolean show = h < oldh;
            sizeChangedListener.onSizeChanged2(show, h, oldh);
        }
    }

    public void setOnSizeChangedListener(OnSizeChangedListener listener) {
        this.sizeChangedListener = listener;
    }

    public interface OnSizeChangedListener{
        void onSizeChanged2(boolean show, int h, int oldh);
    }
}
