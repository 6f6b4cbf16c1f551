/*
 * Receives the NERtc SDK's callbacks and forwards some of them to every registered
 * IEngineEventHandler, turning SDK arguments into xrtc types such as TipInfo, UserParam and
 * ConnStateType. addHandler and removeHandler change a copy-on-write list, and each forwarding
 * callback walks that list in registration order. Join and leave results reach handlers only when
 * the SDK reports 0. User ids arrive as longs and are narrowed to int for UserParam. Callbacks
 * with empty bodies notify no handler.
 */
package com.av.xrtc.nertc;

import android.graphics.Rect;

import com.av.xrtc.IEngineEventHandler;
import com.av.xrtc.params.TipInfo;
import com.av.xrtc.params.UserParam;
import com.av.xrtc.type.ConnStateType;
import com.av.xrtc.util.LogUtil;
import com.netease.lava.nertc.sdk.NERtcCallbackEx;
import com.netease.lava.nertc.sdk.stats.NERtcAudioVolumeInfo;
import com.netease.lava.nertc.sdk.video.NERtcVideoStreamType;

import java.util.concurrent.CopyOnWriteArrayList;

public class WangYiEventHandler implements NERtcCallbackEx {

    private static final String TAG = WangYiEventHandler.class.getSimpleName();

    /**
     * Copy-on-write; adding or removing a handler while a callback is iterating takes effect from
     * the next callback.
     */
    private CopyOnWriteArrayList<IEngineEventHandler> mHandlers = new CopyOnWriteArrayList<IEngineEventHandler>();


    /**
     * handler.hashCode() is called for the log line first, so a null handler throws
     * NullPointerException before anything is added to the list.
     */
    public void addHandler(IEngineEventHandler handler) {
        LogUtil.i(TAG, "addHandler : " + handler.hashCode());
        mHandlers.add(handler);
    }

    /**
     * Removal uses equals and drops only the first match, so a handler added twice stays
     * registered once after one call; removing an unregistered handler does nothing.
     */
    public void removeHandler(IEngineEventHandler handler) {
        LogUtil.i(TAG, "removeHandler! ");
        mHandlers.remove(handler);
    }

    @Override
    public void onError(int i) {
        LogUtil.d(TAG, "sdk callback onError，code=" + i);
        for (IEngineEventHandler handler : mHandlers) {
            // Each handler gets its own TipInfo carrying the SDK code with an empty message
            // string.
            handler.onError(TipInfo.create(i, ""));
        }
    }

    @Override
    public void onWarning(int i) {
        LogUtil.d(TAG, "sdk callback onWarning，code=" + i);
        for (IEngineEventHandler handler : mHandlers) {
            handler.onWarning(TipInfo.create(i, ""));
        }
    }

    @Override
    public void onJoinChannel(int i, long l, long l1, long l2) {
        LogUtil.d(TAG, "sdk callback onJoinChannel，result=" + i);
        // A nonzero result is logged above but never reaches handlers.
        if (i != 0) {
            return;
        }
        for (IEngineEventHandler handler : mHandlers) {
            // The first long becomes the decimal string passed as the first argument, and the
            // third is narrowed to int for UserParam; the second long is not used.
            handler.onJoinChannelSuccess(String.valueOf(l), UserParam.create((int) l2));
        }
    }

    @Override
    public void onReJoinChannel(int i, long l) {
    }

    @Override
    public void onLeaveChannel(int i) {
        LogUtil.d(TAG, "sdk callback onLeaveChannel，result=" + i);
        // As with joining, any nonzero result stops here after the log line.
        if (i != 0) {
            return;
        }

        for (IEngineEventHandler handler : mHandlers) {
            handler.onLeaveChannel();
        }
    }

    @Override
    public void onDisconnect(int i) {
    }

    @Override
    public void onClientRoleChange(int i, int i1) {

    }

    @Override
    public void onUserJoined(long l) {
        LogUtil.d(TAG, "Handler onUserJoined uid : " + l);
        for (IEngineEventHandler handler : mHandlers) {
            // The (int) cast keeps the low 32 bits of the uid, so an id within int range such as 5
            // arrives unchanged as UserParam 5.
            handler.onUserJoined(UserParam.create((int) l));
        }
    }

    @Override
    public void onUserLeave(long l, int i) {
        // The SDK's leave event reaches handlers as onUserOffline, with the SDK reason code passed
        // on unchanged.
        LogUtil.d(TAG, "Handler onUserOffline uid : " + l + ", reason : " + i);
        for (IEngineEventHandler handler : mHandlers) {
            handler.onUserOffline(UserParam.create((int) l), i);
        }
    }

