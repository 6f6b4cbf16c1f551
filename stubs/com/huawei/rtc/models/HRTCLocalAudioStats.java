// Stand-in for the Huawei HRTC SDK 2.x: one entry of the periodic LocalAudio statistics.
package com.huawei.rtc.models;

public class HRTCLocalAudioStats {
    private int channels;
    private int sampleRate;
    private int bitRate;
    private int packetLoss;

    public int getChannels() {
        return channels;
    }

    public void setChannels(int channels) {
        this.channels = channels;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public void setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
    }

    public int getBitRate() {
        return bitRate;
    }

    public void setBitRate(int bitRate) {
        this.bitRate = bitRate;
    }

    /**
     * Always 0 in this stub, since nothing sets it; the SDK fills it in.
     */
    public int getPacketLoss() {
        return packetLoss;
    }
}
