/*
 * Adapts the XrtcEngine interface onto the Tencent TRTCCloud shared instance. create must run
 * first: it fetches that instance and its device manager, sets a smooth-playback QoS preference
 * and installs one TengXunEventHandler as the SDK listener, and most other methods call into
 * mTRTCCloud. Event handlers added by callers are kept in that listener, which relays SDK
 * callbacks to them. The scene chosen by setChannelProfile is held in a field and only used at the
 * next joinChannel. Video is drawn into TXCloudVideoView instances built on each call and placed
 * into layouts the caller supplies.
 */
package com.av.xrtc.trtc;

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
import com.tencent.liteav.device.TXDeviceManager;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;

public class TengXunEngine extends XrtcEngine {
    private static final String TAG = "TengXunEngine";
    /**
     * Null until create assigns the shared instance, so methods that call into it before then
     * throw NullPointerException.
     */
    private TRTCCloud mTRTCCloud = null;
    /**
     * Scene passed to enterRoom; it starts as live and changes only through setChannelProfile, so
     * a change made after joinChannel does not affect the room already entered.
     */
    private int mAppScene = TRTCCloudDef.TRTC_APP_SCENE_LIVE;
    /**
     * Passed to startLocalPreview and flipped by switchCamera only when the device manager reports
     * 0, so it follows the camera actually in use.
     */
    private boolean mIsFrontCamera = true;
    private TXDeviceManager mTXDeviceManager;//视频设备管理类
    /**
     * Built with the engine rather than in create, so handlers added before create are already in
     * place when create registers this object as the SDK listener.
     */
    private final TengXunEventHandler mTengXunEventHandler = new TengXunEventHandler();

    public static String sdkVersion() {
        return "8.8.10256";
    }

    @Override
    public void addEventHandler(IEngineEventHandler handler) {
        mTengXunEventHandler.addHandler(handler);
    }

    @Override
    public int adjustPlaybackVolume(int i) {
        // The volume goes straight to the SDK and the result is 0 whatever the SDK does with it.
        mTRTCCloud.setAudioPlayoutVolume(i);
        return 0;
    }

    @Override
    public int configVideoEncoder(VideoEncodeType encodeType) {
        // Resolution, frame rate and bitrate for the requested type all come from TencentVideoEnc.
        TencentVideoEnc enc = TencentVideoEnc.getVideoConEncode(encodeType);
        LogUtil.i(TAG, "configVideoEncoder="+enc.getResolution());
        TRTCCloudDef.TRTCVideoEncParam params = new TRTCCloudDef.TRTCVideoEncParam();
        params.videoResolution = enc.getResolution();
        params.videoFps = enc.getFrameRate();
        params.videoBitrate = enc.getBitRate();
        params.videoResolutionMode = 0;//横屏模式
        // Setting the minimum equal to the target bitrate, with enableAdjustRes false below, pins
        // the floor to the target instead of leaving a lower range.
        params.minVideoBitrate = enc.getBitRate();//用于指定当网络不理想的情况下的最低画面质量， 该字段要搭配 setVideoEncoderParam 接口使用才能生效
        params.enableAdjustRes = false;//是否允许在网络不理想的情况下调低分辨率
        mTRTCCloud.setVideoEncoderParam(params);
        return 0;
    }

    @Override
    public void create(InitParams params) throws Exception {
        // super.create runs first; mContext, used on the next line, and mParams, read by
        // joinChannel, are superclass fields.
        super.create(params);
        mTRTCCloud = TRTCCloud.sharedInstance(mContext);
        mTXDeviceManager = mTRTCCloud.getDeviceManager();//获取视频设备管理类
        TRTCCloudDef.TRTCNetworkQosParam qosParam = new TRTCCloudDef.TRTCNetworkQosParam();
        qosParam.preference = TRTCCloudDef.TRTC_VIDEO_QOS_PREFERENCE_SMOOTH;//流畅模式
        mTRTCCloud.setNetworkQosParam(qosParam);
        mTRTCCloud.setListener(mTengXunEventHandler);
    }

