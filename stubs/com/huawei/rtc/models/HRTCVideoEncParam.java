// Stand-in for the Huawei HRTC SDK 2.x: the video encoder settings of one stream.
package com.huawei.rtc.models;

import com.huawei.rtc.utils.HRTCEnums;

public class HRTCVideoEncParam {
    private final HRTCEnums.HRTCStreamType streamType;
    private final int width;
    private final int height;
    private final int frameRate;
    private final int bitrate;

    /**
     * This stub drops minBitrate, maxBitrate and disableAdjustRes, which the SDK's class keeps as
     * encoder settings.
     */
    public HRTCVideoEncParam(HRTCEnums.HRTCStreamType streamType, int width, int height, int frameRate,
                             int minBitrate, int bitrate, int maxBitrate, boolean disableAdjustRes) {
        this.streamType = streamType;
        this.width = width;
        this.height = height;
        this.frameRate = frameRate;
        this.bitrate = bitrate;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getFrameRate() {
        return frameRate;
    }

    public int getBitrate() {
        return bitrate;
    }
}
