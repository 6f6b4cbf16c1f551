/*
 * Adapts the XrtcEngine API onto an HRTCEngine instance. create builds the SDK engine with the app
 * id from the init params and the shared event bridge, then sets its layout direction from the
 * current orientation. Calls that use mRtcEngine need create to have run first, since the field
 * stays null until then. Join, leave, role, mute, encoder, speaker and camera calls pass through
 * to the SDK and return its integer result. The view setters first fill a FrameLayout with a new
 * SurfaceView and then bind it. Handlers registered through addEventHandler receive events from
 * the shared HwRtcEventHandler.
 */
package com.av.xrtc.hrtc;

import android.content.res.Configuration;
import android.view.SurfaceView;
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
import com.huawei.rtc.HRTCEngine;
import com.huawei.rtc.models.HRTCMediaOptions;
import com.huawei.rtc.models.HRTCUserInfo;
import com.huawei.rtc.models.HRTCVideoEncParam;
import com.huawei.rtc.utils.HRTCEnums;

/**
 * 华为 引擎
 */
public class HwRtcEngine extends XrtcEngine {

    private final static String TAG = "HwRtcEngine";

    private HRTCEngine mRtcEngine;

    /**
     * Created together with this object and handed to the SDK in create, so handlers added before
     * or after create are in the same list.
     */
    private final HwRtcEventHandler mHwRtcEventHandler = new HwRtcEventHandler();

    @Override
    public void create(InitParams params) throws Exception {
        super.create(params);
        mRtcEngine = HRTCEngine.create(mContext, "", mParams.appId(), mHwRtcEventHandler);
        // Orientation is read once at creation; this class does not update the layout direction if
        // the device rotates later.
        boolean isPort = mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        HRTCEnums.HRTCOrientationMode mode = HRTCEnums.HRTCOrientationMode.HRTC_ORIENTATION_MODE_LANDSCAPE;
        if (isPort) {
            mode = HRTCEnums.HRTCOrientationMode.HRTC_ORIENTATION_MODE_PORTRAIT;
        }
        mRtcEngine.setLayoutDirect(mode);
    }

    @Override
    public void destroy() {
        // Calls the static SDK destroy rather than a method on mRtcEngine.
        HRTCEngine.destroy();
    }

    /**
     * Returns a fixed string constant rather than a value queried from the SDK.
     */
    public static String sdkVersion() {
        return "2.0.0.304";
    }


    /**
     * Maps each RenderMode to its SDK display mode one to one, and any other value falls back to
     * hidden. A null mode throws NullPointerException at the switch.
     */
    private HRTCEnums.HRTCVideoDisplayMode transRMode(RenderMode mode) {
        switch (mode) {
            case HIDDEN:
                return HRTCEnums.HRTCVideoDisplayMode.HRTC_VIDEO_DISPLAY_MODE_HIDDEN;
            case FIT:
                return HRTCEnums.HRTCVideoDisplayMode.HRTC_VIDEO_DISPLAY_MODE_FIT;
            case FILL:
                return HRTCEnums.HRTCVideoDisplayMode.HRTC_VIDEO_DISPLAY_MODE_FILL;
            case ADAPTIVE:
                return HRTCEnums.HRTCVideoDisplayMode.HRTC_VIDEO_DISPLAY_MODE_ADAPT;
        }
        return HRTCEnums.HRTCVideoDisplayMode.HRTC_VIDEO_DISPLAY_MODE_HIDDEN;
    }

    /**
     * Each call creates a new renderer surface; setZOrderMediaOverlay places it above a regular
     * SurfaceView in the same window.
     */
    public SurfaceView getVideoView() {
        SurfaceView stream1 = HRTCEngine.createRenderer(mContext);
        stream1.setZOrderMediaOverlay(true);
        return stream1;
    }


    @Override
    public int joinChannel(UserParam user, String token, String channelId) {
        // The local user id is recorded before joining so the event bridge can skip callbacks that
        // are about the local user.
        String userId = user.getUser().getUserid();
        UserParam.getLocal().setUserid(userId);
        HRTCUserInfo userInfo = new HRTCUserInfo();
        userInfo.setUserId(userId);
        userInfo.setUserName(userId);
        // Joins in the player role with auto-subscribe turned off for both audio and video; the
        // user name is set to the user id.
        userInfo.setRole(HRTCUserInfo.HRTCRoleType.HRTC_ROLE_TYPE_PLAYER);
        HRTCMediaOptions options = new HRTCMediaOptions();
        options.setAutoSubscribeAudio(false);
        options.setAutoSubscribeVideo(false);
        options.setMediaType(HRTCEnums.HRTCMediaType.HRTC_MEDIA_TYPE_VIDEO);
        int rtn = mRtcEngine.joinRoom(userInfo, channelId, options);
        return rtn;
    }

    @Override
    public int joinSubChannel(UserParam user, String subToken, String subId) {
        return 0;
    }

    @Override
    public int leaveChannel() {
        int i = mRtcEngine.leaveRoom();
        return i;
    }

    @Override
    public int switchRole(RoleType role) {
        // Roles other than audience and anchor leave the result at -1 without calling the SDK, and
        // a null role throws.
        int rtn = -1;
        switch (role) {
            case AUDIENCE:
                rtn = mRtcEngine.setUserRole(HRTCUserInfo.HRTCRoleType.HRTC_ROLE_TYPE_PLAYER);
                break;
            case ANCHOR:
                rtn = mRtcEngine.setUserRole(HRTCUserInfo.HRTCRoleType.HRTC_ROLE_TYPE_JOINER);
                break;
        }
        return rtn;
    }

