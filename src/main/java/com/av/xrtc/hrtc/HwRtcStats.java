/*
 * Converts SDK statistics objects into the XRTC stats types by copying matching fields one by one
 * into new objects. The event handler calls these converters once for each stats entry it passes
 * on.
 */
package com.av.xrtc.hrtc;

import com.av.xrtc.params.LocalAudioStats;
import com.av.xrtc.params.LocalVideoStats;
import com.av.xrtc.params.RemoteAudioStats;
import com.av.xrtc.params.RemoteVideoStats;
import com.huawei.rtc.models.HRTCLocalAudioStats;
import com.huawei.rtc.models.HRTCLocalVideoStats;
import com.huawei.rtc.models.HRTCRemoteAudioStats;
import com.huawei.rtc.models.HRTCRemoteVideoStats;

public class HwRtcStats {

    public static LocalAudioStats getXrtcLocalAudioStats(HRTCLocalAudioStats localAudioStats) {
        LocalAudioStats audioStats = new LocalAudioStats();
        // Packet loss is stored as the transmit loss rate as given, with no unit conversion.
        audioStats.setNumChannels(localAudioStats.getChannels());
        audioStats.setSentSampleRate(localAudioStats.getSampleRate());
        audioStats.setSentBitrate(localAudioStats.getBitRate());
        audioStats.setTxPacketLossRate(localAudioStats.getPacketLoss());
        return audioStats;
    }

    public static LocalVideoStats getXrtcLocalVideoStats(HRTCLocalVideoStats localAudioStats) {
        LocalVideoStats videoStats = new LocalVideoStats();
        // Bit rate, frame rate, frame size and packet loss are copied straight across as sent
        // values.
        videoStats.setSentBitrate(localAudioStats.getBitRate());
        videoStats.setSentFrameRate(localAudioStats.getFrameRate());
        videoStats.setEncodedFrameWidth(localAudioStats.getWidth());
        videoStats.setEncodedFrameHeight(localAudioStats.getHeight());
        videoStats.setTxPacketLossRate(localAudioStats.getPacketLoss());
        return videoStats;
    }

    public static RemoteAudioStats getXrtcRemoteAudioStats(HRTCRemoteAudioStats audioStats) {
        RemoteAudioStats remoteAudioStats = new RemoteAudioStats();
        try {
            // A user id that parses as an int also fills the numeric uid, so "123" gives 123; any
            // other id, including null or "u12", sets it to -1, while the string id is kept below.
            remoteAudioStats.setUid(Integer.parseInt(audioStats.getUserId()));
        } catch (NumberFormatException e) {
            remoteAudioStats.setUid(-1);
        }
        remoteAudioStats.setUserid(audioStats.getUserId());
        // Delay maps to network transport delay, and jitter maps to jitter buffer delay.
        remoteAudioStats.setNetworkTransportDelay(audioStats.getDelay());
        remoteAudioStats.setJitterBufferDelay(audioStats.getJitter());
        remoteAudioStats.setAudioLossRate(audioStats.getPacketLoss());
        remoteAudioStats.setNumChannels(audioStats.getChannels());
        remoteAudioStats.setReceivedSampleRate(audioStats.getSampleRate());
        return remoteAudioStats;
    }

    public static RemoteVideoStats getXrtcRemoteVideoStats(HRTCRemoteVideoStats audioStats) {
        RemoteVideoStats remoteVideoStats = new RemoteVideoStats();

        try {
            // Uses the same parsing as the audio case: "42" gives uid 42, and a non-numeric id
            // gives -1.
            remoteVideoStats.setUid(Integer.parseInt(audioStats.getUserId()));
        } catch (NumberFormatException e) {
            remoteVideoStats.setUid(-1);
        }
        remoteVideoStats.setUserid(audioStats.getUserId());
        remoteVideoStats.setDelay(audioStats.getDelay());
        remoteVideoStats.setWidth(audioStats.getWidth());
        remoteVideoStats.setHeight(audioStats.getHeight());
        remoteVideoStats.setReceivedBitrate(audioStats.getBitRate());
        // The SDK frame rate is reported as the decoder output frame rate, and its bit rate as the
        // received bitrate.
        remoteVideoStats.setDecoderOutputFrameRate(audioStats.getFrameRate());
        remoteVideoStats.setPacketLossRate(audioStats.getPacketLoss());
        return remoteVideoStats;
    }
}
