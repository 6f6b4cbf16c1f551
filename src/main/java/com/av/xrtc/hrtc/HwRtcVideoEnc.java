/*
 * Maps each generic VideoEncodeType to the HRTC SDK settings used for it: a stream type tier plus
 * width, height, frame rate and bit rate. Callers look up a row with getVideoConEncode and read
 * its getters, and a type with no row comes back as the 240p row. The tiers follow the table: 120p
 * and 180p rows use SD, 240p and 360p rows use HD, and 480p and above use FHD. The setters write
 * into the shared enum constant, so any change is seen by every later lookup in the process.
 */
package com.av.xrtc.hrtc;

import static com.av.xrtc.type.VideoEncodeType.*;
import static com.huawei.rtc.utils.HRTCEnums.HRTCStreamType.*;

import com.av.xrtc.type.VideoEncodeType;
import com.huawei.rtc.utils.HRTCEnums;

/**
 * xrtc视频编码配置表
 */

public enum HwRtcVideoEnc {


    /**
     * Arguments in order are generic encode type, HRTC stream type, width, height, frame rate and
     * bit rate; several rows share a resolution and differ only in frame rate or bit rate, e.g.
     * the 640 by 360 rows run at 15, 24 or 30 frames.
     */
    HW_VC120P(VIDEO_ENCODE_120P,HRTC_STREAM_TYPE_SD, 160, 120, 15, 65),

    HW_VC120P_3(VIDEO_ENCODE_120P_3,HRTC_STREAM_TYPE_SD, 160, 120, 15, 64),

    HW_VC180P(VIDEO_ENCODE_180P,HRTC_STREAM_TYPE_SD, 320, 180, 15, 140),

    HW_VC180P_3(VIDEO_ENCODE_180P_3,HRTC_STREAM_TYPE_SD, 240, 180, 15, 100),

    HW_VC180P_4(VIDEO_ENCODE_180P_4,HRTC_STREAM_TYPE_SD, 240, 180, 15, 120),

    HW_VC240P(VIDEO_ENCODE_240P,HRTC_STREAM_TYPE_HD, 320, 240, 15, 200),

    HW_VC240P_3(VIDEO_ENCODE_240P_3,HRTC_STREAM_TYPE_HD, 320, 240, 15, 140),

    HW_VC240P_4 (VIDEO_ENCODE_240P_4,HRTC_STREAM_TYPE_HD, 320, 240, 15, 220),

    HW_VC360P (VIDEO_ENCODE_360P,HRTC_STREAM_TYPE_HD, 640, 360, 15, 400),

    HW_VC360P_3 (VIDEO_ENCODE_360P_3,HRTC_STREAM_TYPE_HD, 480, 360, 15, 260),

    HW_VC360P_4 (VIDEO_ENCODE_360P_4,HRTC_STREAM_TYPE_HD, 640, 360, 30, 600),

    HW_VC360P_6 (VIDEO_ENCODE_360P_6,HRTC_STREAM_TYPE_HD, 480, 360, 30, 400),

    HW_VC360P_7 (VIDEO_ENCODE_360P_7,HRTC_STREAM_TYPE_HD, 480, 360, 15, 320),

    HW_VC360P_8 (VIDEO_ENCODE_360P_8,HRTC_STREAM_TYPE_HD, 480, 360, 30, 490),

    HW_VC360P_9 (VIDEO_ENCODE_360P_9,HRTC_STREAM_TYPE_HD, 640, 360, 15, 800),

    HW_VC360P_10(VIDEO_ENCODE_360P_10,HRTC_STREAM_TYPE_HD, 640, 360, 24, 800),

    HW_VC360P_11(VIDEO_ENCODE_360P_11,HRTC_STREAM_TYPE_HD, 640, 360, 24, 1000),

    HW_VC480P (VIDEO_ENCODE_480P,HRTC_STREAM_TYPE_FHD, 640, 480, 15, 500),

    HW_VC480P_2(VIDEO_ENCODE_480P_2,HRTC_STREAM_TYPE_FHD, 640, 480, 30, 1000),

    HW_VC480P_3(VIDEO_ENCODE_480P_3,HRTC_STREAM_TYPE_FHD, 640, 480, 15, 400),

