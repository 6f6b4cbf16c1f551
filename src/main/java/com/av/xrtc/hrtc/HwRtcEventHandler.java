/*
 * Receives IHRTCEngineEventHandler callbacks from the SDK engine, logs them, and passes them on to
 * each registered IEngineEventHandler after converting SDK ids, codes, states and stats into XRTC
 * types. The handler list is a CopyOnWriteArrayList, so handlers can be added or removed while a
 * callback is looping; each loop sees the list as it was when the loop began. Join and offline
 * callbacks about the local user are dropped; the local id comes from UserParam.getLocal, which
 * joinChannel sets. Each relay creates a new UserParam for every handler call instead of sharing
 * one.
 */
package com.av.xrtc.hrtc;

import com.av.xrtc.IEngineEventHandler;
import com.av.xrtc.params.TipInfo;
import com.av.xrtc.params.UserParam;
import com.av.xrtc.type.ConnStateType;
import com.av.xrtc.util.LogUtil;
import com.huawei.rtc.IHRTCEngineEventHandler;
import com.huawei.rtc.models.HRTCLocalAudioStats;
import com.huawei.rtc.models.HRTCLocalVideoStats;
import com.huawei.rtc.models.HRTCRemoteAudioStats;
import com.huawei.rtc.models.HRTCRemoteVideoStats;
import com.huawei.rtc.models.HRTCStatsInfo;
import com.huawei.rtc.utils.HRTCEnums;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 回调事件监听
 */
public class HwRtcEventHandler extends IHRTCEngineEventHandler {
    private final static String TAG = HwRtcEventHandler.class.getSimpleName();
    /**
     * 事件集合
     */
    private CopyOnWriteArrayList<IEngineEventHandler> mHandlers = new CopyOnWriteArrayList<>();

    @Override
    public void onError(int err, String msg) {
        // Each error is wrapped in a TipInfo with the SDK code and message unchanged.
        LogUtil.d(TAG, "Handler onError code : " + err + ", msg : " + msg);
        for (IEngineEventHandler handler : mHandlers) {
            handler.onError(TipInfo.create(err, msg));
        }
    }

    @Override
    public void onWarning(int warn, String msg) {
        LogUtil.d(TAG, "Handler onWarning code : " + warn + ", msg : " + msg);
        for (IEngineEventHandler handler : mHandlers) {
            handler.onWarning(TipInfo.create(warn, msg));
        }
    }

    @Override
    public void onFirstRemoteVideoDecoded(String roomId, String userId, int width, int height) {
        // Only logged here; handlers get their first-video event from onUserJoined instead.
        LogUtil.d(TAG, "Handler onFirstRemoteVideoDecoded roomId : " + roomId + ", userId : " + userId);
    }

    @Override
    public void onJoinRoomSuccess(String roomId, String userId) {
        LogUtil.d(TAG, "Handler onJoinRoomSuccess roomId: " + roomId + ", userId = " + userId);
        for (IEngineEventHandler handler : mHandlers) {
            // The SDK room id is passed on as the channel id.
            handler.onJoinChannelSuccess(roomId, UserParam.create(userId));
        }
    }

    @Override
    public void onLeaveRoom(HRTCEnums.HRTCLeaveReason leaveReason, HRTCStatsInfo hrtcStatsInfo) {
        LogUtil.d(TAG, "Handler onLeaveRoom reason : " + leaveReason);
        for (IEngineEventHandler handler : mHandlers) {
            // The leave reason is only logged and the session stats are ignored; handlers get
            // onLeaveChannel with no arguments.
            handler.onLeaveChannel();
        }
    }

    @Override
    public void onUserJoined(String roomId, String userId, String userName) {
        LogUtil.d(TAG, "Handler onUserJoined roomId : " + roomId + ", userId : " + userId + ", name : " + userName + ", localuserId : " + UserParam.getLocal().getUserid());
        // The local user's own join is not relayed, since its id matches the one stored by
        // joinChannel.
        if (userId.equals(UserParam.getLocal().getUserid())) {
            return;
        }
        // One remote join produces three events in order: user joined, first audio decoded, then
        // first video decoded, each sent to all handlers before the next starts.
        for (IEngineEventHandler handler : mHandlers) {
            handler.onUserJoined(UserParam.create(userId));
        }
        for (IEngineEventHandler handler : mHandlers) {
            handler.onFirstRemoteAudioDecoded(UserParam.create(userId));
        }
        for (IEngineEventHandler handler : mHandlers) {
            handler.onFirstRemoteVideoDecoded(UserParam.create(userId));
        }
    }

    @Override
    public void onUserOffline(String roomId, String userId, int reason) {
        LogUtil.d(TAG, "Handler onUserOffline roomId : " + roomId + ", userId : " + userId + ", reason : " + reason);
        if (userId.equals(UserParam.getLocal().getUserid())) {
            return;
        }
        for (IEngineEventHandler handler : mHandlers) {
            // The SDK reason code is passed on as the offline reason without any mapping.
            handler.onUserOffline(UserParam.create(userId), reason);
        }
    }

