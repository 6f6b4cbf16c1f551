/*
 * Relative layout that removes all of its child views when it is detached from its window; its
 * init, per-user removal and run methods have empty bodies.
 */
package com.av.xrtc.appui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 封装成一个view
 */
public class VideoGridContainer extends RelativeLayout implements Runnable {

    private void init() {

    }

    public VideoGridContainer(Context context) {
        super(context);
        init();
    }

    public VideoGridContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VideoGridContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        clearAllVideo();
    }

    public void removeUserVideo(int uid, boolean highLightBackground) {

    }

    /**
     * Detaching empties the layout, so children added to it do not stay attached after the window
     * is gone.
     */
    private void clearAllVideo() {
        removeAllViews();
    }


    @Override
    public void run() {

    }
}
