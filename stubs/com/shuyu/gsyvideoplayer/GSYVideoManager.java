// Stand-in for the list video player library's video manager (GSYVideoManager of GSYVideoPlayer, not on Maven
// Central): instance() is the one manager, initContext gives it the application context, onPause() pauses and
// releaseAllVideos() releases the player it holds.
package com.shuyu.gsyvideoplayer;

import android.content.Context;
import android.media.MediaPlayer;

public class GSYVideoManager {
    private static final GSYVideoManager instance = new GSYVideoManager();
    public Context context;
    public MediaPlayer player;

    public static GSYVideoManager instance() {
        return instance;
    }

    public void initContext(Context context) {
        this.context = context;
    }

    public static void onPause() {
        if (instance.player != null && instance.player.isPlaying()) instance.player.pause();
    }

    public static void releaseAllVideos() {
        if (instance.player != null) instance.player.release();
        instance.player = null;
    }
}
