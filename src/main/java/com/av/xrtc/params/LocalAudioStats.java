package com.av.xrtc.params;

/**
 * Local audio statistics of one report, in the engine-neutral form (bitrates in kbps, loss in percent).
 */
public class LocalAudioStats {
    public int numChannels;
    public int sentSampleRate;
    public int sentBitrate;
    public int txPacketLossRate;

    public void setNumChannels(int numChannels) {
        this.numChannels = numChannels;
    }

    public void setSentSampleRate(int sentSampleRate) {
        this.sentSampleRate = sentSampleRate;
    }

    public void setSentBitrate(int sentBitrate) {
        this.sentBitrate = sentBitrate;
    }

    public void setTxPacketLossRate(int txPacketLossRate) {
        this.txPacketLossRate = txPacketLossRate;
    }
}
