// Stand-in for Tencent TRTC (LiteAVSDK_TRTC 8.x, com.tencent.trtc.TRTCCloud), which has no served artifact that runs here.
// A loopback cloud with one user: entering and leaving a room report their callbacks on the main thread, and
// every 2 s in a room it reports the local statistics that follow from the role, preview, mutes and encoder settings.
// remoteUser brings a second participant into (or out of) the room, reported as the SDK reports a remote user.
package com.tencent.trtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.tencent.liteav.device.TXDeviceManager;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.HashMap;
import java.util.Map;

public class TRTCCloud {
    private static final long STATS_INTERVAL_MS = 2000;
    private static final int ERR_INVALID_SDK_APPID = -3317;
    private static final int ERR_INVALID_ROOM_ID = -3318;
    private static final int ERR_INVALID_USER_ID = -3319;
    private static final int ERR_INVALID_USER_SIG = -3320;
    // resolution constant, width, height
    private static final int[][] RESOLUTIONS = {
            {1, 120, 120}, {3, 160, 160}, {5, 270, 270}, {7, 480, 480}, {50, 160, 120}, {52, 240, 180},
            {56, 320, 240}, {60, 480, 360}, {62, 640, 480}, {64, 960, 720}, {104, 320, 180}, {106, 480, 270},
            {108, 640, 360}, {110, 960, 540}, {112, 1280, 720}, {114, 1920, 1080}};
    private static TRTCCloud sInstance;

    private final Handler mMain = new Handler(Looper.getMainLooper());
    private final TXDeviceManager mDeviceManager = new TXDeviceManager();
    private TRTCCloudListener mListener;
    private TRTCCloudDef.TRTCVideoEncParam mEncoder = new TRTCCloudDef.TRTCVideoEncParam();
    private int mRole = TRTCCloudDef.TRTCRoleAnchor;
    private boolean mInRoom;
    private boolean mPreview;
    private boolean mLocalAudio;
    private boolean mAudioMuted;
    private boolean mVideoMuted;
    private long mEnterTime;
    private TRTCCloudDef.TRTCRenderParams mLocalRender;
    private final Map<String, TRTCCloudDef.TRTCRenderParams> mRemoteRender = new HashMap<>();
    private final Runnable mStats = this::reportStats;

    public static synchronized TRTCCloud sharedInstance(Context context) {
        if (sInstance == null) {
            sInstance = new TRTCCloud();
        }
        return sInstance;
    }

    public static synchronized void destroySharedInstance() {
        if (sInstance != null) {
            sInstance.mMain.removeCallbacksAndMessages(null);
            sInstance.mListener = null;
            sInstance = null;
        }
    }

    public TXDeviceManager getDeviceManager() {
        return mDeviceManager;
    }

    public void setListener(TRTCCloudListener listener) {
        mListener = listener;
    }

    public void setNetworkQosParam(TRTCCloudDef.TRTCNetworkQosParam param) {
    }

    public void setVideoEncoderParam(TRTCCloudDef.TRTCVideoEncParam param) {
        mEncoder = param;
    }

    public void setAudioPlayoutVolume(int volume) {
    }

    public void setAudioRoute(int route) {
    }

    /**
     * In the live scene the role comes from the params; in a video call everyone is an anchor.
     */
    public void enterRoom(TRTCCloudDef.TRTCParams params, int scene) {
        if (mInRoom) {
            return;
        }
        // Only zero and empty values are checked here, so any non-empty userSig enters the room,
        // whereas the real SDK has its server verify the signature and can refuse it.
        int error = params.sdkAppId <= 0 ? ERR_INVALID_SDK_APPID
                : params.roomId == 0 && (params.strRoomId == null || params.strRoomId.isEmpty()) ? ERR_INVALID_ROOM_ID
                : params.userId == null || params.userId.isEmpty() ? ERR_INVALID_USER_ID
                : params.userSig == null || params.userSig.isEmpty() ? ERR_INVALID_USER_SIG : 0;
        if (error != 0) {
            mMain.post(() -> {
                if (mListener != null) {
                    mListener.onError(error, "enterRoom refused", null);
                    mListener.onEnterRoom(error);
                }
            });
            return;
        }
        mInRoom = true;
        mRole = scene == TRTCCloudDef.TRTC_APP_SCENE_LIVE ? params.role : TRTCCloudDef.TRTCRoleAnchor;
        mEnterTime = SystemClock.elapsedRealtime();
        mMain.post(() -> {
            if (mListener != null) {
                mListener.onEnterRoom(Math.max(1, SystemClock.elapsedRealtime() - mEnterTime));
            }
        });
        mMain.postDelayed(mStats, STATS_INTERVAL_MS);
    }

