// Stands in for Tencent LiteAV's base and VOD player (com.tencent.rtmp): no licence service and no playback.
package com.tencent.rtmp;

public abstract class TXLiveBaseListener {
    public void onLicenceLoaded(int result, String reason) {
    }
}
