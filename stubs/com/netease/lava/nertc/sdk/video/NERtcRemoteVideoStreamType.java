// Stand-in for the NetEase NERtc SDK 4.x (com.netease.lava.nertc.sdk): which remote stream to subscribe.
package com.netease.lava.nertc.sdk.video;

public enum NERtcRemoteVideoStreamType {
    kNERtcRemoteVideoStreamTypeHigh, kNERtcRemoteVideoStreamTypeLow
}
