/*
 * A table of video encoder presets: each constant ties one VideoEncodeType to a width, a height, a
 * frame rate and a bitrate. getVideoConEncode finds the row for a type by linear search, and
 * AgoraEngine reads the width, height and frame rate of that row to configure the SDK encoder. The
 * setters change the one shared enum constant, so any change is seen by every later lookup of that
 * type.
 */
package com.av.xrtc.agora;

import com.av.xrtc.type.VideoEncodeType;

public enum AgoraVideoEnc {
    // 160*120, 15fps, 65Kbps
    AGORA_VC120P(VideoEncodeType.VIDEO_ENCODE_120P, 160, 120, 15, 65),
    // 120*120, 15fps, 50kbps
    AGORA_VC120P_3(VideoEncodeType.VIDEO_ENCODE_120P_3, 120, 120, 15, 50),
    // 320*180, 15fps, 140kbps
    AGORA_VC180P(VideoEncodeType.VIDEO_ENCODE_180P, 320, 180, 15, 140),
    // 180*180, 15fps, 100kbps
    AGORA_VC180P_3(VideoEncodeType.VIDEO_ENCODE_180P_3, 180, 180, 15, 100),
    // 240*180, 15fps, 120kbps
    AGORA_VC180P_4(VideoEncodeType.VIDEO_ENCODE_180P_4, 240, 180, 15, 120),
    // 320*240, 15fps, 200kbps
    AGORA_VC240P(VideoEncodeType.VIDEO_ENCODE_240P, 320, 240, 15, 200),
    // 240*240, 15fps, 140kbps
    AGORA_VC240P_3(VideoEncodeType.VIDEO_ENCODE_240P_3, 240, 240, 15, 140),
    // 424*240, 15fps, 220kbps
    AGORA_VC240P_4(VideoEncodeType.VIDEO_ENCODE_240P_4, 424, 240, 15, 220),
    // 640*360, 15fps, 400kbps
    AGORA_VC360P(VideoEncodeType.VIDEO_ENCODE_360P, 640, 360, 15, 400),
    // 360*360, 15fps, 260kbps
    AGORA_VC360P_3(VideoEncodeType.VIDEO_ENCODE_360P_3, 360, 360, 15, 260),
    // 640*360, 30fps, 600kbps
    AGORA_VC360P_4(VideoEncodeType.VIDEO_ENCODE_360P_4, 640, 360, 30, 600),
    // 360*360, 30fps, 400kbps
    AGORA_VC360P_6(VideoEncodeType.VIDEO_ENCODE_360P_6, 360, 360, 30, 400),
    // 480*360, 15fps, 320kbps
    AGORA_VC360P_7(VideoEncodeType.VIDEO_ENCODE_360P_7, 480, 360, 15, 320),
    // 480*360, 30fps, 490kbps
    AGORA_VC360P_8(VideoEncodeType.VIDEO_ENCODE_360P_8, 480, 360, 30, 490),
    // 640*360, 15fps, 800kbps
    AGORA_VC360P_9(VideoEncodeType.VIDEO_ENCODE_360P_9, 640, 360, 15, 800),
    // 640*360, 24fps, 800kbps
    AGORA_VC360P_10(VideoEncodeType.VIDEO_ENCODE_360P_10, 640, 360, 24, 800),
    // 640*360, 24fps, 1000kbps
    AGORA_VC360P_11(VideoEncodeType.VIDEO_ENCODE_360P_11, 640, 360, 24, 1000),
    // 640*480, 15fps, 500kbps
    AGORA_VC480P(VideoEncodeType.VIDEO_ENCODE_480P, 640, 480, 15, 500),
    // 640*480, 30fps, 1000kbps
    AGORA_VC480P_2(VideoEncodeType.VIDEO_ENCODE_480P_2, 640, 480, 30, 1000),
    // 480*480, 15fps, 400kbps
    AGORA_VC480P_3(VideoEncodeType.VIDEO_ENCODE_480P_3, 480, 480, 15, 400),
    // 640*480, 30fps, 750kbps
    AGORA_VC480P_4(VideoEncodeType.VIDEO_ENCODE_480P_4, 640, 480, 30, 750),
    // 480*480, 30fps, 600kbps
    AGORA_VC480P_6(VideoEncodeType.VIDEO_ENCODE_480P_6, 480, 480, 30, 600),
    // 840*480, 15fps, 610kbps
    AGORA_VC480P_8(VideoEncodeType.VIDEO_ENCODE_480P_8, 840, 480, 15, 610),
    // 840*480, 30fps, 930kbps
    AGORA_VC480P_9(VideoEncodeType.VIDEO_ENCODE_480P_9, 840, 480, 30, 930),
    // 640*480, 10fps, 400kbps
    AGORA_VC480P_10(VideoEncodeType.VIDEO_ENCODE_480P_10, 640, 480, 10, 400),
    // 1280*720, 15fps, 1130kbps
    AGORA_VC720P(VideoEncodeType.VIDEO_ENCODE_720P, 1280, 720, 15, 1130),
    // 1280*720, 30fps, 2000kbps
    AGORA_VC720P_2(VideoEncodeType.VIDEO_ENCODE_720P_2, 1280, 720, 30, 2000),
    // 1280*720, 30fps, 1710kbps
    AGORA_VC720P_3(VideoEncodeType.VIDEO_ENCODE_720P_3, 1280, 720, 30, 1710),
    // 960*720, 15fps, 910kbps
    AGORA_VC720P_5(VideoEncodeType.VIDEO_ENCODE_720P_5, 960, 720, 15, 910),
    // 960*720, 30fps, 1380kbps
    AGORA_VC720P_6(VideoEncodeType.VIDEO_ENCODE_720P_6, 960, 720, 30, 1380),
    // 1920*1080, 15fps, 2080kbps
    AGORA_VC1080P(VideoEncodeType.VIDEO_ENCODE_1080, 1920, 1080, 15, 2080),
    // 1920*1080, 30fps, 3000kbps
    AGORA_VC1080P_2(VideoEncodeType.VIDEO_ENCODE_1080_2, 1920, 1080, 30, 3000),

    ;
    /**
     * The lookup key for getVideoConEncode; if two rows shared a type, the earlier one would win.
     */
    private VideoEncodeType encodeType;
    private int width;
    private int height;
    private int frameRate;
    /**
     * Kilobits per second, as the row comments give it; only getBitRate reads it.
     */
    private int bitRate;

    /**
     * Arguments run type, width, height, fps and kbps; AGORA_VC720P_2, for example, is 1280x720 at
     * 30 fps and 2000 kbps.
     */
    AgoraVideoEnc(VideoEncodeType et, int w, int h, int fr, int br) {
        this.encodeType = et;
        this.width = w;
        this.height = h;
        this.frameRate = fr;
        this.bitRate = br;
    }

    /**
     * Null, or a type no row lists, returns AGORA_VC240P (320x240, 15 fps, 200 kbps) rather than
     * null.
     */
    public static AgoraVideoEnc getVideoConEncode(VideoEncodeType et) {
        for (AgoraVideoEnc v: AgoraVideoEnc.values()) {
            if (v.getEncodeType() == et)
                return v;
        }
        return AgoraVideoEnc.AGORA_VC240P;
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

    public int getWidth() {
        return width;
    }

    /**
     * This and the setters below write into the enum constant shared across the whole process, not
     * into a copy.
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

    public void setWidth(int width) {
        this.width = width;
    }

}
