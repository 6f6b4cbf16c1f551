/*
 * Holder of one remote user's audio stats for onAudioStats, identified by both uid and userid,
 * with public int fields and one setter each.
 */
package com.av.xrtc.params;

/**
 * One remote user's audio statistics; uid is -1 when the engine's user id is not a number.
 */
public class RemoteAudioStats {
    /**
     * For text-id engines, match users by userid: uid is -1 for every non-numeric id, so it can
     * repeat across users.
     */
    public int uid;
    public String userid;
    /**
     * quality is an int with no scale defined in this class.
     */
    public int quality;
    public int networkTransportDelay;
    public int jitterBufferDelay;
    public int audioLossRate;
    public int numChannels;
    public int receivedSampleRate;
    public int receivedBitrate;
    /**
     * Time and rate fields are plain ints whose units are not set here, so adapters must agree on
     * them.
     */
    public int totalFrozenTime;
    public int frozenRate;
    public int totalActiveTime;
    public int publishDuration;

    /**
     * Setters only assign; no field is validated.
     */
    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setQuality(int quality) {
        this.quality = quality;
    }

    public void setNetworkTransportDelay(int networkTransportDelay) {
        this.networkTransportDelay = networkTransportDelay;
    }

    public void setJitterBufferDelay(int jitterBufferDelay) {
        this.jitterBufferDelay = jitterBufferDelay;
    }

    public void setAudioLossRate(int audioLossRate) {
        this.audioLossRate = audioLossRate;
    }

    public void setNumChannels(int numChannels) {
        this.numChannels = numChannels;
    }

    public void setReceivedSampleRate(int receivedSampleRate) {
        this.receivedSampleRate = receivedSampleRate;
    }

    public void setReceivedBitrate(int receivedBitrate) {
        this.receivedBitrate = receivedBitrate;
    }

    public void setTotalFrozenTime(int totalFrozenTime) {
        this.totalFrozenTime = totalFrozenTime;
    }

    public void setFrozenRate(int frozenRate) {
        this.frozenRate = frozenRate;
    }

    public void setTotalActiveTime(int totalActiveTime) {
        this.totalActiveTime = totalActiveTime;
    }

    public void setPublishDuration(int publishDuration) {
        this.publishDuration = publishDuration;
    }
}
