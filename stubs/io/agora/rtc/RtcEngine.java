// Stand-in for the Agora RTC SDK 3.x engine (io.agora.rtc.RtcEngine; its native library cannot load here).
// A loopback engine with one user: joining and leaving report their callbacks on the main thread, and
// every 2 s in a channel it reports the local stats that follow from the role, mutes and encoder settings.
// remoteUser brings a second participant into (or out of) the channel, reported as the SDK reports a remote user.
package io.agora.rtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.SurfaceView;

import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class RtcEngine {
    private static final long STATS_INTERVAL_MS = 2000;
    private static RtcEngine sInstance;

    private final Handler mMain = new Handler(Looper.getMainLooper());
    private IRtcEngineEventHandler mHandler;
    private int mChannelProfile = Constants.CHANNEL_PROFILE_COMMUNICATION;
    private int mRole = Constants.CLIENT_ROLE_AUDIENCE;
    private boolean mVideoEnabled;
    private boolean mLocalAudioEnabled = true;
    private boolean mLocalVideoEnabled = true;
    private boolean mAudioMuted;
    private boolean mVideoMuted;
    private VideoEncoderConfiguration mEncoder;
    private VideoCanvas mLocalCanvas;
    private final Map<Integer, VideoCanvas> mRemoteCanvases = new HashMap<>();
    private String mChannel;
    private int mUid;
    private long mJoinTime;
    private final Runnable mStats = this::reportStats;

    private RtcEngine(IRtcEngineEventHandler handler) {
        mHandler = handler;
    }

    /**
     * One engine per process, as in the SDK: a second create returns the first engine.
     */
    public static synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) throws Exception {
        if (appId == null || appId.isEmpty()) {
            throw new Exception("invalid appId");
        }
        if (sInstance == null) {
            sInstance = new RtcEngine(handler);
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

    /**
     * Nothing is ever drawn into this view; the SDK renders local or remote video into the one it
     * returns.
     */
    public static SurfaceView CreateRendererView(Context context) {
        return new SurfaceView(context);
    }

    public int setChannelProfile(int profile) {
        mChannelProfile = profile;
        return 0;
    }

    public int setClientRole(int role) {
        mRole = role;
        return 0;
    }

    public int enableVideo() {
        mVideoEnabled = true;
        return 0;
    }

    public int enableAudio() {
        mLocalAudioEnabled = true;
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

    public int enableWebSdkInteroperability(boolean enabled) {
        return 0;
    }

    public int setParameters(String parameters) {
        return parameters != null && parameters.startsWith("{") ? 0 : -2;
    }

    public int setVideoEncoderConfiguration(VideoEncoderConfiguration config) {
        mEncoder = config;
        return 0;
    }

    /**
     * Ignored here; the SDK applies profile and scenario to its audio processing.
     */
    public int setAudioProfile(int profile, int scenario) {
        return 0;
    }

    public int setEnableSpeakerphone(boolean enabled) {
        return 0;
    }

    /**
     * Only range-checked; no playback volume changes, unlike the SDK.
     */
    public int adjustPlaybackSignalVolume(int volume) {
        if (volume < 0 || volume > 400) {
            return -2;
        }
        return 0;
    }

    public int switchCamera() {
        return 0;
    }

    public int setupLocalVideo(VideoCanvas canvas) {
        mLocalCanvas = canvas.view == null ? null : canvas;
        return 0;
    }

    public int setupRemoteVideo(VideoCanvas canvas) {
        if (canvas.view == null) {
            mRemoteCanvases.remove(canvas.uid);
        } else {
            mRemoteCanvases.put(canvas.uid, canvas);
        }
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

    public int muteRemoteAudioStream(int uid, boolean muted) {
        return 0;
    }

    public int muteRemoteVideoStream(int uid, boolean muted) {
        return 0;
    }

    /**
     * uid 0 lets the engine pick one. A second join before leaving is refused.
     */
    public int joinChannel(String token, String channelName, String optionalInfo, int optionalUid) {
        if (mChannel != null) {
            return -Constants.ERR_JOIN_CHANNEL_REJECTED;
        }
        if (channelName == null || channelName.isEmpty()) {
            return -2;
        }
        // The token is never checked, so any value joins; the SDK refuses an invalid or expired
        // one.
        mChannel = channelName;
        mUid = optionalUid != 0 ? optionalUid : 1 + new Random().nextInt(Integer.MAX_VALUE - 1);
        mJoinTime = SystemClock.elapsedRealtime();
        final String channel = mChannel;
        final int uid = mUid;
        // Runs on the main looper here, whereas the SDK calls its handler on its own thread, not
        // the UI thread.
        mMain.post(() -> {
            if (mHandler != null) {
                mHandler.onConnectionStateChanged(Constants.CONNECTION_STATE_CONNECTED, Constants.CONNECTION_CHANGED_JOIN_SUCCESS);
                mHandler.onJoinChannelSuccess(channel, uid, (int) (SystemClock.elapsedRealtime() - mJoinTime));
            }
        });
        mMain.postDelayed(mStats, STATS_INTERVAL_MS);
        return 0;
    }

    public int leaveChannel() {
        if (mChannel == null) {
            return 0;
        }
        mMain.removeCallbacks(mStats);
        final IRtcEngineEventHandler.RtcStats stats = new IRtcEngineEventHandler.RtcStats();
        stats.totalDuration = (int) ((SystemClock.elapsedRealtime() - mJoinTime) / 1000);
        mChannel = null;
        mRemoteCanvases.clear();
        mMain.post(() -> {
            if (mHandler != null) {
                mHandler.onLeaveChannel(stats);
                mHandler.onConnectionStateChanged(Constants.CONNECTION_STATE_DISCONNECTED, Constants.CONNECTION_CHANGED_LEAVE_CHANNEL);
            }
        });
        return 0;
    }

    public RtcChannel createRtcChannel(String channelId) {
        return channelId == null || channelId.isEmpty() || channelId.equals(mChannel) ? null : new RtcChannel();
    }

    /**
     * A remote participant joins (then its first video frame is decoded) or leaves the engine's channel.
     */
    public static synchronized void remoteUser(int uid, boolean joined) {
        RtcEngine e = sInstance;
        if (e == null || e.mChannel == null) {
            return;
        }
        e.mMain.post(() -> {
            if (e.mHandler == null) {
                return;
            } else if (joined) {
                // Elapsed is 0 and the size a fixed 640x360; remoteUser has no SDK counterpart.
                e.mHandler.onUserJoined(uid, 0);
                e.mHandler.onFirstRemoteVideoDecoded(uid, 640, 360, 0);
            } else {
                e.mHandler.onUserOffline(uid, 0);
            }
        });
    }

    /**
     * Only local stats are raised; onRemoteAudioStats and onRemoteVideoStats never fire, though
     * the SDK reports them every 2 s per remote user.
     */
    private void reportStats() {
        if (mHandler == null || mChannel == null) {
            return;
        }
        boolean broadcaster = mChannelProfile == Constants.CHANNEL_PROFILE_COMMUNICATION || mRole == Constants.CLIENT_ROLE_BROADCASTER;
        boolean sendsAudio = broadcaster && mLocalAudioEnabled && !mAudioMuted;
        boolean sendsVideo = broadcaster && mVideoEnabled && mLocalVideoEnabled && !mVideoMuted && mEncoder != null;

        IRtcEngineEventHandler.LocalAudioStats audio = new IRtcEngineEventHandler.LocalAudioStats();
        audio.numChannels = 1;
        audio.sentSampleRate = 48000;
        // A fixed 48 kbps while sending, not a measured rate; packet loss stays 0.
        audio.sentBitrate = sendsAudio ? 48 : 0;
        mHandler.onLocalAudioStats(audio);

        IRtcEngineEventHandler.LocalVideoStats video = new IRtcEngineEventHandler.LocalVideoStats();
        if (sendsVideo) {
            int fps = mEncoder.frameRate;
            // STANDARD_BITRATE: 400 kbps for 640*360 at 15 fps, scaled by pixels and frame rate
            int kbps = mEncoder.bitrate > 0 ? mEncoder.bitrate
                    : mEncoder.dimensions.width * mEncoder.dimensions.height * fps / 8640;
            video.sentBitrate = kbps;
            video.encodedBitrate = kbps;
            video.targetBitrate = kbps;
            video.sentFrameRate = fps;
            video.targetFrameRate = fps;
            video.captureFrameRate = fps;
            video.encoderOutputFrameRate = fps;
            video.rendererOutputFrameRate = mLocalCanvas != null ? fps : 0;
            video.encodedFrameWidth = mEncoder.dimensions.width;
            video.encodedFrameHeight = mEncoder.dimensions.height;
            video.encodedFrameCount = (int) ((SystemClock.elapsedRealtime() - mJoinTime) * fps / 1000);
            video.codecType = 1;
        }
        mHandler.onLocalVideoStats(video);
        mMain.postDelayed(mStats, STATS_INTERVAL_MS);
    }
}
