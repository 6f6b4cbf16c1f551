// Stand-in for the NetEase NERtc SDK 4.x (com.netease.lava.nertc.sdk): one received video layer, with the fields the app reads under their SDK names
// (totalFrozenTime in ms).
package com.netease.lava.nertc.sdk.stats;

public class NERtcVideoLayerRecvStats {
    public int width;
    public int height;
    public int receivedBitrate;
    public int packetLossRate;
    public int decoderOutputFrameRate;
    public int rendererOutputFrameRate;
    public long totalFrozenTime;
    public int frozenRate;
}
