/*
 * Holds one set of call statistics as public mutable fields: byte and packet counters, bitrates,
 * delays, loss rates and quality levels. add() folds another instance's counters into this one,
 * reSet() returns it to its starting values so it can be reused, and toString() prints every
 * field.
 */
package com.velmeren.media.entity;

public class RtcStats {
    public long outBytes;
    public long inBytes;
    public long outPackets;
    public long inPackets;
    public long outAudioBitRate;
    public long inAudioBitRate;
    public long outVideoBitRate;
    public long inVideoBitRate;
    public long audioDelay;
    public long videoDelay;

    /**
     * Neither add() nor reSet() touches duration, so it keeps whatever value was last assigned.
     */
    public long duration;
    public float outAudioPacketLostRate;
    public float inAudioPacketLostRate;
    public float outVideoPacketLostRate;
    public float inVideoPacketLostRate;
    /**
     * The quality fields start at 1, not 0, and reSet() restores that same value.
     */
    public int outNetQuality = 1;
    public int inNetQuality = 1;
    public int netQuality = 1;

    /**
     * Sums only the ten long fields; loss rates, quality levels and duration stay as they were.
     * Bitrates and delays are added rather than averaged, so an audioDelay of 40 plus 60 gives
     * 100. A null argument throws NullPointerException, and long sums wrap silently on overflow.
     */
    public void add(RtcStats stats) {
        this.outBytes += stats.outBytes;
        this.inBytes += stats.inBytes;
        this.outPackets += stats.outPackets;
        this.inPackets += stats.inPackets;
        this.outAudioBitRate += stats.outAudioBitRate;
        this.inAudioBitRate += stats.inAudioBitRate;
        this.outVideoBitRate += stats.outVideoBitRate;
        this.inVideoBitRate += stats.inVideoBitRate;
        this.audioDelay += stats.audioDelay;
        this.videoDelay += stats.videoDelay;
    }

    /**
     * Zeroes counters and loss rates and sets quality back to 1, leaving duration unchanged.
     */
    public void reSet() {
        this.outBytes = 0;
        this.inBytes = 0;
        this.outPackets = 0;
        this.inPackets = 0;
        this.outAudioBitRate = 0;
        this.inAudioBitRate = 0;
        this.outVideoBitRate = 0;
        this.inVideoBitRate = 0;
        this.audioDelay = 0;
        this.videoDelay = 0;
        this.outAudioPacketLostRate = 0.0f;
        this.inAudioPacketLostRate = 0.0f;
        this.outVideoPacketLostRate = 0.0f;
        this.inVideoPacketLostRate = 0.0f;
        this.outNetQuality = 1;
        this.inNetQuality = 1;
        this.netQuality = 1;
    }

    @Override
    public String toString() {
        return "RtcStats{" +
                "outBytes=" + outBytes +
                ", inBytes=" + inBytes +
                ", outPackets=" + outPackets +
                ", inPackets=" + inPackets +
                ", outAudioBitRate=" + outAudioBitRate +
                ", inAudioBitRate=" + inAudioBitRate +
                ", outVideoBitRate=" + outVideoBitRate +
                ", inVideoBitRate=" + inVideoBitRate +
                ", audioDelay=" + audioDelay +
                ", videoDelay=" + videoDelay +
                ", duration=" + duration +
                ", outAudioPacketLostRate=" + outAudioPacketLostRate +
                ", inAudioPacketLostRate=" + inAudioPacketLostRate +
                ", outVideoPacketLostRate=" + outVideoPacketLostRate +
                ", inVideoPacketLostRate=" + inVideoPacketLostRate +
                ", outNetQuality=" + outNetQuality +
                ", inNetQuality=" + inNetQuality +
                ", netQuality=" + netQuality +
                '}';
    }
}