    @Override
    public void destroy() {
        // Only the shared instance is torn down; mTRTCCloud and mTXDeviceManager keep their old
        // references until a later create reassigns them.
        TRTCCloud.destroySharedInstance();
    }

    @Override
    public int enableLocalAudio(boolean b) {
        if(b){
            // Uses quality value 2, the same value setLocalVideo passes when enabling preview.
            mTRTCCloud.startLocalAudio(2);
        }else{
            mTRTCCloud.stopLocalAudio();
        }
        return 0;
    }

    @Override
    public int enableLocalVideo(boolean b) {
        // Returns 0 without calling the SDK; camera capture is started and stopped through
        // setLocalVideo instead.
        return 0;
    }

    public TXCloudVideoView getVideoView(){
        // Each call builds a new view bound to the engine context; adding it to a layout is up to
        // the caller.
        TXCloudVideoView videoView = new TXCloudVideoView(mContext);
        return videoView;
    }

    @Override
    public int joinChannel(UserParam userParam, String s, String strRoomId) {
        // The configured appId must be a decimal integer; otherwise Integer.parseInt throws
        // NumberFormatException before any room is entered.
        int sdkAppId = Integer.parseInt(mParams.appId());
        String key = mParams.secretKey();
        TRTCCloudDef.TRTCParams params = new TRTCCloudDef.TRTCParams();
        params.sdkAppId = sdkAppId;//应用的 ID
        params.userId = userParam.getUser().getUserid();//用户 ID
        params.roomId = 0;//房间号（传入0表示使用strRoomId进行房间配置）
        params.strRoomId = strRoomId;//字符串类型的房间号
        // The signature is computed locally from the app id, the user id and the secret key held
        // in mParams.
        params.userSig = GenerateTestUserSig.genTestUserSig(sdkAppId, userParam.getUser().getUserid(), key);//用户签名
        params.role = TRTCCloudDef.TRTCRoleAudience; //用户角色,默认为观众
        // Every join enters as audience with the scene last set by setChannelProfile, so
        // switchRole is needed to become anchor. The 0 return says nothing about the join itself,
        // whose result arrives through onEnterRoom.
        mTRTCCloud.enterRoom(params,mAppScene);
        return 0;
    }

    @Override
    public int joinSubChannel(UserParam userParam, String s, String s1) {
        return 0;
    }

    @Override
    public int leaveChannel() {
        mTRTCCloud.exitRoom();
        return 0;
    }

    @Override
    public int muteLocalAudioStream(boolean b) {
        mTRTCCloud.muteLocalAudio(b);
        return 0;
    }

    @Override
    public int muteLocalVideoStream(boolean b) {
        mTRTCCloud.muteLocalVideo(b);
        return 0;
    }

    @Override
    public int muteRemoteAudioStream(UserParam.UUID uid, boolean b) {
        // A null uid is rejected with -1 before reaching the SDK; otherwise the uid's string user
        // id is what the SDK receives.
        if(uid==null){
            return -1;
        }
        mTRTCCloud.muteRemoteAudio(uid.getUserid(),b);
        return 0;
    }

    @Override
    public int muteRemoteVideoStream(UserParam.UUID uid, boolean b) {
        if(uid==null){
            return -1;
        }
        mTRTCCloud.muteRemoteVideoStream(uid.getUserid(),b);
        return 0;
    }

    @Override
    public void removeEventHandler(IEngineEventHandler handler) {
        mTengXunEventHandler.removeHandler(handler);
    }

    @Override
    public int setAudioProfileScenario(AudioScenarioType audioScenarioType) {
        return 0;
    }

    @Override
    public int setChannelProfile(ChannelProfileType playType) {
        // Only live broadcasting maps to the live scene; any other profile, and null too, selects
        // video call. The value is only stored here and takes effect at the next joinChannel.
        if(playType==ChannelProfileType.CHANNEL_PROFILE_LIVE_BROADCASTING)
            mAppScene = TRTCCloudDef.TRTC_APP_SCENE_LIVE;
        else
            mAppScene = TRTCCloudDef.TRTC_APP_SCENE_VIDEOCALL;
        return 0;
    }

