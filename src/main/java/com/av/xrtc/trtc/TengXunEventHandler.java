/*
 * Receives TRTCCloud callbacks and relays them, turned into xrtc types, to each registered
 * IEngineEventHandler. The handler list is a CopyOnWriteArrayList, so each relay loop walks a
 * snapshot and handlers added or removed during a callback do not disturb it. Callbacks for the
 * first audio frame, the first video frame and reconnect attempts are only logged. Statistics are
 * converted through TengXunStats and sent to each handler for the local stream and for every
 * remote stream.
 */
package com.av.xrtc.trtc;

import android.os.Bundle;
import android.text.TextUtils;

import com.av.xrtc.IEngineEventHandler;
import com.av.xrtc.params.TipInfo;
import com.av.xrtc.params.UserParam;
import com.av.xrtc.type.ConnStateType;
import com.av.xrtc.util.LogUtil;
import com.tencent.trtc.TRTCCloudListener;
import com.tencent.trtc.TRTCStatistics;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

public class TengXunEventHandler extends TRTCCloudListener {
    private static final String TAG = "TengXunEventHandler";
    private CopyOnWriteArrayList<IEngineEventHandler> mHandlers=new CopyOnWriteArrayList<>();

    public void addHandler(IEngineEventHandler handler) {
        // A null handler throws here on hashCode before it is stored. Adding the same handler
        // twice stores it twice, so it gets every event twice.
        LogUtil.i(TAG,"addHandler : "+handler.hashCode());
        mHandlers.add(handler);
    }

    @Override
    public void onConnectionLost() {
        LogUtil.d(TAG, "sdk callback onConnectionLost");
        for (IEngineEventHandler handler : mHandlers) {
            handler.onConnStateChange(ConnStateType.DISCONNECTED);
        }

    }

    @Override
    public void onConnectionRecovery() {
        LogUtil.d(TAG, "sdk callback onConnectionRecovery");
        for (IEngineEventHandler handler : mHandlers) {
            handler.onConnStateChange(ConnStateType.CONNECTED);
        }
    }

    @Override
    public void onEnterRoom(long l) {
        LogUtil.d(TAG, "sdk callback onEnterRoom，result="+l);
        // Negative results are dropped without notifying anyone; otherwise handlers get an empty
        // channel name and a user built from 0, not the actual room or user id.
        if(l<0) {
            return;
        }
        for (IEngineEventHandler handler : mHandlers) {
            handler.onJoinChannelSuccess("", UserParam.create(0));
        }
    }

    @Override
    public void onError(int errCode, String errMsg, Bundle extraInfo) {
        LogUtil.d(TAG, "sdk callback onError，errMsg="+errMsg);
        for (IEngineEventHandler handler : mHandlers) {
            handler.onError(TipInfo.create(errCode,errMsg));
        }
    }

    @Override
    public void onExitRoom(int reason) {
        LogUtil.d(TAG, "sdk callback onExitRoom");
        // The exit reason is only received, not passed on to handlers.
        for (IEngineEventHandler handler : mHandlers) {
            handler.onLeaveChannel();
        }
    }

    @Override
    public void onFirstAudioFrame(String userId) {
        LogUtil.d(TAG, "sdk callback onFirstAudioFrame, userId=" + userId);

    }

    @Override
    public void onFirstVideoFrame(String userId, int streamType, int width, int height) {
        LogUtil.d(TAG, "sdk callback onFirstVideoFrame, userId=" + userId);
        if(!TextUtils.isEmpty(userId)){
        }
    }

    @Override
    public void onRemoteUserEnterRoom(String userId) {
        // 远端用户进入房间
        LogUtil.d(TAG, "sdk callback onRemoteUserEnterRoom, userId=" + userId);
        for (IEngineEventHandler handler : mHandlers) {
            handler.onUserJoined(UserParam.create(userId));
        }
    }

    @Override
    public void onRemoteUserLeaveRoom(String userId, int reason) {
        // 远端用户离开房间
        LogUtil.d(TAG, "sdk callback onRemoteUserLeaveRoom, userId=" + userId+"，reason="+reason);
        for (IEngineEventHandler handler : mHandlers) {
            // The SDK's leave reason is forwarded unchanged as the offline reason.
            handler.onUserOffline(UserParam.create(userId), reason);
        }
    }

    @Override
    public void onStatistics(TRTCStatistics statistics) {
        // Only the first local entry is reported, while each remote entry yields a video call and
        // then an audio call with the local argument null. With one local and two remote entries,
        // each handler gets 2 local calls followed by 4 remote ones.
        ArrayList<TRTCStatistics.TRTCLocalStatistics> localArray = statistics.localArray;
        ArrayList<TRTCStatistics.TRTCRemoteStatistics> remoteArray = statistics.remoteArray;

        for (IEngineEventHandler handler : mHandlers) {
            if(localArray!=null&&localArray.size()>0) {
                handler.onVideoStats(TengXunStats.getXrtcLocalVideoStats(localArray.get(0)), null);
                handler.onAudioStats(TengXunStats.getXrtcLocalAudioStats(localArray.get(0)), null);
            }
            for (TRTCStatistics.TRTCRemoteStatistics remoteStatistics : remoteArray) {
                handler.onVideoStats(null, TengXunStats.getXrtcRemoteVideoStats(remoteStatistics));
                handler.onAudioStats(null, TengXunStats.getXrtcRemoteAudioStats(remoteStatistics));
            }
        }
    }

    @Override
    public void onTryToReconnect() {
        LogUtil.d(TAG, "sdk callback onTryToReconnect");

    }

    @Override
    public void onUserAudioAvailable(String userId, boolean available) {
        LogUtil.d(TAG, "sdk callback onUserAudioAvailable，available="+available);
        for (IEngineEventHandler handler : mHandlers) {
            // available is inverted into the muted flag, so available true reports unmuted.
            handler.onUserMuteAudio(UserParam.create(userId),!available);
        }
    }

    @Override
    public void onUserVideoAvailable(String userId, boolean available) {
        LogUtil.d(TAG, "sdk callback onUserVideoAvailable，available="+available);
        // When video becomes available, handlers get onFirstRemoteAudioDecoded, then
        // onFirstRemoteVideoDecoded in a second pass, then the mute state; when it goes away only
        // the mute state, true, is sent.
        if(available) {
            for (IEngineEventHandler handler : mHandlers) {
                handler.onFirstRemoteAudioDecoded(UserParam.create(userId));
            }
            for (IEngineEventHandler handler : mHandlers) {
                handler.onFirstRemoteVideoDecoded(UserParam.create(userId));
            }
        }
        for (IEngineEventHandler handler : mHandlers) {
            handler.onUserMuteVideo(UserParam.create(userId),!available);
        }
    }

    @Override
    public void onWarning(int warningCode, String warningMsg, Bundle extraInfo) {
        LogUtil.d(TAG, "sdk callback onWarning，warningMsg="+warningMsg);
        for (IEngineEventHandler handler : mHandlers) {
            handler.onWarning(TipInfo.create(warningCode,warningMsg));
        }
    }

    public void removeHandler(IEngineEventHandler handler) {
        LogUtil.i(TAG,"removeHandler! ");
        // Removes the first matching entry only; a handler that was never added leaves the list
        // unchanged.
        mHandlers.remove(handler);
    }
}