    @Override
    public void addEventHandler(IEngineEventHandler handler) {
        mHwRtcEventHandler.addHandler(handler);
    }

    @Override
    public void removeEventHandler(IEngineEventHandler handler) {
        mHwRtcEventHandler.removeHandler(handler);
    }

    @Override
    public int adjustPlaybackVolume(int volume) {
        return mRtcEngine.adjustPlaybackVolume(volume);
    }

    @Override
    public int muteLocalVideoStream(boolean mute) {
        return mRtcEngine.muteLocalVideo(mute);
    }

    @Override
    public int enableLocalAudio(boolean enabled) {
        return mRtcEngine.enableLocalAudio(enabled);
    }

    @Override
    public int enableLocalVideo(boolean enabled) {
        return mRtcEngine.enableLocalVideo(enabled);
    }

    @Override
    public int configVideoEncoder(VideoEncodeType videoEncodeType) {
        // Width, height, frame rate, bit rate and stream type come from the HwRtcVideoEnc preset
        // for this encode type.
        HwRtcVideoEnc hwRtcVideoEnc = HwRtcVideoEnc.getVideoConEncode(videoEncodeType);
        LogUtil.i(TAG, "configVideoEncoder=" + hwRtcVideoEnc.getWidth() + "*" + hwRtcVideoEnc.getHeight());
        int rtn = mRtcEngine.setVideoEncParam(new HRTCVideoEncParam(hwRtcVideoEnc.getStreamType(), hwRtcVideoEnc.getWidth(), hwRtcVideoEnc.getHeight(),
                hwRtcVideoEnc.getFrameRate(), 0, hwRtcVideoEnc.getBitRate(), 0, false));
        return rtn;
    }

    @Override
    public int muteRemoteVideoStream(UserParam.UUID uid, boolean mute) {
        // A null uid returns -1 without calling the SDK.
        if (uid == null) return -1;
        int rtn = mRtcEngine.muteRemoteVideo(uid.getUserid(), mute);
        return rtn;
    }

    @Override
    public int muteLocalAudioStream(boolean mute) {
        int rtn = mRtcEngine.muteLocalAudio(mute);
        int mute1 = rtn;
        return mute1;
    }


    @Override
    public int muteRemoteAudioStream(UserParam.UUID uid, boolean mute) {
        if (uid == null) return -1;
        int rtn = mRtcEngine.muteRemoteAudio(uid.getUserid(), mute);
        return rtn;
    }

    @Override
    public int setChannelProfile(ChannelProfileType channelProfileType) {
        return 0;
    }

    @Override
    public int setEnableSpeakerphone(boolean enabled) {
        // True selects the loudspeaker and false the earpiece.
        HRTCEnums.HRTCSpeakerModel model = HRTCEnums.HRTCSpeakerModel.HRTC_SPEAKER_MODE_SPEAKER;
        if (!enabled) {
            model = HRTCEnums.HRTCSpeakerModel.HRTC_SPEAKER_MODE_EARPIECE;
        }
        int rtn = mRtcEngine.setSpeakerModel(model);
        return rtn;
    }

    @Override
    public int setLocalVideo(FrameLayout container, boolean enabled, RenderMode renderMode, UserParam userParam) {
        int isEnabled = -1;
        if (enabled) {
            // Clearing first keeps a single renderer in the container; adding it at -1, -1 makes
            // it MATCH_PARENT in both directions.
            container.removeAllViews();
            SurfaceView mLocalView = getVideoView();
            container.addView(mLocalView, -1, -1);
            isEnabled = mRtcEngine.setupLocalView(mLocalView, transRMode(renderMode));
        } else {
            // Unbinding passes null to the SDK before the container is emptied.
            isEnabled = mRtcEngine.setupLocalView(null, transRMode(renderMode));
            container.removeAllViews();
        }

        return isEnabled;
    }

    @Override
    public int setRemoteVideo(FrameLayout container, boolean enabled, RenderMode renderMode, UserParam userParam) {
        int isEnabled = -1;
        if (enabled) {
            container.removeAllViews();
            SurfaceView mLocalView = getVideoView();
            container.addView(mLocalView, -1, -1);
            // Remote views always request the SD stream, keyed by the user id in userParam.
            isEnabled = mRtcEngine.startRemoteStreamView(userParam.getUser().getUserid(), mLocalView, HRTCEnums.HRTCStreamType.HRTC_STREAM_TYPE_SD, false);
        } else {
            isEnabled = mRtcEngine.startRemoteStreamView(userParam.getUser().getUserid(), null, HRTCEnums.HRTCStreamType.HRTC_STREAM_TYPE_SD, false);
            container.removeAllViews();
        }
        // The display mode is applied only when the SDK call returned 0, which also happens after
        // a successful unbind.
        if (isEnabled == 0) {
            mRtcEngine.setRemoteViewDisplayMode(userParam.getUser().getUserid(), transRMode(renderMode));
        }
        return isEnabled;
    }

    @Override
    public int setAudioProfileScenario(AudioScenarioType audioScenarioType) {
        return 0;
    }

    @Override
    public int switchCamera() {
        int rtn = mRtcEngine.switchCamera();
        return rtn;
    }

}
