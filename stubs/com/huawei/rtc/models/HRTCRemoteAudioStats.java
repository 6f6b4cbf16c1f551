// Stand-in for the Huawei HRTC SDK 2.x: one entry of the periodic RemoteAudio statistics.
package com.huawei.rtc.models;

public class HRTCRemoteAudioStats {
    private String userId;
    private int delay;
    private int jitter;
    private int packetLoss;
    private int channels;
    private int sampleRate;

    public String getUserId() {
        return userId;
    }

    public int getDelay() {
        return delay;
    }

    public int getJitter() {
        return jitter;
    }

    public int getPacketLoss() {
        return packetLoss;
    }

    public int getChannels() {
        return channels;
    }

    public int getSampleRate() {
        return sampleRate;
    }
}
