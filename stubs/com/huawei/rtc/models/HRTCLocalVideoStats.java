// Stand-in for the Huawei HRTC SDK 2.x: one entry of the periodic LocalVideo statistics.
package com.huawei.rtc.models;

public class HRTCLocalVideoStats {
    private int bitRate;
    private int frameRate;
    private int width;
    private int height;
    private int packetLoss;

    public int getBitRate() {
        return bitRate;
    }

    public void setBitRate(int bitRate) {
        this.bitRate = bitRate;
    }

    public int getFrameRate() {
        return frameRate;
    }

    public void setFrameRate(int frameRate) {
        this.frameRate = frameRate;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    /**
     * Always 0 in this stub, since nothing sets it; the SDK fills it in.
     */
    public int getPacketLoss() {
        return packetLoss;
    }
}
