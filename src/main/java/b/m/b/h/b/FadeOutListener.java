/*
 * Animation listener that sets the register screen's tips layout to GONE when a fade ends, so it
 * stops taking up space.
 */
package b.m.b.h.b;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.main.online.view.activity.Act_Register;

/**
 * 提示淡出后把它收起
 */
public class FadeOutListener extends AnimatorListenerAdapter {

    private final Act_Register activity;

    public FadeOutListener(Act_Register activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.binding.tipsLayout.setVisibility(View.GONE);
    }
}
