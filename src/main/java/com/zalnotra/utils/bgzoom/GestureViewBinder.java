/*
 * Binds pinch zoom and drag gestures on a container to a child target view. The constructor sets a
 * touch listener on the container. It sends single-pointer events to a scroll detector and
 * two-pointer events, plus the rest of a pinch, to a scale detector, and copies the current scale
 * to the scroll listener. Touches are refused when disabled, or when class has begun with sync on
 * and a non-teacher views the teacher's page. remoteWhiteBoardZoomAndScroll applies a scale and
 * offsets given as fractions of the scaled size, and getScrollPercentX/Y turn the current
 * translation back into those fractions.
 */
package com.zalnotra.utils.bgzoom;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.talmeno.manage.WhiteBoradManager;
import com.zalnotra.room.RoomSession;
import com.zalnotra.ui.view.PagesViewTemp;
import com.zalnotra.utils.TKUserUtil;

public class GestureViewBinder {

    private ScaleGestureBinder scaleGestureBinder;
    private ScrollGestureBinder scrollGestureBinder;

    private ScaleGestureListener scaleGestureListener;
    private ScrollGestureListener scrollGestureListener;

    /**
     * True when no pinch is in progress; while false, even single-pointer events go to the scale
     * detector, so lifting one finger mid-pinch does not start a scroll.
     */
    private boolean isScaleEnd = true;
    private boolean isFullGroup = false;
    private boolean isTouchEnable = true;

    private ViewGroup viewGroup;
    private View targetView;

    private GestureViewBinder.OnScaleScrollListener listener;

