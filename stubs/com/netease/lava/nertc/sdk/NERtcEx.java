// Stand-in for the NetEase NERtc SDK 4.x engine (com.netease.lava.nertc.sdk.NERtcEx), a vendor SDK that can't be had
// here, with the members the app calls under their SDK names (setClientRole: 0 broadcaster, 1 audience).
// A loopback engine with one user: join and leave report their callbacks on the main thread, and every 2 s in a
// channel the stats observer gets the local stats that follow from the role, mutes and video settings.
// remoteUser brings a second participant into (or out of) the channel, reported as the SDK reports a remote user.
package com.netease.lava.nertc.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.netease.lava.nertc.sdk.stats.NERtcAudioRecvStats;
import com.netease.lava.nertc.sdk.stats.NERtcAudioSendStats;
import com.netease.lava.nertc.sdk.stats.NERtcStats;
import com.netease.lava.nertc.sdk.stats.NERtcStatsObserver;
import com.netease.lava.nertc.sdk.stats.NERtcVideoLayerSendStats;
import com.netease.lava.nertc.sdk.stats.NERtcVideoRecvStats;
import com.netease.lava.nertc.sdk.stats.NERtcVideoSendStats;
import com.netease.lava.nertc.sdk.video.NERtcRemoteVideoStreamType;
import com.netease.lava.nertc.sdk.video.NERtcVideoConfig;
import com.netease.lava.nertc.sdk.video.NERtcVideoView;

import java.util.Random;

public class NERtcEx {
    private static final long STATS_INTERVAL_MS = 2000;
    private static final int ERR_INVALID_PARAM = 30003;
    private static final int ERR_INVALID_STATE = 30005;
    private static NERtcEx sInstance;

    private final Handler mMain = new Handler(Looper.getMainLooper());
    private NERtcCallbackEx mCallback;
    private NERtcStatsObserver mObserver;
    private int mProfile;
    private int mRole;
    private boolean mLocalAudioEnabled = true;
    private boolean mLocalVideoEnabled;
    private boolean mAudioMuted;
    private boolean mVideoMuted;
    private NERtcVideoConfig mVideoConfig = new NERtcVideoConfig();
    private NERtcVideoView mLocalView;
    private long mChannelId = -1;
    private long mJoinTime;
    private final Runnable mStats = this::reportStats;

    public static synchronized NERtcEx getInstance() {
        if (sInstance == null) {
            sInstance = new NERtcEx();
        }
        return sInstance;
    }

    /**
     * Unlike the SDK, this stub ignores context and option and checks only appKey and callback.
     */
    public void init(Context context, String appKey, NERtcCallbackEx callback, Object option) throws Exception {
        if (appKey == null || appKey.isEmpty() || callback == null) {
            throw new IllegalArgumentException("appKey and callback are required");
        }
        mCallback = callback;
        mProfile = 0;
        mRole = 0;
        mLocalAudioEnabled = true;
        mLocalVideoEnabled = false;
    }

    public void release() {
        mMain.removeCallbacksAndMessages(null);
        mChannelId = -1;
        mCallback = null;
        mObserver = null;
    }

    public int setStatsObserver(NERtcStatsObserver observer) {
        mObserver = observer;
        return 0;
    }

    public int setChannelProfile(int profile) {
        if (mCallback == null || mChannelId >= 0) {
            return ERR_INVALID_STATE;
        }
        mProfile = profile;
        return 0;
    }

    public int setClientRole(int role) {
        if (mCallback == null) {
            return ERR_INVALID_STATE;
        }
        mRole = role;
        return 0;
    }

    /**
     * uid 0 lets the engine pick one; a channel name that is a number is also the channel id.
     */
    public int joinChannel(String token, String channelName, long uid) {
        if (mCallback == null || mChannelId >= 0) {
            return ERR_INVALID_STATE;
        }
        if (channelName == null || channelName.isEmpty()) {
            return ERR_INVALID_PARAM;
        }
        long channelId;
        // The join succeeds locally with no server. The channel id comes from the name, a zero uid
        // gets a random one, and onJoinChannel always reports result 0.
        try {
            channelId = Long.parseLong(channelName);
        } catch (NumberFormatException e) {
            channelId = channelName.hashCode() & 0x7fffffffL;
        }
        final long id = channelId;
        final long user = uid != 0 ? uid : 1 + new Random().nextInt(Integer.MAX_VALUE - 1);
        mChannelId = id;
        mJoinTime = SystemClock.elapsedRealtime();
        mMain.post(() -> {
            if (mCallback != null) {
                mCallback.onConnectionStateChanged(3, 0);
                mCallback.onJoinChannel(0, id, SystemClock.elapsedRealtime() - mJoinTime, user);
            }
        });
        mMain.postDelayed(mStats, STATS_INTERVAL_MS);
        return 0;
    }

