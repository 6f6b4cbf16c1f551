package com.zalnotra.weplayer.videocontroller;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * The control layer of the record players: the standard controls with a playback speed that stays chosen across
 * videos and goes back to normal when the player resets.
 */
public class DefinitionController extends StandardVideoController {
    private float mSpeed = 1f;

    public DefinitionController(@NonNull Context context) {
        super(context);
    }

    /** Applies the chosen speed to the player. */
    public void setSpeed() {
        if (mMediaPlayer != null) mMediaPlayer.setSpeed(mSpeed);
    }

    public void setSpeed(float speed) {
        mSpeed = speed;
        setSpeed();
    }

    /** Back to normal speed. */
    public void resetSpeed() {
        setSpeed(1f);
    }
}
