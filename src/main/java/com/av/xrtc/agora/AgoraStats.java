/*
 * Copies SDK stats objects field by field into the program's own local and remote audio and video
 * stats types, so event handlers never touch SDK classes. Each call builds a new object, and the
 * remote converters also store the numeric uid as a decimal string.
 */
package com.av.xrtc.agora;

import com.av.xrtc.params.LocalAudioStats;
import com.av.xrtc.params.LocalVideoStats;
import com.av.xrtc.params.RemoteAudioStats;
import com.av.xrtc.params.RemoteVideoStats;

import io.agora.rtc.IRtcEngineEventHandler;

public class AgoraStats {
    /**
     * Only four audio fields are carried over; the SDK object is read but not kept.
     */
    public static LocalAudioStats getXrtcLocalAudioStats(IRtcEngineEventHandler.LocalAudioStats stats) {
        LocalAudioStats localAudioStats= new LocalAudioStats();
        // 声道数
        localAudioStats.setNumChannels(stats.numChannels);
        // 发送的采样率
        localAudioStats.setSentSampleRate(stats.sentSampleRate);
        // 音频发送码率
        localAudioStats.setSentBitrate(stats.sentBitrate);
        // 音频丢包率
        localAudioStats.setTxPacketLossRate(stats.txPacketLossRate);
        return localAudioStats;
    }

    public static LocalVideoStats getXrtcLocalVideoStats(IRtcEngineEventHandler.LocalVideoStats stats) {
        LocalVideoStats localVideoStats= new LocalVideoStats();
        // 视频发送码率
        localVideoStats.setSentBitrate(stats.sentBitrate);
        // 视频帧率
        localVideoStats.setSentFrameRate(stats.sentFrameRate);
        // 编码器帧率
        localVideoStats.setEncoderOutputFrameRate(stats.encoderOutputFrameRate);
        // 渲染器帧率
        localVideoStats.setRendererOutputFrameRate(stats.rendererOutputFrameRate);

        // Target bitrate and frame rate are the encoder's goals, as opposed to the sent values
        // copied above.
        localVideoStats.setTargetBitrate(stats.targetBitrate);

        localVideoStats.setTargetFrameRate(stats.targetFrameRate);

        // Copied as the SDK's integer code without mapping it to a program type.
        localVideoStats.setQualityAdaptIndication(stats.qualityAdaptIndication);
        // 编码器码率
        localVideoStats.setEncodedBitrate(stats.encodedBitrate);
        // 编码的帧宽度
        localVideoStats.setEncodedFrameWidth(stats.encodedFrameWidth);
        // 编码的帧高度
        localVideoStats.setEncodedFrameHeight(stats.encodedFrameHeight);
        // 编码的帧数
        localVideoStats.setEncodedFrameCount(stats.encodedFrameCount);
        // 视频编码类型
        localVideoStats.setCodecType(stats.codecType);
        // 视频丢包率
        localVideoStats.setTxPacketLossRate(stats.txPacketLossRate);
        // 捕获帧率, 在编码前
        localVideoStats.setCaptureFrameRate(stats.captureFrameRate);

        return localVideoStats;
    }

    public static RemoteAudioStats getXrtcRemoteAudioStats(IRtcEngineEventHandler.RemoteAudioStats stats) {
        RemoteAudioStats audioStats = new RemoteAudioStats();

        // The uid is kept both as a number and as its decimal string; uid 1234 gives the user id
        // "1234".
        audioStats.setUid(stats.uid);
        audioStats.setUserid(String.valueOf(stats.uid));
        // Quality is the SDK's raw integer rating, copied without mapping.
        audioStats.setQuality(stats.quality);
        // Network delay and jitter-buffer delay are kept apart rather than summed.
        audioStats.setNetworkTransportDelay(stats.networkTransportDelay);
        audioStats.setJitterBufferDelay(stats.jitterBufferDelay);
        audioStats.setAudioLossRate(stats.audioLossRate);
        audioStats.setNumChannels(stats.numChannels);
        audioStats.setReceivedSampleRate(stats.receivedSampleRate);
        audioStats.setReceivedBitrate(stats.receivedBitrate);
        // Frozen time, frozen rate, active time and publish duration are copied in the SDK's own
        // units.
        audioStats.setTotalFrozenTime(stats.totalFrozenTime);
        audioStats.setFrozenRate(stats.frozenRate);
        audioStats.setTotalActiveTime(stats.totalActiveTime);
        audioStats.setPublishDuration(stats.publishDuration);
        return audioStats;
    }

    public static RemoteVideoStats getXrtcRemoteVideoStats(IRtcEngineEventHandler.RemoteVideoStats stats) {
        RemoteVideoStats videoStats = new RemoteVideoStats();

        // Carries the same uid and its string form as the audio converter does.
        videoStats.setUid(stats.uid);
        videoStats.setUserid(String.valueOf(stats.uid));
        videoStats.setDelay(stats.delay);
        videoStats.setWidth(stats.width);
        videoStats.setHeight(stats.height);
        videoStats.setReceivedBitrate(stats.receivedBitrate);
        videoStats.setDecoderOutputFrameRate(stats.decoderOutputFrameRate);
        videoStats.setRendererOutputFrameRate(stats.rendererOutputFrameRate);
        videoStats.setPacketLossRate(stats.packetLossRate);
        // The SDK's integer code for which stream, high or low, is received, copied as is.
        videoStats.setRxStreamType(stats.rxStreamType);
        videoStats.setTotalFrozenTime(stats.totalFrozenTime);
        videoStats.setFrozenRate(stats.frozenRate);
        videoStats.setTotalActiveTime(stats.totalActiveTime);
        videoStats.setPublishDuration(stats.publishDuration);

        return videoStats;
    }
}
