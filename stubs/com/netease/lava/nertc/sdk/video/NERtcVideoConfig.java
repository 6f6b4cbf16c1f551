// Stand-in for the NetEase NERtc SDK 4.x (com.netease.lava.nertc.sdk): the local video settings, with the fields the app sets under their SDK names (bitrate in kbps).
package com.netease.lava.nertc.sdk.video;

public class NERtcVideoConfig extends NERtcEncodeConfig {
    public int videoProfile = 2;
    public NERtcVideoFrameRate frameRate = NERtcVideoFrameRate.FRAME_RATE_FPS_15;
    public int bitrate;
    public int width = 640;
    public int height = 360;
}
