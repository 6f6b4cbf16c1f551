/*
 * Callbacks an RTC engine sends to handlers added through XrtcEngine.addEventHandler; users come
 * as UserParam.UUID, so numeric and text ids share one signature.
 */
package com.av.xrtc;

import com.av.xrtc.params.LocalAudioStats;
import com.av.xrtc.params.LocalVideoStats;
import com.av.xrtc.params.RemoteAudioStats;
import com.av.xrtc.params.RemoteVideoStats;
import com.av.xrtc.params.TipInfo;
import com.av.xrtc.params.UserParam;
import com.av.xrtc.type.ConnStateType;

/**
 * Engine events, the same for every vendor. Stats come with one side null: local or remote.
 */
public interface IEngineEventHandler {
    void onJoinChannelSuccess(String channel, UserParam.UUID uuid);

    void onLeaveChannel();

    /**
     * state is one of DISCONNECTED, CONNECTED or FAILED.
     */
    void onConnStateChange(ConnStateType state);

    void onUserJoined(UserParam.UUID uuid);

    void onUserOffline(UserParam.UUID uuid, int reason);

    void onUserMuteAudio(UserParam.UUID uuid, boolean muted);

    void onUserMuteVideo(UserParam.UUID uuid, boolean muted);

    void onFirstRemoteAudioDecoded(UserParam.UUID uuid);

    void onFirstRemoteVideoDecoded(UserParam.UUID uuid);

    /**
     * Errors and warnings both use TipInfo, which exposes the code through a getter and the
     * message only through toString.
     */
    void onError(TipInfo error);

    void onWarning(TipInfo warning);

    void onAudioStats(LocalAudioStats localStats, RemoteAudioStats remoteStats);

    void onVideoStats(LocalVideoStats localStats, RemoteVideoStats remoteStats);
}
