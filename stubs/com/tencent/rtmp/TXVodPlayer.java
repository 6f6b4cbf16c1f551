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
}
