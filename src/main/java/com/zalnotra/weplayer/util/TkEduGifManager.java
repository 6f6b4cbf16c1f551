/*
 * Plays a 600 ms float-up-and-fade animation on a view through one shared instance. The set moves
 * the view up by its own height while its alpha goes from 1 to 0, and the view is made visible
 * first so the animation shows.
 */
package com.zalnotra.weplayer.util;

import android.app.Activity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

/** The small animations of the rewards: a reward taken back floats up and fades out of its row. */
public class TkEduGifManager {
    private static final TkEduGifManager INSTANCE = new TkEduGifManager();

    public static TkEduGifManager getInstance() {
        return INSTANCE;
    }

    public void onDelGiftNumber(Activity activity, View view) {
        // A missing view or activity, or an activity that is finishing, skips the animation.
        if (view == null || activity == null || activity.isFinishing()) return;
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1));
        set.addAnimation(new AlphaAnimation(1, 0));
        set.setDuration(600);
        view.setVisibility(View.VISIBLE);
        view.startAnimation(set);
    }
}
