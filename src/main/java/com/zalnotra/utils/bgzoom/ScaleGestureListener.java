/*
 * Keeps a running zoom factor that each pinch step multiplies and clamps, then applies it to the
 * target view's scale. Every change is reported to an optional listener as not final while the
 * pinch runs. It is reported as final when the owner calls onActionUp after the fingers lift.
 * setScale lets the owner overwrite the factor from outside.
 */
package com.zalnotra.utils.bgzoom;

import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;

/** Zooms the target view (the courseware) by pinching, between 1 and 3 times. */
public class ScaleGestureListener implements ScaleGestureDetector.OnScaleGestureListener {
    private static final float MIN_SCALE = 1f;
    private static final float MAX_SCALE = 3f;
    private final View targetView;
    private final ViewGroup viewGroup;
    private float scale = 1f;
    private boolean fullGroup;
    private GestureViewBinder.OnScaleScrollListener listener;

    public ScaleGestureListener(View targetView, ViewGroup viewGroup) {
        this.targetView = targetView;
        this.viewGroup = viewGroup;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        // Scale factors multiply. At 2.5, a step of 1.5 gives 3.75, which is clamped to 3. At 1.2,
        // a step of 0.5 gives 0.6, which is clamped to 1.
        scale = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale * detector.getScaleFactor()));
        targetView.setScaleX(scale);
        targetView.setScaleY(scale);
        // Back at scale 1 the view fits again, so any pan offset left from scrolling while zoomed
        // is cleared. Otherwise the view would stay shifted.
        if (scale == MIN_SCALE) {
            targetView.setTranslationX(0);
            targetView.setTranslationY(0);
        }
        if (listener != null) listener.onScale(scale, false);
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        // Returning true makes the detector go on to deliver onScale for this gesture.
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
    }

    /** The fingers are up: the zoom is final. */
    public void onActionUp() {
        if (listener != null) listener.onScale(scale, true);
    }

    public float getScale() {
        return scale;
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
