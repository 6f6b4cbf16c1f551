// Stands in for the renamed copy of Lottie's LottieAnimationView (com.talmeno.thirdpartysource.lottie): an image view
// whose animation is a timed run (no After Effects rendering) that tells its listeners when it starts and ends.
package com.talmeno.thirdpartysource.lottie;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class LottieAnimationView extends ImageView {
    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(1000);

    public LottieAnimationView(Context context) {
        super(context);
    }

    public LottieAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        autoPlay(attrs);
    }

    public LottieAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        autoPlay(attrs);
    }

    /** app:lottie_autoPlay="true": the animation runs once the view is shown. */
    private void autoPlay(AttributeSet attrs) {
        if (attrs != null && attrs.getAttributeBooleanValue("http://schemas.android.com/apk/res-auto", "lottie_autoPlay", false)) {
            post(this::playAnimation);
        }
    }

    public void playAnimation() {
        animator.start();
    }

    public void cancelAnimation() {
        animator.cancel();
    }

    public void addAnimatorListener(Animator.AnimatorListener listener) {
        animator.addListener(listener);
    }
}
