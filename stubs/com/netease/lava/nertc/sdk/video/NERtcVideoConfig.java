// Stand-in for the NetEase NERtc SDK 4.x (com.netease.lava.nertc.sdk), called by its one-letter member names as the app has them: the local video settings;
// a = video profile, b = frame rate, d = bitrate (kbps), f = width, g = height.
package com.netease.lava.nertc.sdk.video;

public class NERtcVideoConfig extends NERtcEncodeConfig {
    public int a = 2;
    public NERtcVideoFrameRate b = NERtcVideoFrameRate.FRAME_RATE_FPS_15;
    public int d;
    public int f = 640;
    public int g = 360;
}
