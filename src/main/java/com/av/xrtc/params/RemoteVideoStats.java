/*
 * Holder of one remote user's video stats for onVideoStats, identified by both uid and userid,
 * with public int fields and one setter each.
 */
package com.av.xrtc.params;

/**
 * One remote user's video statistics; uid is -1 when the engine's user id is not a number.
 */
public class RemoteVideoStats {
    /**
     * For text-id engines, match users by userid: uid is -1 for every non-numeric id, so it can
     * repeat across users.
     */
    public int uid;
    public String userid;
    public int delay;
    /**
     * width and height stay 0 until set, which also covers an engine that does not report them.
     */
    public int width;
    public int height;
    public int receivedBitrate;
    public int decoderOutputFrameRate;
    public int rendererOutputFrameRate;
    public int packetLossRate;
    /**
     * rxStreamType is an int code whose values this class does not define.
     */
    public int rxStreamType;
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

    public void setDelay(int delay) {
        this.delay = delay;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setReceivedBitrate(int receivedBitrate) {
        this.receivedBitrate = receivedBitrate;
    }

    public void setDecoderOutputFrameRate(int decoderOutputFrameRate) {
        this.decoderOutputFrameRate = decoderOutputFrameRate;
    }

    public void setRendererOutputFrameRate(int rendererOutputFrameRate) {
        this.rendererOutputFrameRate = rendererOutputFrameRate;
    }

    public void setPacketLossRate(int packetLossRate) {
        this.packetLossRate = packetLossRate;
    }

    public void setRxStreamType(int rxStreamType) {
        this.rxStreamType = rxStreamType;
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
