// Stands in for Tencent LiteAV's base and VOD player (com.tencent.rtmp): no licence service and no playback.
package com.tencent.rtmp;

import android.content.Context;

public class TXVodPlayer {
    private ITXVodPlayListener listener;

    public TXVodPlayer(Context context) {
    }

    public void setVodListener(ITXVodPlayListener listener) {
        this.listener = listener;
    }

    public void setPlayerView(com.tencent.rtmp.ui.TXCloudVideoView view) {
    }

    /** Nothing is played here: 0 (started) is answered and no play event follows. */
    public int startVodPlay(String url) {
        return 0;
    }

    public void pause() {
    }

    public void resume() {
    }

    public int stopPlay(boolean clearLastFrame) {
        return 0;
    }
}
