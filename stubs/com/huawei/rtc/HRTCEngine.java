// Stand-in for the Huawei HRTC SDK 2.x engine (com.huawei.rtc.HRTCEngine, a vendor AAR not served on Maven Central).
// A loopback engine with one user: joining and leaving a room report their callbacks on the main thread, and
// every 2 s in a room it reports the local stats that follow from the role, mutes and encoder settings.
// remoteUser brings a second participant into (or out of) the room, reported as the SDK reports a remote user.
package com.huawei.rtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.SurfaceView;

import com.huawei.rtc.models.HRTCLocalAudioStats;
import com.huawei.rtc.models.HRTCLocalVideoStats;
import com.huawei.rtc.models.HRTCMediaOptions;
import com.huawei.rtc.models.HRTCStatsInfo;
import com.huawei.rtc.models.HRTCUserInfo;
import com.huawei.rtc.models.HRTCVideoEncParam;
import com.huawei.rtc.utils.HRTCEnums;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HRTCEngine {
    private static final long STATS_INTERVAL_MS = 2000;
    private static final int ERR_INVALID_PARAM = 1;
    private static final int ERR_ALREADY_IN_ROOM = 2;
    private static HRTCEngine sInstance;

    private final Handler mMain = new Handler(Looper.getMainLooper());
    private IHRTCEngineEventHandler mHandler;
    private HRTCUserInfo.HRTCRoleType mRole;
    private boolean mVideoRoom;
    private boolean mLocalAudioEnabled = true;
    private boolean mLocalVideoEnabled = true;
    private boolean mAudioMuted;
    private boolean mVideoMuted;
    private HRTCVideoEncParam mEncoder = new HRTCVideoEncParam(HRTCEnums.HRTCStreamType.HRTC_STREAM_TYPE_HD, 640, 360, 15, 0, 400, 0, false);
    private SurfaceView mLocalView;
    private HRTCEnums.HRTCVideoDisplayMode mLocalMode;
    private final Map<String, HRTCEnums.HRTCVideoDisplayMode> mRemoteModes = new HashMap<>();
    private String mRoomId;
    private long mJoinTime;
    private final Runnable mStats = this::reportStats;

    private HRTCEngine(IHRTCEngineEventHandler handler) {
        mHandler = handler;
    }

    public static synchronized HRTCEngine create(Context context, String domain, String appId, IHRTCEngineEventHandler handler) {
        if (sInstance == null) {
            sInstance = new HRTCEngine(handler);
        }
        return sInstance;
    }

    public static synchronized void destroy() {
        if (sInstance != null) {
            sInstance.mMain.removeCallbacksAndMessages(null);
            sInstance.mHandler = null;
            sInstance = null;
        }
    }

    public static SurfaceView createRenderer(Context context) {
        return new SurfaceView(context);
    }

    public int setLayoutDirect(HRTCEnums.HRTCOrientationMode mode) {
        return 0;
    }

    public int joinRoom(HRTCUserInfo userInfo, String roomId, HRTCMediaOptions options) {
        if (mRoomId != null) {
            return ERR_ALREADY_IN_ROOM;
        }
        if (roomId == null || roomId.isEmpty() || userInfo.getUserId() == null || userInfo.getUserId().isEmpty()) {
            return ERR_INVALID_PARAM;
        }
        mRoomId = roomId;
        mRole = userInfo.getRole();
        mVideoRoom = options.getMediaType() == HRTCEnums.HRTCMediaType.HRTC_MEDIA_TYPE_VIDEO;
        mJoinTime = SystemClock.elapsedRealtime();
        final String userId = userInfo.getUserId();
        mMain.post(() -> {
            if (mHandler != null) {
                mHandler.onConnectionStateChange(HRTCEnums.HRTCConnStateTypes.HRTC_CONN_CONNECTED,
                        HRTCEnums.HRTCConnChangeReason.HRTC_CONNECTION_CHANGED_JOIN_SUCCESS, roomId);
                mHandler.onJoinRoomSuccess(roomId, userId);
            }
        });
        mMain.postDelayed(mStats, STATS_INTERVAL_MS);
        return 0;
    }

    public int leaveRoom() {
        if (mRoomId == null) {
            return 0;
        }
        mMain.removeCallbacks(mStats);
        final String roomId = mRoomId;
        final HRTCStatsInfo info = new HRTCStatsInfo();
        info.totalDuration = (int) ((SystemClock.elapsedRealtime() - mJoinTime) / 1000);
        mRoomId = null;
        mMain.post(() -> {
            if (mHandler != null) {
                mHandler.onLeaveRoom(HRTCEnums.HRTCLeaveReason.HRTC_LEAVE_REASON_USER_LEAVE_ROOM, info);
                mHandler.onConnectionStateChange(HRTCEnums.HRTCConnStateTypes.HRTC_CONN_DISCONNECTED,
                        HRTCEnums.HRTCConnChangeReason.HRTC_CONNECTION_CHANGED_LEAVE_ROOM, roomId);
            }
        });
        return 0;
    }

    public int setUserRole(HRTCUserInfo.HRTCRoleType role) {
        mRole = role;
        return 0;
    }

    public int setVideoEncParam(HRTCVideoEncParam param) {
        if (param.getWidth() <= 0 || param.getHeight() <= 0 || param.getFrameRate() <= 0) {
            return ERR_INVALID_PARAM;
        }
        mEncoder = param;
        return 0;
    }

    public int enableLocalAudio(boolean enabled) {
        mLocalAudioEnabled = enabled;
        return 0;
    }

    public int enableLocalVideo(boolean enabled) {
        mLocalVideoEnabled = enabled;
        return 0;
    }

    public int muteLocalAudio(boolean mute) {
        mAudioMuted = mute;
        return 0;
    }

    public int muteLocalVideo(boolean mute) {
        mVideoMuted = mute;
        return 0;
    }

    public int muteRemoteAudio(String userId, boolean mute) {
        return 0;
    }

    public int muteRemoteVideo(String userId, boolean mute) {
        return 0;
    }

    public int adjustPlaybackVolume(int volume) {
        return volume < 0 || volume > 400 ? ERR_INVALID_PARAM : 0;
    }

    public int setSpeakerModel(HRTCEnums.HRTCSpeakerModel model) {
        return 0;
    }

    public int setupLocalView(SurfaceView view, HRTCEnums.HRTCVideoDisplayMode mode) {
        mLocalView = view;
        mLocalMode = mode;
        return 0;
    }

    public int startRemoteStreamView(String userId, SurfaceView view, HRTCEnums.HRTCStreamType streamType, boolean disableAdjustRes) {
        return userId == null || userId.isEmpty() ? ERR_INVALID_PARAM : 0;
    }

    public int setRemoteViewDisplayMode(String userId, HRTCEnums.HRTCVideoDisplayMode mode) {
        mRemoteModes.put(userId, mode);
        return 0;
    }

    public int switchCamera() {
        return 0;
    }

    /**
     * A remote participant joins (then its first video frame is decoded) or leaves the engine's room.
     */
    public static synchronized void remoteUser(String userId, boolean joined) {
        HRTCEngine e = sInstance;
        if (e == null || e.mRoomId == null) {
            return;
        }
        String roomId = e.mRoomId;
        e.mMain.post(() -> {
            if (e.mHandler == null) {
                return;
            } else if (joined) {
                e.mHandler.onUserJoined(roomId, userId, userId);
                e.mHandler.onFirstRemoteVideoDecoded(roomId, userId, 640, 360);
            } else {
                e.mHandler.onUserOffline(roomId, userId, 0);
            }
        });
    }

    private void reportStats() {
        if (mHandler == null || mRoomId == null) {
            return;
        }
        boolean joiner = mRole == HRTCUserInfo.HRTCRoleType.HRTC_ROLE_TYPE_JOINER;
        List<HRTCLocalAudioStats> audio = new ArrayList<>();
        if (joiner && mLocalAudioEnabled && !mAudioMuted) {
            HRTCLocalAudioStats a = new HRTCLocalAudioStats();
            a.setChannels(1);
            a.setSampleRate(48000);
            a.setBitRate(48);
            audio.add(a);
        }
        List<HRTCLocalVideoStats> video = new ArrayList<>();
        if (joiner && mVideoRoom && mLocalVideoEnabled && !mVideoMuted && mLocalView != null) {
            HRTCLocalVideoStats v = new HRTCLocalVideoStats();
            v.setWidth(mEncoder.getWidth());
            v.setHeight(mEncoder.getHeight());
            v.setFrameRate(mEncoder.getFrameRate());
            v.setBitRate(mEncoder.getBitrate());
            video.add(v);
        }
        mHandler.onAudioStats(audio, Collections.emptyList());
        mHandler.onVideoStats(video, Collections.emptyList());
        mMain.postDelayed(mStats, STATS_INTERVAL_MS);
    }
}
