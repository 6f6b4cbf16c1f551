/*
 * Mutable holder of one local video stats report: public int fields with matching setters, so an
 * engine adapter can fill it either way before passing it to onVideoStats.
 */
package com.av.xrtc.params;

/**
 * Local video statistics of one report, in the engine-neutral form (bitrates in kbps).
 */
public class LocalVideoStats {
    /**
     * Every field defaults to 0, so a value that an engine does not report reads as 0 rather than
     * as missing.
     */
    public int sentBitrate;
    public int sentFrameRate;
    public int encoderOutputFrameRate;
    public int rendererOutputFrameRate;
    public int targetBitrate;
    public int targetFrameRate;
    /**
     * qualityAdaptIndication and codecType are plain int codes; this class gives their values no
     * meaning.
     */
    public int qualityAdaptIndication;
    public int encodedBitrate;
    public int encodedFrameWidth;
    public int encodedFrameHeight;
    public int encodedFrameCount;
    public int codecType;
    public int txPacketLossRate;
    public int captureFrameRate;

    /**
     * Each setter only assigns its field; no range or sign check is made.
     */
    public void setSentBitrate(int sentBitrate) {
        this.sentBitrate = sentBitrate;
    }

    public void setSentFrameRate(int sentFrameRate) {
        this.sentFrameRate = sentFrameRate;
    }

    public void setEncoderOutputFrameRate(int encoderOutputFrameRate) {
        this.encoderOutputFrameRate = encoderOutputFrameRate;
    }

    public void setRendererOutputFrameRate(int rendererOutputFrameRate) {
        this.rendererOutputFrameRate = rendererOutputFrameRate;
    }

    public void setTargetBitrate(int targetBitrate) {
        this.targetBitrate = targetBitrate;
    }

    public void setTargetFrameRate(int targetFrameRate) {
        this.targetFrameRate = targetFrameRate;
    }

    public void setQualityAdaptIndication(int qualityAdaptIndication) {
        this.qualityAdaptIndication = qualityAdaptIndication;
    }

    public void setEncodedBitrate(int encodedBitrate) {
        this.encodedBitrate = encodedBitrate;
    }

    public void setEncodedFrameWidth(int encodedFrameWidth) {
        this.encodedFrameWidth = encodedFrameWidth;
    }

    public void setEncodedFrameHeight(int encodedFrameHeight) {
        this.encodedFrameHeight = encodedFrameHeight;
    }

    public void setEncodedFrameCount(int encodedFrameCount) {
        this.encodedFrameCount = encodedFrameCount;
    }

    public void setCodecType(int codecType) {
        this.codecType = codecType;
    }

    public void setTxPacketLossRate(int txPacketLossRate) {
        this.txPacketLossRate = txPacketLossRate;
    }

    public void setCaptureFrameRate(int captureFrameRate) {
        this.captureFrameRate = captureFrameRate;
    }
}