    public void exitRoom() {
        if (!mInRoom) {
            return;
        }
        mInRoom = false;
        mMain.removeCallbacks(mStats);
        mMain.post(() -> {
            if (mListener != null) {
                mListener.onExitRoom(0);
            }
        });
    }

    public void switchRole(int role) {
        mRole = role;
    }

    /**
     * No camera opens and nothing is drawn into the view here, unlike the real SDK; only whether a
     * view was given is kept, which decides if video statistics are reported.
     */
    public void startLocalPreview(boolean frontCamera, TXCloudVideoView view) {
        mPreview = view != null;
        mDeviceManager.switchCamera(frontCamera);
    }

    public void stopLocalPreview() {
        mPreview = false;
    }

    public void startLocalAudio(int quality) {
        mLocalAudio = true;
    }

    public void stopLocalAudio() {
        mLocalAudio = false;
    }

    public void muteLocalAudio(boolean mute) {
        mAudioMuted = mute;
    }

    public void muteLocalVideo(boolean mute) {
        mVideoMuted = mute;
    }

    public void muteRemoteAudio(String userId, boolean mute) {
    }

    public void muteRemoteVideoStream(String userId, boolean mute) {
    }

    public void setLocalRenderParams(TRTCCloudDef.TRTCRenderParams params) {
        mLocalRender = params;
    }

    /**
     * Nothing is drawn and no first frame is reported here, unlike the real SDK, which renders
     * that user's stream into the view.
     */
    public void startRemoteView(String userId, int streamType, TXCloudVideoView view) {
    }

    public void stopRemoteView(String userId, int streamType) {
    }

    public void setRemoteRenderParams(String userId, int streamType, TRTCCloudDef.TRTCRenderParams params) {
        mRemoteRender.put(userId, params);
    }

    /**
     * A remote participant enters (then makes its audio and video available) or leaves the cloud's room.
     */
    public static synchronized void remoteUser(String userId, boolean joined) {
        TRTCCloud c = sInstance;
        if (c == null || !c.mInRoom) {
            return;
        }
        c.mMain.post(() -> {
            if (c.mListener == null) {
                return;
            } else if (joined) {
                c.mListener.onRemoteUserEnterRoom(userId);
                c.mListener.onUserAudioAvailable(userId, true);
                c.mListener.onUserVideoAvailable(userId, true);
            } else {
                c.mListener.onRemoteUserLeaveRoom(userId, 0);
            }
        });
    }

    private void reportStats() {
        if (mListener == null || !mInRoom) {
            return;
        }
        // These figures are not measured as in the real SDK: audio is fixed at 48 kHz and 48 kbps,
        // video copies the encoder settings, and remoteArray stays empty even with remote users in
        // the room.
        TRTCStatistics statistics = new TRTCStatistics();
        if (mRole == TRTCCloudDef.TRTCRoleAnchor) {
            TRTCStatistics.TRTCLocalStatistics local = new TRTCStatistics.TRTCLocalStatistics();
            local.streamType = TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG;
            if (mLocalAudio && !mAudioMuted) {
                local.audioSampleRate = 48000;
                local.audioBitrate = 48;
            }
            if (mPreview && !mVideoMuted) {
                for (int[] r : RESOLUTIONS) {
                    if (r[0] == mEncoder.videoResolution) {
                        local.width = r[1];
                        local.height = r[2];
                    }
                }
                local.frameRate = mEncoder.videoFps;
                local.videoBitrate = mEncoder.videoBitrate;
            }
            statistics.localArray.add(local);
        }
        mListener.onStatistics(statistics);
        mMain.postDelayed(mStats, STATS_INTERVAL_MS);
    }
}
