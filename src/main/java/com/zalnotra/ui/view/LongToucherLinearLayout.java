/*
 * A LinearLayout that takes over a touch gesture from its children once the finger has been held
 * for more than 600 ms. On down it records the time and position and tags itself with the raw
 * screen coordinates. Later moves decide whether to intercept.
 */
package com.zalnotra.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

public class LongToucherLinearLayout extends LinearLayout {

    public LongToucherLinearLayout(Context context) {
        super(context);
    }

    public LongToucherLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LongToucherLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    /**
     * Reset to false on every down. Actions other than down and move keep the last value.
     */
    public boolean isIntercept = false;

    public long downtime;
    public float downX;
    public float downY;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downtime = System.currentTimeMillis();
                downX = event.getX();
                downY = event.getY();
                final int x = (int) event.getRawX();
                final int y = (int) event.getRawY();
                // The raw screen position is stored as a tag string, for example "120&&340", for
                // code that reads the tag.
                setTag(x + "&&" + y);
                isIntercept = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // A move more than 600 ms after the down counts as a long press. Returning true
                // then sends the rest of the gesture to this layout's own onTouchEvent and cancels
                // it for the child.
                if ((System.currentTimeMillis() - downtime > 600)) {
                    isIntercept = true;
                } else {
                    isIntercept = false;
                }
                break;
            default:
                break;
        }
        //这个地方判断是否触发长按的逻辑，如果没触发，交由父类去做其他事情
        if (isIntercept) {
            return true;
        }

        return super.onInterceptTouchEvent(event);
    }
}
