/*
 * Inflates a loading layout into itself, finds the image with id defaultPageIv and spins it from
 * construction onward. start builds a fresh endless rotation on that image and stop clears it.
 * getImageView exposes the image so callers can change what spins.
 */
package com.pritalio.libclass.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pritalio.libclass.R;

public class XLoadingView extends LinearLayout {
    private TextView mTipTv;
    private int mTheme;
    private boolean isDark;
    private ImageView mImageView;

    public XLoadingView(@NonNull Context context) {
        super(context);
        init(null);
    }

    public XLoadingView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public XLoadingView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        //视图层镶嵌
        LayoutInflater.from(getContext()).inflate(R.layout.xdy_loading_layout, this);
        this.mImageView = findViewById(R.id.defaultPageIv);
        // The spinner runs as soon as the view is built, so callers only need stop, and start to
        // resume.
        start();
    }

    public ImageView getImageView() {
        return mImageView;
    }

    public void start() {
        // Pivots at half the view's own width and height, so the image turns around its centre.
        Animation operatingAnim = new RotateAnimation(0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // One full turn takes 440 ms and restarts endlessly. The linear interpolator keeps the
        // speed even, with no easing at each turn.
        operatingAnim.setDuration(440);
        operatingAnim.setRepeatMode(Animation.RESTART);
        operatingAnim.setRepeatCount(Animation.INFINITE);
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
        mImageView.startAnimation(operatingAnim); // 开始动画
    }

    public void stop() {
        // Removes the running rotation. A later start creates a new animation from angle 0.
        mImageView.clearAnimation();
    }
}
