// Stand-in for the NetEase NERtc SDK 4.x (com.netease.lava.nertc.sdk): a video stream type (only passed in callbacks the stand-in never raises).
package com.netease.lava.nertc.sdk.video;

public enum NERtcVideoStreamType {
    kNERtcVideoStreamTypeMain, kNERtcVideoStreamTypeSub
}
