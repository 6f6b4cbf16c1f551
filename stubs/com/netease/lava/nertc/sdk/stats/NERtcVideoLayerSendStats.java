// Stand-in for the NetEase NERtc SDK 4.x (com.netease.lava.nertc.sdk): one sent video layer, with the fields the app reads under their SDK names
// (bitrates in kbps: sendBitrate sent, targetBitrate the encoder's target, encoderBitrate encoded).
package com.netease.lava.nertc.sdk.stats;

public class NERtcVideoLayerSendStats {
    public int width;
    public int height;
    public int sendBitrate;
    public int encoderOutputFrameRate;
    public int captureFrameRate;
    public int targetBitrate;
    public int encoderBitrate;
    public int sentFrameRate;
    public int renderFrameRate;
}
