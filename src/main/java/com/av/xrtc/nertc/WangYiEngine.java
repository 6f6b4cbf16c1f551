/*
 * Adapts the NetEase NERtc SDK to the XrtcEngine interface: each override forwards to one NERtcEx
 * instance, translates generic enums into the SDK's numeric codes and returns the SDK's result.
 * create must run before the other calls, since it obtains and initialises that instance and
 * attaches both callback relays. Each handler added through addEventHandler is registered with
 * both relays, so it receives event callbacks and statistics, and removal takes it from both.
 * Video setup builds a fresh NERtcVideoView on each call and makes it the only child of the
 * caller's FrameLayout.
 */
package com.av.xrtc.nertc;

import android.widget.FrameLayout;

import com.av.xrtc.IEngineEventHandler;
import com.av.xrtc.XrtcEngine;
import com.av.xrtc.params.InitParams;
import com.av.xrtc.params.UserParam;
import com.av.xrtc.type.AudioScenarioType;
import com.av.xrtc.type.ChannelProfileType;
import com.av.xrtc.type.RenderMode;
import com.av.xrtc.type.RoleType;
import com.av.xrtc.type.VideoEncodeType;
import com.av.xrtc.util.LogUtil;
import com.netease.lava.nertc.sdk.NERtcEx;
import com.netease.lava.nertc.sdk.video.NERtcEncodeConfig;
import com.netease.lava.nertc.sdk.video.NERtcRemoteVideoStreamType;
import com.netease.lava.nertc.sdk.video.NERtcVideoConfig;
import com.netease.lava.nertc.sdk.video.NERtcVideoView;

/**
 * 描述 : 网易引擎
 */
public class WangYiEngine extends XrtcEngine {

    private static final String TAG = "WangYiEngine";


    /**
     * Receives SDK event callbacks and relays them to the registered handlers; create passes it to
     * init.
     */
    private final WangYiEventHandler mWangYiEventHandler = new WangYiEventHandler();

    private final NERtcStatsObserverTemp neRtcStatsObserver = new NERtcStatsObserverTemp();

    private NERtcEx neRtcEx;


    public static String sdkVersion() {
        return "4.4.5";
    }


    @Override
    public void addEventHandler(IEngineEventHandler handler) {

        mWangYiEventHandler.addHandler(handler);
        neRtcStatsObserver.addObserver(handler);

    }

    @Override
    public int adjustPlaybackVolume(int volume) {
        return neRtcEx.adjustPlaybackSignalVolume(volume);
    }

    @Override
    public int configVideoEncoder(VideoEncodeType videoEncodeType) {
        // Resolution, frame rate and bit rate come from the WyRtcVideoEnc table; getFrameRateEnum
        // turns the integer frame rate into the SDK enum.
        WyRtcVideoEnc videoConEncode = WyRtcVideoEnc.getVideoConEncode(videoEncodeType);
        LogUtil.i(TAG, "configVideoEncoder=" + videoConEncode.getWidth() + "*" + videoConEncode.getHeight());
        NERtcVideoConfig videoConfig = new NERtcVideoConfig();
        videoConfig.videoProfile = videoConEncode.getVideoProfile();
        videoConfig.width = videoConEncode.getWidth();
        videoConfig.height = videoConEncode.getHeight();
        videoConfig.frameRate = getFrameRateEnum(videoConEncode.getFrameRate());
        videoConfig.bitrate = videoConEncode.getBitRate();
        return neRtcEx.setLocalVideoConfig(videoConfig);
    }


    @Override
    public void create(InitParams initParams) throws Exception {
        super.create(initParams);

        // On a second create() the same instance is released with release() and then initialised again,
        // so handlers and observers are bound to it once more.
        if (neRtcEx != null) {
            // 已有实例时先释放，再重新初始化
            neRtcEx.release();
        } else {
            neRtcEx = NERtcEx.getInstance();
        }

        // Reads mContext and mParams from the base class, after super.create has run with
        // initParams.
        neRtcEx.init(mContext, mParams.appId(), mWangYiEventHandler, null);

        // Attached again on each create, after init, so statistics keep reaching the relay after a
        // release.
        neRtcEx.setStatsObserver(neRtcStatsObserver);
        //默认是直播模式
        neRtcEx.setChannelProfile(1);


    }

    @Override
    public void destroy() {
        // The field keeps the released instance, so a later create takes the release-and-init
        // branch instead of calling getInstance.
        neRtcEx.release();
    }

    @Override
    public int enableLocalAudio(boolean enabled) {
        return neRtcEx.enableLocalAudio(enabled);
    }

    @Override
    public int enableLocalVideo(boolean enabled) {
        return neRtcEx.enableLocalVideo(enabled);
    }


    /**
     * Returns the SDK frame-rate constant whose getValue equals the argument; e.g. 30 picks the
     * constant with value 30 if the SDK defines one, and any value with no match gives
     * FRAME_RATE_FPS_15.
     */
    public NERtcEncodeConfig.NERtcVideoFrameRate getFrameRateEnum(int value) {
        NERtcEncodeConfig.NERtcVideoFrameRate[] values = NERtcEncodeConfig.NERtcVideoFrameRate.values();
        for (NERtcEncodeConfig.NERtcVideoFrameRate videoFrameRate : values) {
            if (videoFrameRate.getValue() == value) {
                return videoFrameRate;
            }
        }
        return NERtcEncodeConfig.NERtcVideoFrameRate.FRAME_RATE_FPS_15;
    }


    /**
     * Builds a new view on every call; the set-video methods rely on this to replace whatever
     * their container held.
     */
    public NERtcVideoView getVideoView() {

        return new NERtcVideoView(mContext);
    }


