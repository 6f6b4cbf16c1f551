/*
 * Adapts the program's XrtcEngine interface onto the Agora RtcEngine. Each override turns the
 * program's own enum, user and view types into SDK constants and objects, and passes the SDK's
 * integer result back. create must run before the media methods, because it builds mRtcEngine,
 * which they all dereference. create also registers the shared AgoraEventHandler, which fans SDK
 * callbacks out to the handlers added through addEventHandler. A second channel can be joined with
 * joinSubChannel, which keeps at most one RtcChannel alive, and video is drawn into SurfaceViews
 * created here and placed inside caller-supplied FrameLayouts.
 */
package com.av.xrtc.agora;

import android.view.SurfaceView;
import android.view.ViewGroup;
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

import io.agora.rtc.Constants;
import io.agora.rtc.IRtcChannelEventHandler;
import io.agora.rtc.RtcChannel;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.models.ChannelMediaOptions;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;

public class AgoraEngine extends XrtcEngine {
    private final static String TAG = AgoraEngine.class.getSimpleName();

    /**
     * Null until create assigns it; every media call below goes through this reference.
     */
    private RtcEngine mRtcEngine = null;

    /**
     * The single extra channel opened by joinSubChannel; each later call destroys it and replaces
     * it.
     */
    private RtcChannel mRtcSubChannel = null;

    /**
     * Exists from construction, so handlers added before create are already in its list when
     * RtcEngine.create starts delivering callbacks to it.
     */
    private final AgoraEventHandler mAgoraEventHandler = new AgoraEventHandler();

    /**
     * Scans the SDK's FRAME_RATE constants for one whose value equals rate, so 30 yields the 30
     * fps constant; a rate with no matching constant falls back to 15 fps.
     */
    private VideoEncoderConfiguration.FRAME_RATE getFrameRate(int rate) {
        for (VideoEncoderConfiguration.FRAME_RATE frate: VideoEncoderConfiguration.FRAME_RATE.values()) {
            if (frate.getValue() == rate) {
                return frate;
            }
        }
        return VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15;
    }

    /**
     * Does no setup; the SDK engine is built later, in create.
     */
    public AgoraEngine() {

    }

    /**
     * Returns a fixed string rather than asking the loaded SDK.
     */
    public static String sdkVersion() {
        return "3.7.2";
    }

    @Override
    public void addEventHandler(IEngineEventHandler handler) {
        mAgoraEventHandler.addHandler(handler);
    }

    @Override
    public int adjustPlaybackVolume(int volume) {
        // No range check is done here; the SDK's return code comes back unchanged.
        return mRtcEngine.adjustPlaybackSignalVolume(volume);
    }

    @Override
    public int configVideoEncoder(VideoEncodeType encodeType) {
        // An unlisted encode type resolves to AGORA_VC240P (320x240 at 15 fps) through
        // getVideoConEncode's fallback, so videoEnc is never null.
        AgoraVideoEnc videoEnc =
                AgoraVideoEnc.getVideoConEncode(encodeType);
        LogUtil.i(TAG, "configVideoEncoder=" + videoEnc.getWidth() + "*" + videoEnc.getHeight());

        // Unlike the default set in create, this locks orientation to fixed landscape and uses the
        // SDK's standard bitrate instead of the table's value.
        return mRtcEngine.setVideoEncoderConfiguration(new VideoEncoderConfiguration(
                new VideoEncoderConfiguration.VideoDimensions(videoEnc.getWidth(), videoEnc.getHeight()),
                getFrameRate(videoEnc.getFrameRate()),
                VideoEncoderConfiguration.STANDARD_BITRATE,
                VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_LANDSCAPE));
    }

