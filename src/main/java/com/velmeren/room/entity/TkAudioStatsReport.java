package com.velmeren.room.entity;

/**
 * Adds jitter and a level. The level's scale differs between the sender and the receiver, and the
 * receiver's scale goes up to 7.
 */
public class TkAudioStatsReport extends TKBaseStatsReport {

    /**
     * 音频抖动延迟
     */
    public long jitter;

    /**
     * 发送端：nNetworkLevel 1：EXCELLENT  2：GOOD  3：ACCEPTED  4:BAD  5:VERY BAD  6:DOWN
     * 接收端：
     * nNetworkLevel 1：MAX  2: >= 200ms   3:>= 400ms   4:>= 600ms   5:>= 800ms  6: >=1000ms 7:Extremely bad
     */
    public int audioNetLevel;

    /**
     * Resets the base counters and then this class's jitter and level.
     */
    @Override
    public void clear() {
        super.clear();
        jitter = 0;
        audioNetLevel = 0;
    }

    @Override
    public String toString() {
        return super.toString() + ""
            + ",jitter = " + jitter + ""
            + ",audio_net_level = " + audioNetLevel;
    }
}
