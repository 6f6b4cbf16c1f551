// Stand-in for the Huawei HRTC SDK 2.x: one entry of the periodic RemoteVideo statistics.
package com.huawei.rtc.models;

public class HRTCRemoteVideoStats {
    private String userId;
    private int delay;
    private int width;
    private int height;
    private int bitRate;
    private int frameRate;
    private int packetLoss;

    public String getUserId() {
        return userId;
    }

    public int getDelay() {
        return delay;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getBitRate() {
        return bitRate;
    }

    public int getFrameRate() {
        return frameRate;
    }

    public int getPacketLoss() {
        return packetLoss;
    }
}
