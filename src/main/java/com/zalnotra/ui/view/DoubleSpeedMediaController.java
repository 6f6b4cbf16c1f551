/*
 * A MediaController subclass whose constructors and setMediaPlayer pass straight to the platform
 * MediaController, adding no behavior of its own.
 */
package com.zalnotra.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.MediaController;

public class DoubleSpeedMediaController extends MediaController {
    public DoubleSpeedMediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DoubleSpeedMediaController(Context context, boolean useFastForward) {
        super(context, useFastForward);
    }

    public DoubleSpeedMediaController(Context context) {
        super(context);
    }


    @Override
    public void setMediaPlayer(MediaPlayerControl player) {
        // Only forwards the player to the base class, which drives play, pause and seeking through
        // it.
        super.setMediaPlayer(player);
    }


}
