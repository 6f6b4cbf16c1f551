/*
 * Receives the SDK engine's callbacks and fans each one out, in list order, to the program's
 * IEngineEventHandler objects. On the way it wraps numeric SDK uids in UserParam, wraps error and
 * warning codes in TipInfo, and converts stats objects through AgoraStats. AgoraEngine adds and
 * removes the handlers, and only the overridden callbacks are forwarded; others, such as audio
 * volume indications, reach no handler.
 */
package com.av.xrtc.agora;

import com.av.xrtc.IEngineEventHandler;
import com.av.xrtc.params.TipInfo;
import com.av.xrtc.params.UserParam;
import com.av.xrtc.type.ConnStateType;
import com.av.xrtc.util.LogUtil;

import io.agora.rtc.Constants;
import io.agora.rtc.IRtcEngineEventHandler;

import java.util.concurrent.CopyOnWriteArrayList;

public class AgoraEventHandler extends IRtcEngineEventHandler {
    private final static String TAG = AgoraEventHandler.class.getSimpleName();

    /**
     * A copy-on-write list, so adding the same handler twice makes it receive every event twice.
     * A handler that adds or removes handlers from inside a callback takes effect from the next event.
     */
    private CopyOnWriteArrayList<IEngineEventHandler> mHandlers = new CopyOnWriteArrayList<>();

    public void addHandler(IEngineEventHandler handler) {
        // Logs only the hash code, so a null handler throws here before it is added.
        LogUtil.i(TAG, "addHandler : " + handler.hashCode());
        mHandlers.add(handler);
    }

    @Override
    public void onConnectionLost() {
        // Connection loss is reported as DISCONNECTED, the same as an explicit disconnected state.
        for (IEngineEventHandler handler: mHandlers) {
            handler.onConnStateChange(ConnStateType.DISCONNECTED);
        }
    }

    @Override
    public void onConnectionStateChanged(int state, int reason) {
        // Only three states are forwarded; any other state, such as connecting or reconnecting,
        // reaches no handler, and reason is never passed on.
        if (state == Constants.CONNECTION_STATE_DISCONNECTED) {
            for (IEngineEventHandler handler: mHandlers) {
                handler.onConnStateChange(ConnStateType.DISCONNECTED);
            }
        } else if (state == Constants.CONNECTION_STATE_CONNECTED) {
            for (IEngineEventHandler handler: mHandlers) {
                handler.onConnStateChange(ConnStateType.CONNECTED);
            }
        } else if (state == Constants.CONNECTION_STATE_FAILED) {
            for (IEngineEventHandler handler: mHandlers) {
                handler.onConnStateChange(ConnStateType.FAILED);
            }
        }
    }

    @Override
    public void onError(int err) {
        for (IEngineEventHandler handler: mHandlers) {
            // The message is left empty, so handlers get only the SDK's numeric code.
            handler.onError(TipInfo.create(err, ""));
        }
    }

    @Override
    public void onFirstRemoteAudioDecoded(int uid, int elapsed) {
        for (IEngineEventHandler handler: mHandlers) {
            // elapsed is dropped; only the uid is wrapped.
            handler.onFirstRemoteAudioDecoded(UserParam.create(uid));
        }
    }

    @Override
    public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
        for (IEngineEventHandler handler: mHandlers) {
            // Frame width, height and elapsed time are dropped; handlers learn only which uid was
            // decoded.
            handler.onFirstRemoteVideoDecoded(UserParam.create(uid));
        }
    }

    @Override
    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
        // The logged size shows how many handlers this join will be delivered to.
        LogUtil.i(TAG, "join: " + channel + ", size: " + mHandlers.size());
        for (IEngineEventHandler handler: mHandlers) {
            handler.onJoinChannelSuccess(channel, UserParam.create(uid));
        }
    }

    @Override
    public void onLeaveChannel(RtcStats stats) {
        // The RtcStats of the session are not forwarded.
        for (IEngineEventHandler handler: mHandlers) {
            handler.onLeaveChannel();
        }
    }

    @Override
    public void onLocalAudioStats(LocalAudioStats stats) {
        for (IEngineEventHandler handler: mHandlers) {
            // Local stats go in the first argument with null for the remote side, and the remote
            // callbacks do the reverse, so a handler must null-check the side it reads.
            handler.onAudioStats(AgoraStats.getXrtcLocalAudioStats(stats), null);
        }
    }

    @Override
    public void onLocalVideoStats(LocalVideoStats stats) {
        for (IEngineEventHandler handler: mHandlers) {
            handler.onVideoStats(AgoraStats.getXrtcLocalVideoStats(stats), null);
        }
    }

    @Override
    public void onRemoteAudioStats(RemoteAudioStats stats) {
        for (IEngineEventHandler handler: mHandlers) {
            handler.onAudioStats(null, AgoraStats.getXrtcRemoteAudioStats(stats));
        }
    }

    @Override
    public void onRemoteVideoStats(RemoteVideoStats stats) {
        for (IEngineEventHandler handler: mHandlers) {
            // Converted once per handler, so each handler receives its own RemoteVideoStats
            // object.
            handler.onVideoStats(null, AgoraStats.getXrtcRemoteVideoStats(stats));
        }
    }

    @Override
    public void onUserJoined(int uid, int elapsed) {
        for (IEngineEventHandler handler: mHandlers) {
            handler.onUserJoined(UserParam.create(uid));
        }
    }

    @Override
    public void onUserMuteAudio(int uid, boolean muted) {
        for (IEngineEventHandler handler: mHandlers) {
            handler.onUserMuteAudio(UserParam.create(uid), muted);
        }
    }

    @Override
    public void onUserMuteVideo(int uid, boolean muted) {
        for (IEngineEventHandler handler: mHandlers) {
            handler.onUserMuteVideo(UserParam.create(uid), muted);
        }
    }

    @Override
    public void onUserOffline(int uid, int reason) {
        for (IEngineEventHandler handler: mHandlers) {
            // reason is the SDK's raw offline code, passed through without conversion.
            handler.onUserOffline(UserParam.create(uid), reason);
        }
    }

    @Override
    public void onWarning(int warn) {
        for (IEngineEventHandler handler: mHandlers) {
            // Handled like onError: the code is wrapped with an empty message.
            handler.onWarning(TipInfo.create(warn, ""));
        }
    }

    public void removeHandler(IEngineEventHandler handler) {
        LogUtil.i(TAG, "removeHandler! ");
        // Removes only the first matching entry, so a handler added twice still receives each
        // event once; removing an unknown handler does nothing.
        mHandlers.remove(handler);
    }
}
