/*
 * Four static converters each allocate a fresh xrtc stats object, fill it from the public fields
 * of one SDK stats object and return it, keeping nothing between calls. A null argument throws
 * NullPointerException on the first field read. Several fields change name on the way, and uid and
 * total frozen time are narrowed from long to int.
 */
package com.av.xrtc.nertc;

import com.av.xrtc.params.LocalAudioStats;
import com.av.xrtc.params.LocalVideoStats;
import com.av.xrtc.params.RemoteAudioStats;
import com.av.xrtc.params.RemoteVideoStats;
import com.netease.lava.nertc.sdk.stats.NERtcAudioRecvStats;
import com.netease.lava.nertc.sdk.stats.NERtcAudioSendStats;
import com.netease.lava.nertc.sdk.stats.NERtcVideoLayerRecvStats;
import com.netease.lava.nertc.sdk.stats.NERtcVideoLayerSendStats;

/**
 * Copies SDK statistics into the xrtc stats types field by field.
 */
public class WangYiStats {

    static public LocalAudioStats getXrtcLocalAudioStats(NERtcAudioSendStats stats) {
        LocalAudioStats xrtcStats = new LocalAudioStats();
        xrtcStats.setSentSampleRate(stats.sentSampleRate);
        xrtcStats.setNumChannels(stats.numChannels);
        // The SDK's kbps value is stored as the sent bitrate, so the xrtc value keeps the SDK's
        // units.
        xrtcStats.setSentBitrate(stats.kbps);
        xrtcStats.setTxPacketLossRate(stats.lossRate);
        return xrtcStats;
    }

    static public LocalVideoStats getXrtcLocalVideoStats(NERtcVideoLayerSendStats stats) {
        LocalVideoStats xrtcStats = new LocalVideoStats();
        // sendBitrate, encoderBitrate and targetBitrate are three separate SDK fields, each copied
        // to its own setter.
        xrtcStats.setSentBitrate(stats.sendBitrate);
        xrtcStats.setSentFrameRate(stats.sentFrameRate);
        xrtcStats.setEncoderOutputFrameRate(stats.encoderOutputFrameRate);
        xrtcStats.setRendererOutputFrameRate(stats.renderFrameRate);
        xrtcStats.setTargetBitrate(stats.targetBitrate);
        xrtcStats.setEncodedBitrate(stats.encoderBitrate);
        xrtcStats.setEncodedFrameWidth(stats.width);
        xrtcStats.setEncodedFrameHeight(stats.height);
        xrtcStats.setCaptureFrameRate(stats.captureFrameRate);

        return xrtcStats;
    }

    static public RemoteAudioStats getXrtcRemoteAudioStats(NERtcAudioRecvStats stats) {
        RemoteAudioStats xrtcStats = new RemoteAudioStats();
        // The uid is stored twice: narrowed to int for setUid, and as the full long's decimal
        // string for setUserid, so uid 42 yields 42 and "42".
        xrtcStats.setUid((int) stats.uid);
        xrtcStats.setUserid(String.valueOf(stats.uid));
        xrtcStats.setAudioLossRate(stats.lossRate);
        xrtcStats.setReceivedBitrate(stats.kbps);
        xrtcStats.setFrozenRate(stats.frozenRate);
        return xrtcStats;
    }

    static public RemoteVideoStats getXrtcRemoteVideoStats(NERtcVideoLayerRecvStats stats) {
        RemoteVideoStats xrtcStats = new RemoteVideoStats();
        xrtcStats.setWidth(stats.width);
        xrtcStats.setHeight(stats.height);
        xrtcStats.setReceivedBitrate(stats.receivedBitrate);
        xrtcStats.setDecoderOutputFrameRate(stats.decoderOutputFrameRate);
        xrtcStats.setRendererOutputFrameRate(stats.rendererOutputFrameRate);
        xrtcStats.setPacketLossRate(stats.packetLossRate);
        // The cast narrows the SDK's long frozen time to int, keeping its low 32 bits.
        xrtcStats.setTotalFrozenTime((int) stats.totalFrozenTime);
        xrtcStats.setFrozenRate(stats.frozenRate);
        return xrtcStats;
    }
}
