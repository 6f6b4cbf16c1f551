/*
 * Gives the single shared instance and starts an endless spin on the loading image.
 */
package com.zalnotra.tools;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

/** The classroom's look: the loading spinner. */
public class SkinTool {
    private static final SkinTool INSTANCE = new SkinTool();

    public static SkinTool getmInstance() {
        return INSTANCE;
    }

    /** Turns the loading image round and round. */
    public void setLoadingSkin(Context context, ImageView loading) {
        if (loading == null) return;
        // The pivot is the image's own center (0.5, 0.5), so it turns in place.
        RotateAnimation spin = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        spin.setDuration(1000);
        // It repeats until the view's animation is cleared or replaced; a second call starts a new
        // spin in place of the old.
        spin.setRepeatCount(Animation.INFINITE);
        // A linear rate keeps the speed even, one full turn per second, with no easing at each
        // turn.
        spin.setInterpolator(new LinearInterpolator());
        loading.startAnimation(spin);
    }
}
