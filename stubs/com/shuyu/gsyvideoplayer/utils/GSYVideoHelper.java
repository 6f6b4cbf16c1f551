// Stand-in for the list video player library's list helper (GSYVideoHelper of GSYVideoPlayer, not on Maven Central):
// it plays list items in one shared player, with options from its GSYVideoHelperBuilder. c() readies it (a shrunk
// name whose real one is not known), setGsyVideoOptionBuilder sets the options, backFromFull takes back presses while
// the player is full screen, releaseVideoPlayer releases it.
package com.shuyu.gsyvideoplayer.utils;

import android.content.Context;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

public class GSYVideoHelper {
    public final Context context;
    public GSYVideoHelperBuilder options;
    public boolean ready;

    public static class GSYVideoHelperBuilder {
        public boolean hideActionBar, hideStatusBar, needLockFull, cacheWithPlay, rotateViewAuto, showFullAnimation;
        public VideoAllCallBack callback;

        public GSYVideoHelperBuilder setHideActionBar(boolean hide) {
            hideActionBar = hide;
            return this;
        }

        public GSYVideoHelperBuilder setHideStatusBar(boolean hide) {
            hideStatusBar = hide;
            return this;
        }

        public GSYVideoHelperBuilder setNeedLockFull(boolean lock) {
            needLockFull = lock;
            return this;
        }

        public GSYVideoHelperBuilder setCacheWithPlay(boolean cache) {
            cacheWithPlay = cache;
            return this;
        }

        public GSYVideoHelperBuilder setRotateViewAuto(boolean rotate) {
            rotateViewAuto = rotate;
            return this;
        }

        public GSYVideoHelperBuilder setShowFullAnimation(boolean animate) {
            showFullAnimation = animate;
            return this;
        }

        public GSYVideoHelperBuilder setVideoAllCallBack(VideoAllCallBack callback) {
            this.callback = callback;
            return this;
        }
    }

    public GSYVideoHelper(Context context) {
        this.context = context;
    }

    public void c() {
        ready = true;
    }

    public void setGsyVideoOptionBuilder(GSYVideoHelperBuilder options) {
        this.options = options;
    }

    /** Full screen is entered only from the player's own button, which no list row here shows, so back is not taken. */
    public boolean backFromFull() {
        return false;
    }

    public void releaseVideoPlayer() {
        ready = false;
        GSYVideoManager.releaseAllVideos();
    }
}