    private GestureViewBinder(Context mContext, ViewGroup viewGroup, ViewGroup targetView) {
        this.targetView = targetView;
        this.viewGroup = viewGroup;
        scaleGestureListener = new ScaleGestureListener(targetView, viewGroup);
        scrollGestureListener = new ScrollGestureListener(targetView, viewGroup);
        scaleGestureBinder = new ScaleGestureBinder(mContext, scaleGestureListener);
        scrollGestureBinder = new ScrollGestureBinder(mContext, scrollGestureListener);

        // The target itself does not consume touches, so they can reach the container's listener.
        targetView.setClickable(false);
        viewGroup.setOnTouchListener(new View.OnTouchListener() {

            long clickTime;

            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                new StringBuilder().append("scaleGestureListener.getScale()").append(scaleGestureListener.getScale());
                if (!isTouchEnable) {
                    return false;
                }
                if (RoomSession.isClassBegin) { // 判断是否上课
                    if (PagesViewTemp.courseWorkSync) { // 判断是否开启授权
                        // When the teacher's page equals the current document page, non-teachers
                        // get no gestures.
                        if (PagesViewTemp.teacherCurrentPage == WhiteBoradManager.getInstance().getCurrentFileDoc().getCurrentPage()) {
                            if (!TKUserUtil.mySelf_isTeacher()) {
                                return false;
                            }
                        }
                    }
                }
                if (event.getPointerCount() == 1 && isScaleEnd) {
                    // After a drag, the lifted finger reports one onScroll and clears the flag, so
                    // the next finger-up without a drag reports nothing.
                    if (event.getAction() == MotionEvent.ACTION_UP && scrollGestureListener.isScroll() && listener != null) {
                        listener.onScroll();
                        scrollGestureListener.setIsScroll(false);
                    }
                    return scrollGestureBinder.onTouchEvent(event);
                } else if (event.getPointerCount() == 2 || !isScaleEnd) {
                    // Only ACTION_UP ends the pinch, not ACTION_POINTER_UP, so pinch mode lasts
                    // until the last finger lifts and then calls onActionUp.
                    isScaleEnd = event.getAction() == MotionEvent.ACTION_UP;
                    if(isScaleEnd) {
                        scaleGestureListener.onActionUp();
                    }
                    scrollGestureListener.setScale(scaleGestureListener.getScale());
                    return scaleGestureBinder.onTouchEvent(event);
                }

                // Three or more pointers arriving when no pinch is in progress are ignored.
                return false;
            }
        });
    }

    public static GestureViewBinder bind(Context mContext, ViewGroup viewGroup, ViewGroup targetView) {
        return new GestureViewBinder(mContext, viewGroup, targetView);
    }

    public float getScale() {
        return scaleGestureListener.getScale();
    }

    /**
     * Fits the target to the container once its sizes are known: the pre-draw listener removes
     * itself, so it runs a single time. For a 400x300 target in an 800x700 container, the width
     * fit gives 800/400*300 = 600 <= 700, so the target becomes 800x600.
     */
    private void fullGroup() {
        targetView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                targetView.getViewTreeObserver().removeOnPreDrawListener(this);
                ViewGroup.LayoutParams lp = targetView.getLayoutParams();
                float scrollW = (float) targetView.getWidth();
                float scrollH = (float) targetView.getHeight();
                float viewW = (float) viewGroup.getWidth();
                float viewH = (float) viewGroup.getHeight();
                if (scrollW < viewW) {
                    float scH = viewW / scrollW * scrollH;
                    if (scH <= viewH) {
                        lp.width = (int) viewW;
                        lp.height = (int) scH;
                    } else {
                        // If fitting the width would overflow the height, the code fits the height
                        // instead when that fits; when neither fits, the layout params are left as
                        // they were.
                        if (scrollH < viewH) {
                            float scW = (viewH / scrollH) * scrollW;
                            if (scW <= viewW) {
                                lp.height = (int) viewH;
                                lp.width = (int) scW;
                            }
                        }
                    }
                } else if (scrollH < viewH) {
                    float scW = (viewH / scrollH) * scrollW;
                    if (scW <= viewW) {
                        lp.height = (int) viewH;
                        lp.width = (int) scW;
                    }
                }
                targetView.setLayoutParams(lp);
                return true;
            }
        });
    }

    public float getScrollPercentX() {
        // Inverse of remoteWhiteBoardZoomAndScroll. With layout width 1000, scale 2 and a
        // 1000-wide container, the scaled width is 2000 and the centre term is 500; a translation
        // of 0 gives |0-500|/2000 = 0.25.
        return Math.abs((targetView.getTranslationX() - (((targetView.getLayoutParams().width * getScale()) - viewGroup.getWidth()) / 2.0f)) / (targetView.getLayoutParams().width * getScale()));
    }

    public float getScrollPercentY() {
        return Math.abs((targetView.getTranslationY() - (((targetView.getLayoutParams().height * getScale()) - viewGroup.getHeight()) / 2.0f)) / (targetView.getLayoutParams().height * getScale()));
    }

    public View getTargetView() {
        return targetView;
    }

    public boolean isFullGroup() {
        return isFullGroup;
    }

    /**
     * Turns fractions of the scaled size into pending scroll offsets. Offsets change only when
     * zoomed in past 1; an axis whose scaled size is smaller than the container gets 0, and a
     * fraction of 1 or more leaves it unchanged. Example: width 1000, scale 2, container 1000 and
     * fraction 0.25 give 2000-1000 = 1000, half is 500, minus 2000*0.25 = 500, so the offset is 0.
     */
    public void remoteWhiteBoardZoomAndScroll(float scale, float moveXPercentage, float moveYPercentage) {
        float diffWidth = (targetView.getLayoutParams().width * scale) - viewGroup.getWidth(); // 获取缩放后  需要位移的距离（左右）
        float targetViewX = (targetView.getLayoutParams().width * scale) * moveXPercentage; // 缩放后宽度按百分比对应的 x 偏移

        float diffHeight = (targetView.getLayoutParams().height * scale) - viewGroup.getHeight(); // 获取缩放后  需要位移的距离（上下）
        float targetViewY = (targetView.getLayoutParams().height * scale) * moveYPercentage;

        setScale(scale);
        if (scale > 1) { // 只有放大时才处理位移

            if ((targetView.getLayoutParams().width * scale) < viewGroup.getWidth()) {
                scrollGestureListener.setDistanceXTemp(0);
            }else if(moveXPercentage < 1) { // 0 ~ 1.0
                float setPercentage = (diffWidth / 2.0f) - targetViewX;
                scrollGestureListener.setDistanceXTemp(setPercentage);
            }

            if ((targetView.getLayoutParams().height * scale) < viewGroup.getHeight()) {
                scrollGestureListener.setDistanceYTemp(0);
            }else if(moveYPercentage < 1) { // 0 ~ 1.0
                float setPercentage = (diffHeight / 2.0f) - targetViewY;
                scrollGestureListener.setDistanceYTemp(setPercentage);
            }
        }
    }

    /**
     * Uses fraction 0 on both axes, i.e. the offset getScrollPercentX/Y report as 0.
     */
    public void resetTranslationXY() { // 按当前缩放重置位移
        float scale = getScale(); // 获取 scale
        remoteWhiteBoardZoomAndScroll(scale, 0, 0);
    }

    /**
     * Passes the flag to both listeners, then schedules the one-time fit on the next draw.
     */
    public void setFullGroup(boolean fullGroup) {
        isFullGroup = fullGroup;
        scaleGestureListener.setFullGroup(fullGroup);
        scrollGestureListener.setFullGroup(fullGroup);

        fullGroup();
    }

    public void setListener(GestureViewBinder.OnScaleScrollListener listener) {
        this.listener = listener;
        if (scrollGestureListener != null) {
            scrollGestureListener.setListener(listener);
        }
        if (scaleGestureListener != null) {
            scaleGestureListener.setListener(listener);
        }
    }

    /**
     * Translation is reset only at exactly 1; other scales below 1 keep the current translation.
     */
    public void setScale(float scale) {
        scaleGestureListener.setScale(scale);
        targetView.setScaleX(scale);
        targetView.setScaleY(scale);
        if(scale == 1) {
            targetView.setTranslationX(0);
            targetView.setTranslationY(0);
        }
        scrollGestureListener.setScale(scale);
    }

    /**
     * When false, the touch listener returns false at once, before any permission check.
     */
    public void setTouchEnable(boolean enable) {
        this.isTouchEnable = enable;
    }

    public interface OnScaleScrollListener {
        /**
         * scaleEnd tells whether the pinch has finished.
         */
        void onScale(float scale, boolean scaleEnd);
        /**
         * Called by the touch handler on finger-up after a drag.
         */
        void onScroll();
    }
}
