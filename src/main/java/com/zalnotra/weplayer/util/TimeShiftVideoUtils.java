/*
 * Holds one shared TXVodPlayer for time-shifted playback. onCreatePlayer releases any earlier
 * player and builds a new one bound to the given view and listener, and the play, pause, resume
 * and stop calls act on it. Each call does nothing before onCreatePlayer or after onRelease.
 */
package com.zalnotra.weplayer.util;

import android.content.Context;

import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

/** The large class's time-shift player: plays the live stream from some seconds back, and goes back to live. */
public class TimeShiftVideoUtils {
    private static final TimeShiftVideoUtils INSTANCE = new TimeShiftVideoUtils();
    private TXVodPlayer player;

    public static TimeShiftVideoUtils getInstance() {
        return INSTANCE;
    }

    public void onCreatePlayer(Context context, TXCloudVideoView view, ITXVodPlayListener listener) {
        // Releasing first keeps at most one player alive; otherwise the previous one would be
        // dropped without being stopped.
        onRelease();
        player = new TXVodPlayer(context);
        player.setPlayerView(view);
        player.setVodListener(listener);
    }

    public void playTimeShift(String url) {
        if (player != null) player.startVodPlay(url);
    }

    public void pauseTimeShift() {
        if (player != null) player.pause();
    }

    public void resumeTimeShift() {
        if (player != null) player.resume();
    }

    public void stopTimeShift() {
        if (player != null) player.stopPlay(true);
    }

    public void onRelease() {
        if (player != null) {
            player.stopPlay(true);
            player = null;
        }
    }
}