    @Override
    public void onUserAudioStart(long l) {
        LogUtil.d(TAG, "Handler onUserAudioStart uid : " + l);
        for (IEngineEventHandler handler : mHandlers) {
            // Handlers learn that a remote user's audio started through onFirstRemoteAudioDecoded.
            handler.onFirstRemoteAudioDecoded(UserParam.create((int) l));
        }
    }

    @Override
    public void onUserAudioStop(long l) {

    }

    @Override
    public void onUserVideoStart(long l, int i) {
        LogUtil.d(TAG, "Handler onUserVideoStart uid : " + l);
        for (IEngineEventHandler handler : mHandlers) {
            // Only the uid is passed on; the SDK's int argument is dropped.
            handler.onFirstRemoteVideoDecoded(UserParam.create((int) l));
        }
    }

    @Override
    public void onUserVideoStop(long l) {

    }

    @Override
    public void onUserSubStreamVideoStart(long l, int i) {

    }

    @Override
    public void onUserSubStreamVideoStop(long l) {

    }

    @Override
    public void onUserVideoProfileUpdate(long l, int i) {

    }

    @Override
    public void onAudioEffectFinished(int i) {

    }

    @Override
    public void onAudioMixingStateChanged(int i) {

    }

    @Override
    public void onAudioDeviceChanged(int i) {

    }

    @Override
    public void onAudioDeviceStateChange(int i, int i1) {

    }

    @Override
    public void onLiveStreamState(String s, String s1, int i) {

    }

    @Override
    public void onConnectionTypeChanged(int i) {

    }

    @Override
    public void onReconnectingStart() {

    }

    @Override
    public void onCameraFocusChanged(Rect rect) {

    }

    @Override
    public void onCameraExposureChanged(Rect rect) {

    }

    /**
     * 通话连接状态回调
     *
     * @param i 1 断开, 3 已连接, 5 失败
     */
    @Override
    public void onConnectionStateChanged(int i, int i1) {
        // Only states 1, 3 and 5 are mapped; any other state is ignored, and the second argument
        // is never read. For example, i == 3 makes every handler receive ConnStateType.CONNECTED.
        if (i == 1) {
            for (IEngineEventHandler handler : mHandlers) {
                handler.onConnStateChange(ConnStateType.DISCONNECTED);
            }
        } else if (i == 3) {
            for (IEngineEventHandler handler : mHandlers) {
                handler.onConnStateChange(ConnStateType.CONNECTED);
            }
        } else if (i == 5) {
            for (IEngineEventHandler handler : mHandlers) {
                handler.onConnStateChange(ConnStateType.FAILED);
            }
        }
    }

    @Override
    public void onLocalPublishFallbackToAudioOnly(boolean b, NERtcVideoStreamType neRtcVideoStreamType) {

    }

    @Override
    public void onRemoteSubscribeFallbackToAudioOnly(long l, boolean b, NERtcVideoStreamType neRtcVideoStreamType) {

    }

    @Override
    public void onRemoteAudioVolumeIndication(NERtcAudioVolumeInfo[] neRtcAudioVolumeInfos, int i) {

    }

    @Override
    public void onLocalAudioVolumeIndication(int i) {

    }

    @Override
    public void onFirstAudioDataReceived(long l) {

    }

    @Override
    public void onFirstAudioFrameDecoded(long l) {

    }

    @Override
    public void onFirstVideoDataReceived(long l) {

    }

    @Override
    public void onFirstVideoFrameDecoded(long l, int i, int i1) {

    }

    @Override
    public void onUserVideoMute(long l, boolean b) {
        LogUtil.d(TAG, "onUserVideoMute，muted=" + b);

        for (IEngineEventHandler handler : mHandlers) {
            // The SDK's mute flag is passed through as is, together with the narrowed uid.
            handler.onUserMuteVideo(UserParam.create((int) l), b);
        }
    }

    @Override
    public void onUserAudioMute(long l, boolean b) {
        LogUtil.d(TAG, "onUserAudioMute，muted=" + b);
        for (IEngineEventHandler handler : mHandlers) {
            // Audio mute follows the same pattern as video mute: the uid is narrowed and the flag
            // is passed through.
            handler.onUserMuteAudio(UserParam.create((int) l), b);
        }
    }

    @Override
    public void onVideoDeviceStageChange(int i) {

    }

    @Override
    public void onAudioRecording(int i, String s) {

    }

    @Override
    public void onAudioMixingTimestampUpdate(long l) {

    }

    @Override
    public void onMediaRelayStatesChange(int i, String s) {

    }

    @Override
    public void onMediaRelayReceiveEvent(int i, int i1, String s) {

    }

    /**
     * SEI messages are not forwarded to any handler.
     */
    @Override
    public void onRecvSEIMsg(long l, String s) {

    }

}
