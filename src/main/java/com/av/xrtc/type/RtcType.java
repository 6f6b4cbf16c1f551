package com.av.xrtc.type;

/**
 * The RTC vendor behind XrtcEngine.
 */
public enum RtcType {
    Agora, Huawei, NetEase, Tencent
}
