// Stand-in for the NetEase NERtc SDK 4.x (com.netease.lava.nertc.sdk), called by its one-letter member names as the app has them: one received video layer;
// b/c = width/height, d = bitrate, f = loss rate, g = decoder fps, h = render fps, i = frozen time (ms), j = frozen rate.
package com.netease.lava.nertc.sdk.stats;

public class NERtcVideoLayerRecvStats {
    public int b;
    public int c;
    public int d;
    public int f;
    public int g;
    public int h;
    public long i;
    public int j;
}
