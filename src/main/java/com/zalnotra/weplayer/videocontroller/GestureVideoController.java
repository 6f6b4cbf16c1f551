package com.zalnotra.weplayer.videocontroller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A control layer that also takes gestures when they are on (full screen, unlocked): a tap shows or hides the
 * controls, a double tap plays or pauses, a horizontal slide moves the position (made when the finger lifts).
 */
public abstract class GestureVideoController extends BaseVideoController {
    protected boolean mIsGestureEnabled;
    /** Whether lifting the finger seeks to the slid position. */
    protected boolean mNeedSeek;
    /** The view over the video's centre (the slide shows its result there). */
    protected View mCenterView;
    private long mSeekPosition;
    private GestureDetector mGestureDetector;

    public GestureVideoController(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initView() {
        super.initView();
        mCenterView = mControllerView;
        mGestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (mShowing) hide();
                else show();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (!mIsLocked) doPauseResume();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (!mIsGestureEnabled || e1 == null || Math.abs(distanceX) < Math.abs(distanceY)) return false;
                slideToChangePosition(e2.getX() - e1.getX());
                return true;
            }
        });
    }

    /** Moves the slide's target: the width of the layer is two minutes of video, or the whole video if shorter. */
    public void slideToChangePosition(float deltaX) {
        if (mMediaPlayer == null || getMeasuredWidth() == 0) return;
        long duration = mMediaPlayer.getDuration();
        long position = mMediaPlayer.getCurrentPosition();
        long delta = (long) (deltaX / getMeasuredWidth() * Math.min(duration, 120000));
        mSeekPosition = Math.max(0, Math.min(duration, position + delta));
        mNeedSeek = true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = mGestureDetector != null && mGestureDetector.onTouchEvent(event);
        if (event.getAction() == MotionEvent.ACTION_UP && mNeedSeek) {
            mNeedSeek = false;
            if (mMediaPlayer != null) mMediaPlayer.seekTo(mSeekPosition);
        }
        return handled || super.onTouchEvent(event);
    }
}
