// Stand-in for Tencent TRTC (LiteAVSDK_TRTC 8.x, com.tencent.trtc), which has no served artifact that runs here: the periodic statistics.
package com.tencent.trtc;

import java.util.ArrayList;

public class TRTCStatistics {
    public ArrayList<TRTCLocalStatistics> localArray = new ArrayList<>();
    public ArrayList<TRTCRemoteStatistics> remoteArray = new ArrayList<>();

    public static class TRTCLocalStatistics {
        public int width;
        public int height;
        public int frameRate;
        public int videoBitrate;
        public int audioSampleRate;
        public int audioBitrate;
        public int streamType;
    }

    public static class TRTCRemoteStatistics {
        public String userId;
        public int point2PointDelay;
        public int jitterBufferDelay;
        public int finalLoss;
        public int width;
        public int height;
        public int frameRate;
        public int videoBitrate;
        public int audioSampleRate;
        public int audioBitrate;
        public int audioTotalBlockTime;
        public int audioBlockRate;
        public int videoTotalBlockTime;
        public int videoBlockRate;
        public int streamType;
    }
}
