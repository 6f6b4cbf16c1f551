// Stand-in for the NetEase NERtc SDK 4.x (com.netease.lava.nertc.sdk), called by its one-letter member names as the app has them: one sent video layer;
// b/c = width/height, d = sent bitrate, e = encoder fps, f = capture fps, g = target bitrate,
// h = encoded bitrate, i = sent fps, j = render fps.
package com.netease.lava.nertc.sdk.stats;

public class NERtcVideoLayerSendStats {
    public int b;
    public int c;
    public int d;
    public int e;
    public int f;
    public int g;
    public int h;
    public int i;
    public int j;
}
