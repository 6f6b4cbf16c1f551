/*
 * Holds one sample of media transport statistics as public mutable fields: bitrate, lost and total
 * packet counts, and delay. It also defines the network-quality scale from 1 (excellent) to 6
 * (down). Subclasses add their own fields and extend clear and toString.
 */
package com.velmeren.room.entity;

public class TKBaseStatsReport {

    /**
     * 网络质量优
     */
    public static final int TK_NET_QUALITY_EXCELLENT  = 1;
    /**
     * 网络质量好
     */
    public static final int TK_NET_QUALITY_GOOD       = 2;
    /**
     * 网络质量中等
     */
    public static final int TK_NET_QUALITY_ACCEPTED   = 3;
    /**
     * 网络质量差
     */
    public static final int TK_NET_QUALITY_BAD        = 4;
    /**
     * 网络质量很差
     */
    public static final int TK_NET_QUALITY_VERYBAD    = 5;
    /**
     * 网络质量掉线
     */
    public static final int TK_NET_QUALITY_DOWN       = 6;

    /**
     * 码率
     */
    public long bitsPerSecond;
    /**
     * 丢包总数量
     */
    public long packetsLost;
    /**
     * 总数量
     */
    public long totalPackets;
    /**
     * 延迟
     */
    public long currentDelay;

    /**
     * Zeroes the four counters so the same object can be reused for the next sample; the
     * subclasses call this before resetting their own fields.
     */
    public void clear() {
        bitsPerSecond = 0;
        packetsLost = 0;
        totalPackets = 0;
        currentDelay = 0;
    }

    @Override
    public String toString() {
        return "bitsPerSecond = " + bitsPerSecond + ""
                + ",packetsLost = " + packetsLost + ""
                + ",totalPackets = " + totalPackets + ""
                + ",currentDelay = " + currentDelay;
    }
}
