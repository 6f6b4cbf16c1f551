// Stand-in for the NetEase NERtc SDK 4.x (com.netease.lava.nertc.sdk): the engine's listener.
package com.netease.lava.nertc.sdk;

import android.graphics.Rect;

import com.netease.lava.nertc.sdk.stats.NERtcAudioVolumeInfo;
import com.netease.lava.nertc.sdk.video.NERtcVideoStreamType;

public interface NERtcCallbackEx {
    void onJoinChannel(int result, long channelId, long elapsed, long uid);

    void onReJoinChannel(int result, long channelId);

    void onLeaveChannel(int result);

    void onDisconnect(int reason);

    void onClientRoleChange(int oldRole, int newRole);

    void onUserJoined(long uid);

    void onUserLeave(long uid, int reason);

    void onUserAudioStart(long uid);

    void onUserAudioStop(long uid);

    void onUserVideoStart(long uid, int maxProfile);

    void onUserVideoStop(long uid);

    void onUserSubStreamVideoStart(long uid, int maxProfile);

    void onUserSubStreamVideoStop(long uid);

    void onUserVideoProfileUpdate(long uid, int maxProfile);

    void onUserAudioMute(long uid, boolean muted);

    void onUserVideoMute(long uid, boolean muted);

    void onFirstAudioDataReceived(long uid);

    void onFirstVideoDataReceived(long uid);

    void onFirstAudioFrameDecoded(long uid);

    void onFirstVideoFrameDecoded(long uid, int width, int height);

    void onAudioDeviceChanged(int selected);

    void onAudioDeviceStateChange(int deviceType, int deviceState);

    void onVideoDeviceStageChange(int deviceState);

    void onConnectionTypeChanged(int newConnectionType);

    void onConnectionStateChanged(int state, int reason);

    void onReconnectingStart();

    void onCameraFocusChanged(Rect rect);

    void onCameraExposureChanged(Rect rect);

    void onAudioEffectFinished(int effectId);

    void onAudioMixingStateChanged(int reason);

    void onAudioMixingTimestampUpdate(long timestampMs);

    void onAudioRecording(int code, String filePath);

    void onLiveStreamState(String taskId, String pushUrl, int liveState);

    void onLocalPublishFallbackToAudioOnly(boolean isFallback, NERtcVideoStreamType streamType);

    void onRemoteSubscribeFallbackToAudioOnly(long uid, boolean isFallback, NERtcVideoStreamType streamType);

    void onRemoteAudioVolumeIndication(NERtcAudioVolumeInfo[] volumeArray, int totalVolume);

    void onLocalAudioVolumeIndication(int volume);

    void onMediaRelayStatesChange(int state, String channelName);

    void onMediaRelayReceiveEvent(int event, int code, String channelName);

    void onRecvSEIMsg(long uid, String seiMsg);

    void onError(int code);

    void onWarning(int code);
}
