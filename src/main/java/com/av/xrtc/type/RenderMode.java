package com.av.xrtc.type;

/**
 * How a video fills its view; FIT must stay at ordinal 1 (AgoraEngine maps it by ordinal).
 */
public enum RenderMode {
    HIDDEN, FIT, FILL, ADAPTIVE
}