    /**
     * token is passed to the join call, and a null user in userParam throws before the join.
     */
    @Override
    public int joinChannel(UserParam userParam, String token, String roomId) {

        // 先以观众角色加入
        neRtcEx.setClientRole(1);

        //用户uid  房间号
        return neRtcEx.joinChannel(token, roomId, userParam.getUser().getUid());
    }

    @Override
    public int joinSubChannel(UserParam userParam, String token, String channelId) {
        return 0;
    }

    @Override
    public int leaveChannel() {
        return neRtcEx.leaveChannel();

    }

    @Override
    public int muteLocalAudioStream(boolean enabled) {
        return neRtcEx.muteLocalAudioStream(enabled);
    }

    @Override
    public int muteLocalVideoStream(boolean enabled) {
        return neRtcEx.muteLocalVideoStream(enabled);
    }

    @Override
    public int muteRemoteAudioStream(UserParam.UUID uid, boolean enabled) {

        // A null uid returns -1 without reaching the SDK.
        if (uid == null) {
            return -1;
        }

        // The SDK call takes a subscribe flag, so the mute flag is inverted: muting unsubscribes
        // and unmuting subscribes again.
        return neRtcEx.subscribeRemoteAudioStream(uid.getUid(), !enabled);

    }

    @Override
    public int muteRemoteVideoStream(UserParam.UUID uid, boolean enabled) {
        if (uid == null) {
            return -1;
        }
        // Same inversion as for audio, applied only to the high-quality remote stream.
        return neRtcEx.subscribeRemoteVideoStream(uid.getUid(), NERtcRemoteVideoStreamType.kNERtcRemoteVideoStreamTypeHigh, !enabled);

    }

    @Override
    public void removeEventHandler(IEngineEventHandler handler) {

        mWangYiEventHandler.removeHandler(handler);
        neRtcStatsObserver.removeObserver(handler);
    }

    @Override
    public int setAudioProfileScenario(AudioScenarioType audioProfile) {
        // The first argument is always 0 and only the second varies: 2 for MUSIC, 3 for CHATROOM,
        // and 0 for any other scenario, null included.
        if (audioProfile == AudioScenarioType.AUDIO_SCENARIO_MUSIC) {
            return neRtcEx.setAudioProfile(0, 2);
        } else if (audioProfile == AudioScenarioType.AUDIO_SCENARIO_CHATROOM) {
            return neRtcEx.setAudioProfile(0, 3);

        } else {

            return neRtcEx.setAudioProfile(0, 0);
        }
    }

    @Override
    public int setChannelProfile(ChannelProfileType channelProfile) {
        // Only LIVE_BROADCASTING sends 1; every other value, null included, sends 0.
        if (channelProfile == ChannelProfileType.CHANNEL_PROFILE_LIVE_BROADCASTING) {
            return neRtcEx.setChannelProfile(1);
        }
        return neRtcEx.setChannelProfile(0);
    }

    @Override
    public int setEnableSpeakerphone(boolean enabled) {
        //true：使用扬声器播放语音，false：使用听筒播放语音
        return neRtcEx.setSpeakerphoneOn(enabled);
    }

    @Override
    public int setLocalVideo(FrameLayout videoVi, boolean enabled, RenderMode type, UserParam param) {

        if (enabled) {
            // Clearing first leaves the new view as the container's only child.
            videoVi.removeAllViews();
            // FIT maps to scaling 0; every other mode, null included, maps to 1.
            int nertcScalMode = type == RenderMode.FIT ? 0 : 1;
            NERtcVideoView view = getVideoView();
            view.setScalingType(nertcScalMode);
            videoVi.addView(view, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            // Local capture is switched on before the view is bound as the local canvas, and the
            // canvas call's result is the one returned.
            neRtcEx.enableLocalVideo(true);
            return neRtcEx.setupLocalVideoCanvas(view);
        } else {
            // Unbinds the canvas before the view is taken out of the layout.
            int videoRet = neRtcEx.setupLocalVideoCanvas(null); // 结束渲染
            videoVi.removeAllViews();
            return videoRet;
        }
    }

    @Override
    public int setRemoteVideo(FrameLayout videoVi, boolean enabled, RenderMode type, UserParam param) {

        if (enabled) {
            videoVi.removeAllViews();
            int nertcScalMode = type == RenderMode.FIT ? 0 : 1;
            NERtcVideoView view = getVideoView();
            view.setScalingType(nertcScalMode);
            videoVi.addView(view, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            // The view is bound to the remote uid before the high stream is subscribed, and the
            // returned value is the canvas result, not the subscribe result.
            int videoRet = neRtcEx.setupRemoteVideoCanvas(view, param.getUser().getUid());
            neRtcEx.subscribeRemoteVideoStream(param.getUser().getUid(), NERtcRemoteVideoStreamType.kNERtcRemoteVideoStreamTypeHigh, true);
            return videoRet;
        } else {
            // Only the canvas is unbound; the remote video subscription made when enabling is left
            // as it is.
            int videoRet = neRtcEx.setupRemoteVideoCanvas(null, param.getUser().getUid());
            videoVi.removeAllViews();
            return videoRet;

        }

    }

    @Override
    public int switchCamera() {
        return neRtcEx.switchCamera();
    }

    @Override
    public int switchRole(RoleType roleType) {

        // A null roleType throws when the switch reads it; ANCHOR sends role 0 and AUDIENCE sends
        // role 1, the same role joinChannel sets before joining.
        switch (roleType) {
            case ANCHOR:
                return neRtcEx.setClientRole(0);
            case AUDIENCE:
                return neRtcEx.setClientRole(1);
        }

        // Any other role value leaves the SDK role unchanged and reports 0.
        return 0;
    }
}
