package com.zalnotra.utils.bgzoom;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * Moves the zoomed target view (the courseware) with one finger, no further than its edges go past the group's
 * edges; at scale 1 it stays put.
 */
public class ScrollGestureListener extends GestureDetector.SimpleOnGestureListener {
    private final View targetView;
    private final ViewGroup viewGroup;
    private float scale = 1f;
    private boolean isScroll;
    private boolean fullGroup;
    private GestureViewBinder.OnScaleScrollListener listener;

    public ScrollGestureListener(View targetView, ViewGroup viewGroup) {
        this.targetView = targetView;
        this.viewGroup = viewGroup;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (scale <= 1f) return false;
        float maxX = Math.max(0, (targetView.getWidth() * scale - viewGroup.getWidth()) / 2f);
        float maxY = Math.max(0, (targetView.getHeight() * scale - viewGroup.getHeight()) / 2f);
        setDistanceXTemp(Math.max(-maxX, Math.min(maxX, targetView.getTranslationX() - distanceX)));
        setDistanceYTemp(Math.max(-maxY, Math.min(maxY, targetView.getTranslationY() - distanceY)));
        isScroll = true;
        return true;
    }

    /** Puts the target at horizontal translation x (the remote teacher's scroll, or a finger's within the edges). */
    public void setDistanceXTemp(float x) {
        targetView.setTranslationX(x);
    }

    public void setDistanceYTemp(float y) {
        targetView.setTranslationY(y);
    }

    public boolean isScroll() {
        return isScroll;
    }

    public void setIsScroll(boolean isScroll) {
        this.isScroll = isScroll;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public void setFullGroup(boolean fullGroup) {
        this.fullGroup = fullGroup;
    }

    public void setListener(GestureViewBinder.OnScaleScrollListener listener) {
        this.listener = listener;
    }
}