    @Override
    public void onConnectionStateChange(HRTCEnums.HRTCConnStateTypes state, HRTCEnums.HRTCConnChangeReason reason, String roomId) {
        LogUtil.d(TAG, "Handler onConnectionStateChange: " + roomId);
        // Only the disconnected, connected and failed states are relayed; any other state is
        // logged and dropped.
        if (state == HRTCEnums.HRTCConnStateTypes.HRTC_CONN_DISCONNECTED) {
            for (IEngineEventHandler handler : mHandlers) {
                handler.onConnStateChange(ConnStateType.DISCONNECTED);
            }
        } else if (state == HRTCEnums.HRTCConnStateTypes.HRTC_CONN_CONNECTED) {
            for (IEngineEventHandler handler : mHandlers) {
                handler.onConnStateChange(ConnStateType.CONNECTED);
            }
        } else if (state == HRTCEnums.HRTCConnStateTypes.HRTC_CONN_FAILED) {
            for (IEngineEventHandler handler : mHandlers) {
                handler.onConnStateChange(ConnStateType.FAILED);
            }
        }
    }

    @Override
    public void onRemoteVideoStateChanged(String roomId, String userId, HRTCEnums.HRTCRemoteVideoStreamState hrtcRemoteVideoStreamState, HRTCEnums.HRTCRemoteVideoStreamStateReason hrtcRemoteVideoStreamStateReason) {
        // Only the STOPPED state counts as muted, and every other state is reported as unmuted.
        boolean mute = hrtcRemoteVideoStreamState == HRTCEnums.HRTCRemoteVideoStreamState.HRTC_REMOTE_VIDEO_STATE_STOPPED;
        for (IEngineEventHandler handler : mHandlers) {
            handler.onUserMuteVideo(UserParam.create(userId), mute);
        }
    }

    @Override
    public void onRemoteAudioStateChanged(String roomId, String userId, HRTCEnums.HRTCRemoteAudioStreamState hrtcRemoteAudioStreamState, HRTCEnums.HRTCRemoteAudioStreamStateReason hrtcRemoteAudioStreamStateReason) {
        boolean mute = hrtcRemoteAudioStreamState == HRTCEnums.HRTCRemoteAudioStreamState.HRTC_REMOTE_AUDIO_STATE_STOPPED;
        for (IEngineEventHandler handler : mHandlers) {
            handler.onUserMuteAudio(UserParam.create(userId), mute);
        }
    }

    public void addHandler(IEngineEventHandler handler) {
        LogUtil.i(TAG, "addHandler : " + handler.hashCode());
        // Duplicates are kept, so adding the same handler twice delivers each event twice, and
        // remove drops only one of the copies.
        mHandlers.add(handler);
    }

    public void removeHandler(IEngineEventHandler handler) {
        LogUtil.i(TAG, "removeHandler! ");
        mHandlers.remove(handler);
    }

    /**
     * For each handler, only the first local entry is reported, followed by one call for each
     * remote entry with the local side null. Two handlers and three remote entries give eight
     * calls. A null or empty local list skips the local call.
     */
    public void onAudioStats(List<HRTCLocalAudioStats> localAudioStats, List<HRTCRemoteAudioStats> remoteAudioStats) {
        LogUtil.i(TAG, "Handler onAudioStats ");
        for (IEngineEventHandler handler : mHandlers) {
            if (localAudioStats != null && localAudioStats.size() > 0) {
                handler.onAudioStats(HwRtcStats.getXrtcLocalAudioStats(localAudioStats.get(0)), null);
            }
            for (HRTCRemoteAudioStats remoteAudioStat : remoteAudioStats) {
                handler.onAudioStats(null, HwRtcStats.getXrtcRemoteAudioStats(remoteAudioStat));
            }
        }
    }

    /**
     * Uses the same pattern as onAudioStats: local stats go out in their own call with remote
     * null, and remote stats go out one call per user with local null.
     */
    public void onVideoStats(List<HRTCLocalVideoStats> localVideoStats, List<HRTCRemoteVideoStats> remoteVideoStats) {
        LogUtil.i(TAG, "Handler onVideoStats ");
        for (IEngineEventHandler handler : mHandlers) {
            if (localVideoStats != null && localVideoStats.size() > 0) {
                handler.onVideoStats(HwRtcStats.getXrtcLocalVideoStats(localVideoStats.get(0)), null);
            }
            for (HRTCRemoteVideoStats remoteVideoStat : remoteVideoStats) {
                handler.onVideoStats(null, HwRtcStats.getXrtcRemoteVideoStats(remoteVideoStat));
            }
        }

    }
}
