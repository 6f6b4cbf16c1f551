/*
 * Static converters that copy fields from TRTC local and remote statistics into new xrtc stats
 * objects, called from TengXunEventHandler.onStatistics. Each call returns a fresh object, and
 * fields not set here are left untouched.
 */
package com.av.xrtc.trtc;

import com.av.xrtc.params.LocalAudioStats;
import com.av.xrtc.params.LocalVideoStats;
import com.av.xrtc.params.RemoteAudioStats;
import com.av.xrtc.params.RemoteVideoStats;
import com.tencent.trtc.TRTCStatistics;

public class TengXunStats {
    public static LocalAudioStats getXrtcLocalAudioStats(TRTCStatistics.TRTCLocalStatistics args)
    {
        LocalAudioStats mxStats = new LocalAudioStats();
        mxStats.setSentSampleRate(args.audioSampleRate);
        mxStats.setSentBitrate(args.audioBitrate);
        return mxStats;
    }


    public static LocalVideoStats getXrtcLocalVideoStats(TRTCStatistics.TRTCLocalStatistics stats) {
        LocalVideoStats mxStats = new LocalVideoStats();

        mxStats.setSentBitrate(stats.videoBitrate);
        mxStats.setSentFrameRate(stats.frameRate);
        mxStats.setEncodedFrameWidth(stats.width);
        mxStats.setEncodedFrameHeight(stats.height);
        // The SDK's stream type value is stored as the codec type.
        mxStats.setCodecType(stats.streamType);

        return mxStats;
    }

    public static RemoteAudioStats getXrtcRemoteAudioStats(TRTCStatistics.TRTCRemoteStatistics stats) {
        RemoteAudioStats mxStats = new RemoteAudioStats();
        try {
            // A numeric user id such as "42" becomes uid 42; any other id, such as "abc", makes
            // parseInt throw and the uid becomes -1, while the string id is still kept in userid.
            // A null userId also gives -1, because parseInt(null) throws NumberFormatException.
            mxStats.setUid(Integer.parseInt(stats.userId));
        } catch (NumberFormatException e) {
            mxStats.setUid(-1);
        }
        mxStats.setUserid(stats.userId);
        mxStats.setNetworkTransportDelay(stats.point2PointDelay);
        mxStats.setJitterBufferDelay(stats.jitterBufferDelay);

        mxStats.setTotalFrozenTime(stats.audioTotalBlockTime);
        mxStats.setFrozenRate(stats.audioBlockRate);
        mxStats.setReceivedSampleRate(stats.audioSampleRate);
        mxStats.setReceivedBitrate(stats.audioBitrate);
        return mxStats;
    }

    public static RemoteVideoStats getXrtcRemoteVideoStats(TRTCStatistics.TRTCRemoteStatistics stats) {
        RemoteVideoStats mxStats = new RemoteVideoStats();
        try {
            mxStats.setUid(Integer.parseInt(stats.userId));
        } catch (NumberFormatException e) {
            mxStats.setUid(-1);
        }
        // String.valueOf turns a null userId into the text "null", whereas the audio converter
        // passes the id on directly.
        mxStats.setUserid(String.valueOf(stats.userId));
        mxStats.setDelay(stats.point2PointDelay);
        mxStats.setWidth(stats.width);
        mxStats.setHeight(stats.height);
        mxStats.setReceivedBitrate(stats.videoBitrate);
        mxStats.setDecoderOutputFrameRate(stats.frameRate);
        mxStats.setPacketLossRate(stats.finalLoss);

        mxStats.setRxStreamType(stats.streamType);

        mxStats.setTotalFrozenTime(stats.videoTotalBlockTime);
        mxStats.setFrozenRate(stats.videoBlockRate);

        return mxStats;
    }


}
