/*
 * Abstract RTC engine API: create stores the init parameters and records the vendor, and
 * subclasses implement the channel, role, media and rendering calls. mContext and mParams stay
 * null until create runs, so create must come before methods that read them. The vendor field is
 * static and shared by every instance, so the last create wins.
 */
package com.av.xrtc;

import android.content.Context;
import android.widget.FrameLayout;

import com.av.xrtc.params.InitParams;
import com.av.xrtc.params.UserParam;
import com.av.xrtc.type.AudioScenarioType;
import com.av.xrtc.type.ChannelProfileType;
import com.av.xrtc.type.RenderMode;
import com.av.xrtc.type.RoleType;
import com.av.xrtc.type.RtcType;
import com.av.xrtc.type.VideoEncodeType;

/**
 * One RTC engine behind one interface; AgoraEngine, HwRtcEngine, WangYiEngine and TengXunEngine map
 * it onto their vendor's SDK. The int results are the SDK's: 0 or more is success.
 */
public abstract class XrtcEngine {
    /**
     * Overwritten by each create; with several engines it reflects only the most recent one.
     */
    private static RtcType sRtcType;

    protected Context mContext;
    protected InitParams mParams;

    /**
     * The vendor of the engine created last.
     */
    public static RtcType getRtcType() {
        return sRtcType;
    }

    /**
     * Subclasses that override create should call super.create so that mContext, mParams and the
     * vendor are recorded; the throws clause lets vendor setup report failure.
     */
    public void create(InitParams params) throws Exception {
        mParams = params;
        mContext = params.context();
        sRtcType = params.rtcType();
    }

    public abstract void destroy();

    public abstract void addEventHandler(IEngineEventHandler handler);

    public abstract void removeEventHandler(IEngineEventHandler handler);

    public abstract int joinChannel(UserParam user, String token, String channelId);

    public abstract int joinSubChannel(UserParam user, String token, String channelId);

    public abstract int leaveChannel();

    public abstract int switchRole(RoleType role);

    public abstract int setChannelProfile(ChannelProfileType profile);

    public abstract int setAudioProfileScenario(AudioScenarioType scenario);

    public abstract int configVideoEncoder(VideoEncodeType encodeType);

    public abstract int enableLocalAudio(boolean enabled);

    public abstract int enableLocalVideo(boolean enabled);

    public abstract int muteLocalAudioStream(boolean mute);

    public abstract int muteLocalVideoStream(boolean mute);

    /**
     * Remote mutes take the target's UUID, so either a numeric or a text id can address the user.
     */
    public abstract int muteRemoteAudioStream(UserParam.UUID uuid, boolean mute);

    public abstract int muteRemoteVideoStream(UserParam.UUID uuid, boolean mute);

    public abstract int setLocalVideo(FrameLayout container, boolean enabled, RenderMode mode, UserParam user);

    public abstract int setRemoteVideo(FrameLayout container, boolean enabled, RenderMode mode, UserParam user);

    public abstract int setEnableSpeakerphone(boolean enabled);

    public abstract int adjustPlaybackVolume(int volume);

    public abstract int switchCamera();
}
