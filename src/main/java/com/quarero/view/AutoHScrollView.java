/*
 * A horizontal scroll view that slides its content itself once onStartScroll is called. Each run
 * of the posted runnable scrolls 4 px and reposts itself after 16 ms. When the running total
 * reaches the view's width, it smooth-scrolls back to 0 and stops reposting, so another
 * onStartScroll call is needed for a new pass.
 */
package com.quarero.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * 自动水平滚动的View
 */
public class AutoHScrollView extends HorizontalScrollView {

    final int scrollDistance = 4;//滚动的距离
    final int scrollDuration = 16;//滚动的间隔，这个值越小滚动速度越快
    Handler handler = new Handler();
    Runnable scroller = new Runnable() {
        // Counts requested pixels, not the real scroll position; for a width of 400 that is 100
        // steps, about 1.6 s.
        int currentScroll = 0;

        @Override
        public void run() {
            if (currentScroll >= getWidth()) {//已滚动到View宽度
                smoothScrollTo(0, 0);//滚动回起点
                currentScroll = 0;//重置已滚动距离
            } else {
                smoothScrollBy(scrollDistance, 0);
                currentScroll += scrollDistance;
                handler.postDelayed(this, scrollDuration);
            }
        }
    };

    public AutoHScrollView(Context context) {
        super(context);
    }

    public AutoHScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoHScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops the queued runnable, which holds this view, so it does not keep firing after the
        // view leaves the window.
        handler.removeCallbacks(scroller);
    }

    public void onStartScroll(){
        handler.post(scroller);
    }

    /**
     * currentScroll is not reset here, so a later onStartScroll resumes the count where it
     * stopped.
     */
    public void onStopScroll() {
        handler.removeCallbacks(scroller);
    }
}
