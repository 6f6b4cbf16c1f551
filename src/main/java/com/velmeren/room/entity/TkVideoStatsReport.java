package com.velmeren.room.entity;

/**
 * Adds frame size, frame rate and keyframe request counters to the base report. Like the audio
 * report, the level uses a different scale on the sender and on the receiver.
 */
public class TkVideoStatsReport extends TKBaseStatsReport {

    /**
     * 接收端：丢失关键帧总数
     */
    public long googPlisCount;
    /**
     * 接收端：丢失参考帧总数
     */
    public long googFirsCount;
    /**
     * 摄像机采集帧率
     */
    public long frameRate;

    /**
     * 采集到的图像宽度
     */
    public long farmeWidth;

    /**
     * 采集到的图像高度
     */
    public long farmeHeight;

    /**
     * 发送端：nNetworkLevel 1：EXCELLENT  2：GOOD  3：ACCEPTED  4:BAD  5:VERY BAD  6:DOWN
     * 接收端：
     * nNetworkLevel 1：MAX  2: >= 200ms   3:>= 400ms   4:>= 600ms   5:>= 800ms  6: >=1000ms 7:Extremely bad
     */
    public int videoNetLevel;//网络质量等级

    /**
     * Resets the base counters, the frame size, the frame rate and the level.
     */
    @Override
    public void clear() {
        super.clear();
        farmeHeight = 0;
        farmeWidth = 0;
        frameRate = 0;
        videoNetLevel = 0;
    }

    /**
     * The output omits googPlisCount and googFirsCount.
     */
    @Override
    public String toString() {
        return super.toString() + ""
            + ",frameRate = " + frameRate + ""
            + ",farmeWidth = " + farmeWidth + ""
            + ",farmeHeight = " + farmeHeight + ""
            + ",video_net_level = " + videoNetLevel;
    }
}
