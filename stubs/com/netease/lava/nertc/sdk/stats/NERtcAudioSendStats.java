// Stand-in for the NetEase NERtc SDK 4.x (com.netease.lava.nertc.sdk), called by its one-letter member names as the app has them: local audio stats;
// a = bitrate (kbps), b = loss rate (%), e = channels, f = sample rate.
package com.netease.lava.nertc.sdk.stats;

public class NERtcAudioSendStats {
    public int a;
    public int b;
    public int e;
    public int f;
}