    HW_VC480P_4(VIDEO_ENCODE_480P_4,HRTC_STREAM_TYPE_FHD, 640, 480, 30, 750),

    HW_VC480P_6(VIDEO_ENCODE_480P_6,HRTC_STREAM_TYPE_FHD, 640, 480, 30, 600),

    HW_VC480P_8(VIDEO_ENCODE_480P_8,HRTC_STREAM_TYPE_FHD, 640, 480, 15, 610),

    HW_VC480P_9  (VIDEO_ENCODE_480P_9,HRTC_STREAM_TYPE_FHD, 640, 480, 30, 930),

    HW_VC480P_10 (VIDEO_ENCODE_480P_10,HRTC_STREAM_TYPE_FHD, 640, 480, 10, 400),

    HW_VC720P (VIDEO_ENCODE_720P,HRTC_STREAM_TYPE_FHD, 1280, 720, 15, 1130),

    HW_VC720P_2 (VIDEO_ENCODE_720P_2,HRTC_STREAM_TYPE_FHD, 1280, 720, 30, 2000),

    HW_VC720P_3 (VIDEO_ENCODE_720P_3,HRTC_STREAM_TYPE_FHD, 1280, 720, 30, 1710),

    HW_VC720P_5 (VIDEO_ENCODE_720P_5,HRTC_STREAM_TYPE_FHD, 960, 720, 15, 910),

    HW_VC720P_6 (VIDEO_ENCODE_720P_6,HRTC_STREAM_TYPE_FHD, 960, 720, 30, 1380),

    HW_VC1080P (VIDEO_ENCODE_1080,HRTC_STREAM_TYPE_FHD, 1280, 720, 15, 2080),

    HW_VC1080P_2 (VIDEO_ENCODE_1080_2,HRTC_STREAM_TYPE_FHD, 1280, 720, 30, 3000),

    ;


    /**
     * Fields are non-final so the setters below can rewrite them; encodeType is the field
     * getVideoConEncode matches against.
     */
    private VideoEncodeType encodeType;
    private HRTCEnums.HRTCStreamType streamType;
    private int width;
    private int height;
    private int frameRate;
    private int bitRate;



    HwRtcVideoEnc(VideoEncodeType encodeType, HRTCEnums.HRTCStreamType streamType, int width, int height, int frameRate, int bitRate) {
        this.encodeType = encodeType;
        this.streamType = streamType;
        this.width = width;
        this.height = height;
        this.frameRate = frameRate;
        this.bitRate = bitRate;
    }

    /**
     * Linear scan in declaration order that returns the first row whose encode type is the same
     * constant as the argument; e.g. VIDEO_ENCODE_360P_4 gives HW_VC360P_4, which is 640 by 360 at
     * 30 frames with bit rate 600. If setEncodeType gave two rows the same type, the earlier row
     * wins.
     */
    public static HwRtcVideoEnc getVideoConEncode(VideoEncodeType videoEncodeType) {
        for (HwRtcVideoEnc value : HwRtcVideoEnc.values()) {
            if (value.getEncodeType() == videoEncodeType) {
                return value;
            }
        }
        // Fallback for a type with no row, including null while no row's type has been set to
        // null: 320 by 240, HD, 15 frames, bit rate 200.
        return HW_VC240P;
    }

    public int getBitRate() {
        return bitRate;
    }

    public VideoEncodeType getEncodeType() {
        return encodeType;
    }

    public int getFrameRate() {
        return frameRate;
    }

    public int getHeight() {
        return height;
    }

    public HRTCEnums.HRTCStreamType getStreamType() {
        return streamType;
    }

    public int getWidth() {
        return width;
    }

    /**
     * Enum constants are single shared instances, so a value changed here stays changed for every
     * caller for the rest of the process.
     */
    public void setBitRate(int bitRate) {
        this.bitRate = bitRate;
    }

    public void setEncodeType(VideoEncodeType encodeType) {
        this.encodeType = encodeType;
    }

    public void setFrameRate(int frameRate) {
        this.frameRate = frameRate;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setStreamType(HRTCEnums.HRTCStreamType streamType) {
        this.streamType = streamType;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