    @Override
    public int setEnableSpeakerphone(boolean speaker) {
        // false routes audio to the earpiece, true to the speaker.
        int audioRoute = speaker == false ? TRTCCloudDef.TRTC_AUDIO_ROUTE_EARPIECE : TRTCCloudDef.TRTC_AUDIO_ROUTE_SPEAKER;
        mTRTCCloud.setAudioRoute(audioRoute);
        return 0;
    }

    @Override
    public int setLocalVideo(FrameLayout frameLayout, boolean enable, RenderMode renderMode, UserParam userParam) {
        // Enabling clears the layout, adds a fresh full-size view, starts preview on the current
        // camera and starts microphone capture; disabling stops audio and preview and then empties
        // the layout.
        if(enable){
            frameLayout.removeAllViews();
            TXCloudVideoView videoView = getVideoView();
            frameLayout.addView(videoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            //set the local user preview video
            mTRTCCloud.startLocalPreview(mIsFrontCamera,videoView);
            mTRTCCloud.startLocalAudio(2);
        }else{
            mTRTCCloud.stopLocalAudio();
            mTRTCCloud.stopLocalPreview();
            frameLayout.removeAllViews();
        }

        // Render params are applied in both branches, even right after preview stops; FIT maps to
        // fit and any other mode, null included, maps to fill.
        int mode = renderMode == RenderMode.FIT?TRTCCloudDef.TRTC_VIDEO_RENDER_MODE_FIT:TRTCCloudDef.TRTC_VIDEO_RENDER_MODE_FILL;
        TRTCCloudDef.TRTCRenderParams params = new TRTCCloudDef.TRTCRenderParams();
        params.fillMode = mode;
        params.mirrorType = 0;
        params.rotation = 0;
        mTRTCCloud.setLocalRenderParams(params);
        return 0;
    }

    @Override
    public int setRemoteVideo(FrameLayout frameLayout, boolean enable, RenderMode mode, UserParam remoteUser) {
        // The remote user's string id picks whose big stream is shown or stopped, so remoteUser is
        // dereferenced in both branches.
        if(enable){
            frameLayout.removeAllViews();
            TXCloudVideoView videoView = getVideoView();
            frameLayout.addView(videoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mTRTCCloud.startRemoteView(remoteUser.getUser().getUserid(), TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG, videoView);
        }else{
            mTRTCCloud.stopRemoteView(remoteUser.getUser().getUserid(), TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG);
            frameLayout.removeAllViews();
        }
        // Same FIT-or-fill mapping as setLocalVideo, applied to this remote user's big stream
        // after the view change.
        int iMode = mode == RenderMode.FIT?TRTCCloudDef.TRTC_VIDEO_RENDER_MODE_FIT:TRTCCloudDef.TRTC_VIDEO_RENDER_MODE_FILL;

        TRTCCloudDef.TRTCRenderParams params = new TRTCCloudDef.TRTCRenderParams();
        params.fillMode = iMode;
        params.mirrorType = 0;
        params.rotation = 0;
        mTRTCCloud.setRemoteRenderParams(remoteUser.getUser().getUserid(), TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG, params);

        return 0;
    }

    @Override
    public int switchCamera() {
        // Asks for the opposite camera; the flag flips only on a 0 result, so a failed switch
        // leaves it matching the active camera, and the SDK result goes back to the caller.
        int i = mTXDeviceManager.switchCamera(!mIsFrontCamera);
        if (i == 0) {
            mIsFrontCamera = !mIsFrontCamera;
        }
        return i;
    }

    @Override
    public int switchRole(RoleType role) {
        // Roles other than ANCHOR and AUDIENCE make no SDK call yet still return 0; a null role
        // throws NullPointerException at the switch.
        switch (role){
            case ANCHOR:
                mTRTCCloud.switchRole(TRTCCloudDef.TRTCRoleAnchor);
                break;
            case AUDIENCE:
                mTRTCCloud.switchRole(TRTCCloudDef.TRTCRoleAudience);
                break;
        }
        return 0;
    }
}
