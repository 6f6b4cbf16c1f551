// Stand-in for GSYVideoPlayer's (not on Maven Central) VideoAllCallBack, the player's events that a screen listens
// to; here only onQuitFullscreen, when the player leaves full screen.
package com.shuyu.gsyvideoplayer.listener;

public interface VideoAllCallBack {
    void onQuitFullscreen(String url, Object... objects);
}
