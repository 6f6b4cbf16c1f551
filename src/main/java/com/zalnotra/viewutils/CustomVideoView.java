/*
 * Overrides VideoView's pause and start to call the registered PlayPauseListener after the
 * superclass call. The listener therefore fires on every call from any caller, whether or not the
 * playback state changed.
 */
package com.zalnotra.viewutils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/** A VideoView that tells when it is paused and started. */
public class CustomVideoView extends VideoView {
    public interface PlayPauseListener {
        void onPause();

        void onPlay();
    }

    private PlayPauseListener listener;

    public CustomVideoView(Context context) {
        super(context);
    }

    public CustomVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPlayPauseListener(PlayPauseListener listener) {
        this.listener = listener;
    }

    @Override
    public void pause() {
        super.pause();
        if (listener != null) listener.onPause();
    }

    @Override
    public void start() {
        super.start();
        if (listener != null) listener.onPlay();
    }
}
