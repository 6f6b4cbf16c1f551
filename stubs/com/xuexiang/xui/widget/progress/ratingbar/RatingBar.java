// Stand-in for XUI's RatingBar (com.github.xuexiangjys:XUI): a row of five stars showing a rating (halves rounded
// down); a tap sets the rating (not below the minimum) and reports it.
package com.xuexiang.xui.widget.progress.ratingbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class RatingBar extends LinearLayout {
    /**
     * The star count is fixed at five here and no layout attribute is read. XUI's RatingBar can
     * take its star count and star images from attributes.
     */
    private static final int STARS = 5;
    private float mRating;
    private float mMinimumStars;
    private OnRatingChangeListener mListener;

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < STARS; i++) {
            addView(new ImageView(context));
        }
        setRating(0);
    }

    public interface OnRatingChangeListener {
        void onRatingChange(RatingBar ratingBar, float rating);
    }

    public float getRating() {
        return mRating;
    }

    public void setRating(float rating) {
        mRating = Math.max(mMinimumStars, Math.min(STARS, rating));
        // Only whole stars are lit here, so a rating of 3.5 shows three stars. XUI's bar can draw
        // a partly filled star.
        for (int i = 0; i < STARS; i++) {
            ((ImageView) getChildAt(i)).setImageResource(i < (int) mRating ? android.R.drawable.btn_star_big_on
                    : android.R.drawable.btn_star_big_off);
        }
    }

    public void setMinimumStars(float minimumStars) {
        mMinimumStars = minimumStars;
        if (mRating < minimumStars) {
            setRating(minimumStars);
        }
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        mListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isClickable() && mListener == null) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_UP && getWidth() > 0) {
            setRating((float) Math.ceil(event.getX() / getWidth() * STARS));
            if (mListener != null) {
                mListener.onRatingChange(this, mRating);
            }
        }
        return true;
    }
}