    @Override
    public void create(InitParams params) throws Exception {
        // Must come first: the next line reads mContext and mParams, which this class never
        // assigns itself.
        super.create(params);
        // Passing mAgoraEventHandler here routes every engine callback to the registered
        // IEngineEventHandlers from the moment the engine exists.
        mRtcEngine = RtcEngine.create(mContext, mParams.appId(), mAgoraEventHandler);
        // 设置频道场景
        mRtcEngine.setChannelProfile(Constants.CHANNEL_PROFILE_LIVE_BROADCASTING);

        // enable video
        mRtcEngine.enableVideo();
        mRtcEngine.enableAudio();

        // Default encoder: 640x360 at 15 fps with adaptive orientation, the same size as
        // AGORA_VC360P, until configVideoEncoder replaces it.
        mRtcEngine.setVideoEncoderConfiguration(new VideoEncoderConfiguration(
                VideoEncoderConfiguration.VD_640x360,
                VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15,
                VideoEncoderConfiguration.STANDARD_BITRATE,
                VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_ADAPTIVE));
        mRtcEngine.enableWebSdkInteroperability(true);

        // 设置回声消除功能
        mRtcEngine.setParameters("{\"che.audio.enable.aec\":true}");
        // 设置硬编解码
        mRtcEngine.setParameters("{\"che.hardware_encoding\":true}");
    }

    @Override
    public void destroy() {
        // Destroys the SDK engine through the static call; a later create builds a fresh engine
        // and reassigns mRtcEngine.
        RtcEngine.destroy();
    }

    @Override
    public int enableLocalAudio(boolean enable) {
        return mRtcEngine.enableLocalAudio(enable);
    }

    @Override
    public int enableLocalVideo(boolean enable) {
        return mRtcEngine.enableLocalVideo(enable);
    }

    public SurfaceView getVideoView() {
        // Each call makes a new view; setZOrderMediaOverlay lets it draw above a plain SurfaceView
        // placed behind it.
        SurfaceView surfaceView = RtcEngine.CreateRendererView(mContext);
        surfaceView.setZOrderMediaOverlay(true);
        return surfaceView;
    }

    @Override
    public int joinChannel(UserParam userParam, String token, String channelId) {
        // 观众模式
        mRtcEngine.setClientRole(Constants.CLIENT_ROLE_AUDIENCE);
        // Every main-channel join starts in the audience role, so publishing needs
        // switchRole(ANCHOR); the empty third argument leaves the SDK's optional info unset.
        return mRtcEngine.joinChannel(token, channelId, "", userParam.getUser().getUid());
    }

    @Override
    public int joinSubChannel(UserParam user, String token, String channelId) {
        // Stays -1 if createRtcChannel returns null.
        int result = -1;
        // An earlier sub-channel is destroyed before the new one is created, even when the channel
        // id is the same.
        if (mRtcSubChannel != null) {
            mRtcSubChannel.destroy();
            mRtcSubChannel = null;
        }
        mRtcSubChannel = mRtcEngine.createRtcChannel(channelId);
        if (mRtcSubChannel != null) {
            // The anonymous handler overrides nothing, so sub-channel events never reach
            // mAgoraEventHandler's handlers.
            mRtcSubChannel.setRtcChannelEventHandler(new IRtcChannelEventHandler(){
                // 可以添加各个消息事件处理
            });
            // Auto-subscribe receives every remote audio and video stream in the sub-channel
            // without per-user calls.
            ChannelMediaOptions opt = new ChannelMediaOptions();
            opt.autoSubscribeAudio = true;
            opt.autoSubscribeVideo = true;
            result = mRtcSubChannel.joinChannel(token, "", user.getUser().getUid(), opt);
        }
        return result;
    }

    @Override
    public int leaveChannel() {
        // Leaves only the main channel; mRtcSubChannel stays joined.
        return mRtcEngine.leaveChannel();
    }

    @Override
    public int muteLocalAudioStream(boolean mute) {
        return mRtcEngine.muteLocalAudioStream(mute);
    }

    @Override
    public int muteLocalVideoStream(boolean mute) {
        return mRtcEngine.muteLocalVideoStream(mute);
    }

    @Override
    public int muteRemoteAudioStream(UserParam.UUID uuid, boolean mute) {
        // A null id returns -1 without calling the SDK, in line with the SDK's negative-on-failure
        // results.
        if (uuid == null) {
            return -1;
        }
        return mRtcEngine.muteRemoteAudioStream(uuid.getUid(), mute);
    }

    @Override
    public int muteRemoteVideoStream(UserParam.UUID uuid, boolean mute) {
        if (uuid == null) {
            return -1;
        }
        return mRtcEngine.muteRemoteVideoStream(uuid.getUid(), mute);
    }

    @Override
    public void removeEventHandler(IEngineEventHandler handler) {
        mAgoraEventHandler.removeHandler(handler);
    }

