/*
 * Holds one lazily created shared instance that keeps a RelativeLayout and scales it equally on
 * both axes when asked. initView must run before onPageScale, since the layout field stays null
 * until then. The instance also becomes the layout's touch listener but lets every touch pass
 * through, and keeps the two sizes given to SetFaceShareSize.
 */
package com.zalnotra.utils;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public class ViewScaleUtils implements View.OnTouchListener {

    private static volatile ViewScaleUtils mInstance;

    /**
     * Refuses to build a second object once the shared one exists.
     */
    private ViewScaleUtils() {
        if (mInstance != null) {
            throw new RuntimeException("instance is exist!");
        }
    }

    /**
     * Double-checked locking: the volatile field lets the unlocked first check see a fully built
     * instance, and the locked second check stops two threads from both creating one.
     */
    public static ViewScaleUtils getInstance() {
        if (mInstance == null) {
            synchronized (VideoProfileUtil.class) {
                if (mInstance == null) {
                    mInstance = new ViewScaleUtils();
                }
            }
        }
        return mInstance;
    }

    private RelativeLayout rlCourse;
    private int whiteBoardwidth;
    private int whiteBoardheight;

    public void SetFaceShareSize(int whiteBoardwidth, int whiteBoardheight) {
        this.whiteBoardwidth = whiteBoardwidth;
        this.whiteBoardheight = whiteBoardheight;
    }

    private void onScale(float scale) {
        rlCourse.setScaleX(scale);
        rlCourse.setScaleY(scale);
    }

    public void initView(RelativeLayout rlCourse) {
        this.rlCourse = rlCourse;
        rlCourse.setOnTouchListener(this);
    }

    public void onPageScale(float scale) {
        onScale(scale);
    }

    /**
     * Recursively gives every descendant the same width and height, descending only into
     * ViewGroups that have children.
     */
    private void onScaleItem(ViewGroup vp, int width, int height) {
        for (int i = 0; i < vp.getChildCount(); i++) {
            ViewGroup.LayoutParams layoutParams = vp.getChildAt(i).getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = height;
            vp.getChildAt(i).setLayoutParams(layoutParams);
            if (vp.getChildAt(i) instanceof ViewGroup) {
                if (((ViewGroup) vp.getChildAt(i)).getChildCount() > 0) {
                    onScaleItem((ViewGroup) vp.getChildAt(i), width, height);
                }
            }
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false leaves each event unconsumed, so it goes on to other handlers.
        return false;
    }
}
