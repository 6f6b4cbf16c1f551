/*
 * Holds a table of video encoder presets keyed by xrtc VideoEncodeType, each row giving a profile
 * number, width, height, frame rate and bitrate. getVideoConEncode finds the row for a requested
 * type and falls back to WY_VC240P when no row matches. The setters change enum constants, which
 * exist once per process, so a change made through one lookup is seen by every later lookup and
 * every holder of that constant.
 */
package com.av.xrtc.nertc;

import com.av.xrtc.type.VideoEncodeType;

import static com.av.xrtc.type.VideoEncodeType.*;

public enum WyRtcVideoEnc {
    /**
     * Columns follow the constructor order: encodeType, videoProfile, width, height, frameRate,
     * bitRate. videoProfile is 0 for the 120p rows, 1 for 180p and 240p, 2 for 360p and 480p, 3
     * for 720p and 4 for the 1080 rows.
     */
    WY_VC120P(VIDEO_ENCODE_120P, 0, 160, 120, 15, 65),
    WY_VC120P_3(VIDEO_ENCODE_120P_3, 0, 160, 120, 15, 64),
    WY_VC180P(VIDEO_ENCODE_180P, 1, 320, 180, 15, 140),
    WY_VC180P_3(VIDEO_ENCODE_180P_3, 1, 240, 180, 15, 100),
    WY_VC180P_4(VIDEO_ENCODE_180P_4, 1, 240, 180, 15, 120),
    WY_VC240P(VIDEO_ENCODE_240P, 1, 320, 240, 15, 200),
    WY_VC240P_3(VIDEO_ENCODE_240P_3, 1, 320, 240, 15, 140),
    WY_VC240P_4(VIDEO_ENCODE_240P_4, 1, 320, 240, 15, 220),
    WY_VC360P(VIDEO_ENCODE_360P, 2, 640, 360, 15, 400),
    WY_VC360P_3(VIDEO_ENCODE_360P_3, 2, 480, 360, 15, 260),
    WY_VC360P_4(VIDEO_ENCODE_360P_4, 2, 640, 360, 30, 600),
    WY_VC360P_6(VIDEO_ENCODE_360P_6, 2, 480, 360, 30, 400),
    WY_VC360P_7(VIDEO_ENCODE_360P_7, 2, 480, 360, 15, 320),
    WY_VC360P_8(VIDEO_ENCODE_360P_8, 2, 480, 360, 30, 490),
    WY_VC360P_9(VIDEO_ENCODE_360P_9, 2, 640, 360, 15, 800),
    WY_VC360P_10(VIDEO_ENCODE_360P_10, 2, 640, 360, 24, 800),
    WY_VC360P_11(VIDEO_ENCODE_360P_11, 2, 640, 360, 24, 1000),
    WY_VC480P(VIDEO_ENCODE_480P, 2, 640, 480, 15, 500),
    WY_VC480P_2(VIDEO_ENCODE_480P_2, 2, 640, 480, 30, 1000),
    WY_VC480P_3(VIDEO_ENCODE_480P_3, 2, 640, 480, 15, 400),
    WY_VC480P_4(VIDEO_ENCODE_480P_4, 2, 640, 480, 30, 750),
    WY_VC480P_6(VIDEO_ENCODE_480P_6, 2, 640, 480, 30, 600),
    WY_VC480P_8(VIDEO_ENCODE_480P_8, 2, 640, 480, 15, 610),
    WY_VC480P_9(VIDEO_ENCODE_480P_9, 2, 640, 480, 30, 930),
    WY_VC480P_10(VIDEO_ENCODE_480P_10, 2, 640, 480, 10, 400),
    WY_VC720P(VIDEO_ENCODE_720P, 3, 1280, 720, 15, 1130),
    WY_VC720P_2(VIDEO_ENCODE_720P_2, 3, 1280, 720, 30, 2000),
    WY_VC720P_3(VIDEO_ENCODE_720P_3, 3, 1280, 720, 30, 1710),
    WY_VC720P_5(VIDEO_ENCODE_720P_5, 3, 960, 720, 15, 910),
    WY_VC720P_6(VIDEO_ENCODE_720P_6, 3, 960, 720, 30, 1380),
    WY_VC1080P(VIDEO_ENCODE_1080, 4, 1280, 720, 15, 2080),
    WY_VC1080P_2(VIDEO_ENCODE_1080_2, 4, 1280, 720, 30, 3000);

    /**
     * The fields are not final so that the setters below can overwrite them.
     */
    private VideoEncodeType encodeType;
    private int videoProfile;
    private int width;
    private int height;
    private int frameRate;
    private int bitRate;

    WyRtcVideoEnc(VideoEncodeType encodeType, int videoProfile, int width, int height, int frameRate, int bitRate) {
        this.encodeType = encodeType;
        this.videoProfile = videoProfile;
        this.width = width;
        this.height = height;
        this.frameRate = frameRate;
        this.bitRate = bitRate;
    }

    /**
     * Scans values() in declaration order and returns the first row whose encodeType is the same
     * constant as type; VIDEO_ENCODE_360P_4 gives WY_VC360P_4 with 640x360, 30 and 600. If
     * setEncodeType has given two rows the same type, the earlier row wins.
     */
    public static WyRtcVideoEnc getVideoConEncode(VideoEncodeType type) {
        for (WyRtcVideoEnc enc : WyRtcVideoEnc.values()) {
            if (enc.getEncodeType() == type) {
                return enc;
            }
        }
        // A null type, or a type that no row carries, lands here, so callers never receive null
        // and get 320x240 at 15 with bitrate 200.
        return WY_VC240P;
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

    public int getVideoProfile() {
        return videoProfile;
    }

    public int getWidth() {
        return width;
    }

    /**
     * This writes to the shared constant for the rest of the process, so every later
     * getVideoConEncode result for this row carries the new bitrate.
     */
    public void setBitRate(int bitRate) {
        this.bitRate = bitRate;
    }

    /**
     * This changes which requested type getVideoConEncode matches this row against.
     */
    public void setEncodeType(VideoEncodeType encodeType) {
        this.encodeType = encodeType;
    }

    public void setFrameRate(int frameRate) {
        this.frameRate = frameRate;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setVideoProfile(int videoProfile) {
        this.videoProfile = videoProfile;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