    public int leaveChannel() {
        if (mChannelId < 0) {
            return ERR_INVALID_STATE;
        }
        mMain.removeCallbacks(mStats);
        mChannelId = -1;
        mMain.post(() -> {
            if (mCallback != null) {
                mCallback.onLeaveChannel(0);
                mCallback.onConnectionStateChanged(1, 0);
            }
        });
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

    public int muteLocalAudioStream(boolean muted) {
        mAudioMuted = muted;
        return 0;
    }

    public int muteLocalVideoStream(boolean muted) {
        mVideoMuted = muted;
        return 0;
    }

    public int subscribeRemoteAudioStream(long uid, boolean subscribe) {
        return mChannelId < 0 ? ERR_INVALID_STATE : 0;
    }

    public int subscribeRemoteVideoStream(long uid, NERtcRemoteVideoStreamType streamType, boolean subscribe) {
        return mChannelId < 0 ? ERR_INVALID_STATE : 0;
    }

    public int setAudioProfile(int profile, int scenario) {
        return 0;
    }

    public int setSpeakerphoneOn(boolean enabled) {
        return mChannelId < 0 ? ERR_INVALID_STATE : 0;
    }

    public int setupLocalVideoCanvas(NERtcVideoView view) {
        mLocalView = view;
        return 0;
    }

    /**
     * This stub accepts remote canvases and ignores them, and the local view only gates the video
     * stats, so nothing is ever rendered.
     */
    public int setupRemoteVideoCanvas(NERtcVideoView view, long uid) {
        return 0;
    }

    public int switchCamera() {
        return mLocalVideoEnabled ? 0 : ERR_INVALID_STATE;
    }

    public int adjustPlaybackSignalVolume(int volume) {
        return volume < 0 || volume > 400 ? ERR_INVALID_PARAM : 0;
    }

    public int setLocalVideoConfig(NERtcVideoConfig config) {
        if (config == null || config.width <= 0 || config.height <= 0) {
            return ERR_INVALID_PARAM;
        }
        mVideoConfig = config;
        return 0;
    }

    /**
     * A remote participant joins (then starts its audio and video) or leaves the engine's channel.
     */
    public static synchronized void remoteUser(long uid, boolean joined) {
        // remoteUser is an extra member of this stub, not of the SDK engine. It only raises the
        // callbacks, with no audio or video behind them.
        NERtcEx e = sInstance;
        if (e == null || e.mChannelId < 0) {
            return;
        }
        e.mMain.post(() -> {
            if (e.mCallback == null) {
                return;
            } else if (joined) {
                e.mCallback.onUserJoined(uid);
                e.mCallback.onUserAudioStart(uid);
                e.mCallback.onUserVideoStart(uid, 0);
            } else {
                e.mCallback.onUserLeave(uid, 0);
            }
        });
    }

    private void reportStats() {
        if (mObserver == null || mChannelId < 0) {
            return;
        }
        // These stats are made up from the settings rather than measured. The overall stats and
        // the remote arrays are always empty, and onNetworkQuality is never called.
        boolean broadcaster = mProfile == 0 || mRole == 0;
        NERtcAudioSendStats audio = new NERtcAudioSendStats();
        audio.numChannels = 1;
        audio.sentSampleRate = 48000;
        audio.kbps = broadcaster && mLocalAudioEnabled && !mAudioMuted ? 48 : 0;
        NERtcVideoSendStats video = new NERtcVideoSendStats();
        if (broadcaster && mLocalVideoEnabled && !mVideoMuted && mLocalView != null) {
            NERtcVideoLayerSendStats layer = new NERtcVideoLayerSendStats();
            int fps = mVideoConfig.frameRate.getValue();
            layer.width = mVideoConfig.width;
            layer.height = mVideoConfig.height;
            layer.sendBitrate = layer.targetBitrate = layer.encoderBitrate = mVideoConfig.bitrate;
            layer.encoderOutputFrameRate = layer.captureFrameRate = layer.sentFrameRate = layer.renderFrameRate = fps;
            video.videoLayers.add(layer);
        }
        mObserver.onRtcStats(new NERtcStats());
        mObserver.onLocalAudioStats(audio);
        mObserver.onLocalVideoStats(video);
        mObserver.onRemoteAudioStats(new NERtcAudioRecvStats[0]);
        mObserver.onRemoteVideoStats(new NERtcVideoRecvStats[0]);
        mMain.postDelayed(mStats, STATS_INTERVAL_MS);
    }
}