    @Override
    public int setAudioProfileScenario(AudioScenarioType scenario) {
        // Only MUSIC and CHATROOM get their own scenarios, with music mapped to the game-streaming
        // scenario; any other value, null included, gets the defaults, and the audio profile is
        // the default in every case.
        if (scenario == AudioScenarioType.AUDIO_SCENARIO_MUSIC) {
            /**
             * 音乐场景
             */
             return mRtcEngine.setAudioProfile(
                     Constants.AUDIO_PROFILE_DEFAULT,
                     Constants.AUDIO_SCENARIO_GAME_STREAMING);
        } else if (scenario == AudioScenarioType.AUDIO_SCENARIO_CHATROOM) {
            /**
             * 聊天室
             */
            return mRtcEngine.setAudioProfile(Constants.AUDIO_PROFILE_DEFAULT, Constants.AUDIO_SCENARIO_CHATROOM_ENTERTAINMENT);
        }
        /**
         * 默认
         */
        return mRtcEngine.setAudioProfile(Constants.AUDIO_PROFILE_DEFAULT, Constants.AUDIO_SCENARIO_DEFAULT);
    }

    @Override
    public int setChannelProfile(ChannelProfileType profile) {
        // Any value other than live broadcasting, including null, selects the communication
        // profile.
        if (profile == ChannelProfileType.CHANNEL_PROFILE_LIVE_BROADCASTING) {
            return mRtcEngine.setChannelProfile(Constants.CHANNEL_PROFILE_LIVE_BROADCASTING);
        } else {
            return mRtcEngine.setChannelProfile(Constants.CHANNEL_PROFILE_COMMUNICATION);
        }
    }

    @Override
    public int setEnableSpeakerphone(boolean enable) {
        return mRtcEngine.setEnableSpeakerphone(enable);
    }

    @Override
    public int setLocalVideo(FrameLayout view, boolean uiMode, RenderMode renderMode, UserParam uuid) {
        // mode holds VideoCanvas render codes, where 1 is hidden and 2 is fit; only the RenderMode
        // at ordinal 1 selects 2, and every other one keeps 1.
        int mode = 1;
        if (renderMode.ordinal() == 1) {
            mode = 2;
        }

        // When true, any old view is replaced by a fresh SurfaceView that fills the container and
        // is bound to the uid. When false, the SDK canvas is first cleared with a null view and
        // only then is the container emptied, so rendering is unbound before its view leaves the
        // layout.
        if (uiMode) {
            view.removeAllViews();
            SurfaceView surfaceView = getVideoView();
            view.addView(surfaceView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return mRtcEngine.setupLocalVideo(new VideoCanvas(surfaceView, mode, uuid.getUser().getUid()));
        } else {
            int ret = mRtcEngine.setupLocalVideo(new VideoCanvas(null, mode, uuid.getUser().getUid()));
            view.removeAllViews();
            return ret;
        }
    }

    @Override
    public int setRemoteVideo(FrameLayout view, boolean uiMode, RenderMode renderMode, UserParam uuid) {
        // Uses the same mode mapping and the same attach and detach order as setLocalVideo, but
        // binds a remote uid.
        int mode = 1;
        if (renderMode.ordinal() == 1) {
            mode = 2;
        }

        if (uiMode) {
            view.removeAllViews();
            SurfaceView surfaceView = getVideoView();
            view.addView(surfaceView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return mRtcEngine.setupRemoteVideo(new VideoCanvas(surfaceView, mode, uuid.getUser().getUid()));
        } else {
            int ret = mRtcEngine.setupRemoteVideo(new VideoCanvas(null, mode, uuid.getUser().getUid()));
            view.removeAllViews();
            return ret;
        }
    }

    @Override
    public int switchCamera() {
        return mRtcEngine.switchCamera();
    }

    @Override
    public int switchRole(RoleType roleType) {
        // Returned unchanged when roleType is neither ANCHOR nor AUDIENCE.
        int result = -1;
        switch (roleType) {
            case ANCHOR:
                result = mRtcEngine.setClientRole(Constants.CLIENT_ROLE_BROADCASTER);
                break;
            case AUDIENCE:
                result = mRtcEngine.setClientRole(Constants.CLIENT_ROLE_AUDIENCE);
            default:
                break;
        }
        return result;
    }
}
