// Stand-in for the NetEase NERtc SDK 4.x (com.netease.lava.nertc.sdk), called by its one-letter member names as the app has them: one remote user's audio stats;
// a = uid, b = bitrate, c = loss rate, f = frozen rate.
package com.netease.lava.nertc.sdk.stats;

public class NERtcAudioRecvStats {
    public long a;
    public int b;
    public int c;
    public int f;
}
