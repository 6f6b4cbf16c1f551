/*
 * Table that maps each VideoEncodeType to a TRTC resolution constant, frame rate and bitrate.
 * getVideoConEncode scans values() in declaration order, returns the first entry whose type
 * matches, and falls back to TC_VC240P when none does. Several types share one TRTC size and
 * differ only in fps or bitrate, so the resolution alone does not identify an entry.
 */
package com.av.xrtc.trtc;

import static com.av.xrtc.type.VideoEncodeType.*;
import static com.tencent.trtc.TRTCCloudDef.*;

import com.av.xrtc.type.VideoEncodeType;

/**
 * Encoder presets for TRTC, keyed by VideoEncodeType: TRTC resolution constant, fps and bitrate in
 * kbps. TRTC has a fixed set of resolutions, so sizes it lacks take the nearest one of the same
 * shape (e.g. 424*240 gives 480*270, 360*360 gives 270*270).
 */
public enum TencentVideoEnc {
    TC_VC120P(VIDEO_ENCODE_120P, TRTC_VIDEO_RESOLUTION_160_120, 15, 65),
    TC_VC120P_3(VIDEO_ENCODE_120P_3, TRTC_VIDEO_RESOLUTION_120_120, 15, 50),
    TC_VC180P(VIDEO_ENCODE_180P, TRTC_VIDEO_RESOLUTION_320_180, 15, 140),
    TC_VC180P_3(VIDEO_ENCODE_180P_3, TRTC_VIDEO_RESOLUTION_160_160, 15, 100),
    TC_VC180P_4(VIDEO_ENCODE_180P_4, TRTC_VIDEO_RESOLUTION_240_180, 15, 120),
    TC_VC240P(VIDEO_ENCODE_240P, TRTC_VIDEO_RESOLUTION_320_240, 15, 200),
    /**
     * TC_VC240P_3, TC_VC360P_3 and TC_VC360P_6 all use 270*270; they differ only in fps (15, 15,
     * 30) and bitrate (140, 260, 400).
     */
    TC_VC240P_3(VIDEO_ENCODE_240P_3, TRTC_VIDEO_RESOLUTION_270_270, 15, 140),
    TC_VC240P_4(VIDEO_ENCODE_240P_4, TRTC_VIDEO_RESOLUTION_480_270, 15, 220),
    TC_VC360P(VIDEO_ENCODE_360P, TRTC_VIDEO_RESOLUTION_640_360, 15, 400),
    TC_VC360P_3(VIDEO_ENCODE_360P_3, TRTC_VIDEO_RESOLUTION_270_270, 15, 260),
    /**
     * Same 640*360 as TC_VC360P but at 30 fps and 600 kbps; TC_VC360P_9 to TC_VC360P_11 keep that
     * size at 800 or 1000 kbps.
     */
    TC_VC360P_4(VIDEO_ENCODE_360P_4, TRTC_VIDEO_RESOLUTION_640_360, 30, 600),
    TC_VC360P_6(VIDEO_ENCODE_360P_6, TRTC_VIDEO_RESOLUTION_270_270, 30, 400),
    TC_VC360P_7(VIDEO_ENCODE_360P_7, TRTC_VIDEO_RESOLUTION_480_360, 15, 320),
    TC_VC360P_8(VIDEO_ENCODE_360P_8, TRTC_VIDEO_RESOLUTION_480_360, 30, 490),
    TC_VC360P_9(VIDEO_ENCODE_360P_9, TRTC_VIDEO_RESOLUTION_640_360, 15, 800),
    TC_VC360P_10(VIDEO_ENCODE_360P_10, TRTC_VIDEO_RESOLUTION_640_360, 24, 800),
    TC_VC360P_11(VIDEO_ENCODE_360P_11, TRTC_VIDEO_RESOLUTION_640_360, 24, 1000),
    TC_VC480P(VIDEO_ENCODE_480P, TRTC_VIDEO_RESOLUTION_640_480, 15, 500),
    TC_VC480P_2(VIDEO_ENCODE_480P_2, TRTC_VIDEO_RESOLUTION_640_480, 30, 1000),
    TC_VC480P_3(VIDEO_ENCODE_480P_3, TRTC_VIDEO_RESOLUTION_480_480, 15, 400),
    TC_VC480P_4(VIDEO_ENCODE_480P_4, TRTC_VIDEO_RESOLUTION_640_480, 30, 750),
    TC_VC480P_6(VIDEO_ENCODE_480P_6, TRTC_VIDEO_RESOLUTION_480_480, 30, 600),
    /**
     * TC_VC480P_8 and TC_VC480P_9 both map to 960*540, at 15 fps and 610 kbps or 30 fps and 930
     * kbps.
     */
    TC_VC480P_8(VIDEO_ENCODE_480P_8, TRTC_VIDEO_RESOLUTION_960_540, 15, 610),
    TC_VC480P_9(VIDEO_ENCODE_480P_9, TRTC_VIDEO_RESOLUTION_960_540, 30, 930),
    TC_VC480P_10(VIDEO_ENCODE_480P_10, TRTC_VIDEO_RESOLUTION_640_480, 10, 400),
    TC_VC720P(VIDEO_ENCODE_720P, TRTC_VIDEO_RESOLUTION_1280_720, 15, 1130),
    TC_VC720P_2(VIDEO_ENCODE_720P_2, TRTC_VIDEO_RESOLUTION_1280_720, 30, 2000),
    TC_VC720P_3(VIDEO_ENCODE_720P_3, TRTC_VIDEO_RESOLUTION_1280_720, 30, 1710),
    TC_VC720P_5(VIDEO_ENCODE_720P_5, TRTC_VIDEO_RESOLUTION_960_720, 15, 910),
    TC_VC720P_6(VIDEO_ENCODE_720P_6, TRTC_VIDEO_RESOLUTION_960_720, 30, 1380),
    /**
     * The 1080 entries use VIDEO_ENCODE_1080 and VIDEO_ENCODE_1080_2, without the P that the other
     * type names carry.
     */
    TC_VC1080P(VIDEO_ENCODE_1080, TRTC_VIDEO_RESOLUTION_1920_1080, 15, 2080),
    TC_VC1080P_2(VIDEO_ENCODE_1080_2, TRTC_VIDEO_RESOLUTION_1920_1080, 30, 3000);

    /**
     * The fields are final, so each constant's values are fixed when the enum loads.
     */
    private final VideoEncodeType encodeType;
    private final int resolution;
    private final int frameRate;
    private final int bitRate;

    TencentVideoEnc(VideoEncodeType encodeType, int resolution, int frameRate, int bitRate) {
        this.encodeType = encodeType;
        this.resolution = resolution;
        this.frameRate = frameRate;
        this.bitRate = bitRate;
    }

    /**
     * Null or unmatched types give TC_VC240P, as the other engines' tables do.
     */
    public static TencentVideoEnc getVideoConEncode(VideoEncodeType encodeType) {
        // Linear scan; the first match wins, so if two entries shared a type, the later one could
        // never be returned.
        for (TencentVideoEnc v : values()) {
            if (v.encodeType == encodeType) {
                return v;
            }
        }
        // Example: VIDEO_ENCODE_720P_3 returns TC_VC720P_3 (1280*720, 30 fps, 1710 kbps), while
        // null matches no entry and gives TC_VC240P (320*240, 15 fps, 200 kbps).
        return TC_VC240P;
    }

    public int getResolution() {
        return resolution;
    }

    public int getFrameRate() {
        return frameRate;
    }

    public int getBitRate() {
        return bitRate;
    }
}
