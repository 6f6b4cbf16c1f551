// Stand-in for the NetEase NERtc SDK 4.x (com.netease.lava.nertc.sdk): one remote user's audio stats, with the fields the app reads under their SDK names
// (kbps = bitrate).
package com.netease.lava.nertc.sdk.stats;

public class NERtcAudioRecvStats {
    public long uid;
    public int kbps;
    public int lossRate;
    public int frozenRate;
}
