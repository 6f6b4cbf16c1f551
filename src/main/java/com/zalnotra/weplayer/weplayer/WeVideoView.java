/*
 * Plays one URL at a time with the platform MediaPlayer, drawn on a SurfaceView that fills the
 * view, and reports every state change to the attached controller. start chooses between building
 * a new player (startPlay: initPlayer, then startPrepare), starting a prepared one, or only noting
 * that playback should begin once preparation ends. A seek or speed given before the source is
 * prepared is kept in fields and applied in the prepared listener or on start. stopPlayback keeps
 * the position for the next source, while release drops the player and tells the reset listener.
 */
package com.zalnotra.weplayer.weplayer;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalnotra.weplayer.util.LogUtils;
import com.zalnotra.weplayer.videocontroller.BaseVideoController;

/**
 * A video view that plays mCurrentUrl with the platform MediaPlayer on a surface, with an optional
 * controller laid over it.
 */
public class WeVideoView extends BaseWeVideoView {
    /**
     * These match the values documented for the controller's setPlayState, which receives them
     * unchanged through setState.
     */
    protected static final int STATE_IDLE = 0, STATE_PREPARING = 1, STATE_PREPARED = 2,
            STATE_PLAYING = 3, STATE_PAUSED = 4, STATE_COMPLETED = 5, STATE_ERROR = -1;

    protected String mCurrentUrl;
    protected BaseVideoController mVideoController;
    protected MediaPlayer mMediaPlayer;
    protected int mCurrentState = STATE_IDLE;
    /**
     * Whether the prepared listener starts playback; set by startPlay and start, cleared by pause,
     * stopPlayback and release.
     */
    private boolean mPlayWhenReady;
    private boolean mIsFullScreen;
    /**
     * Position in milliseconds to seek to once prepared; 0 means none.
     */
    private long mSeekOnPrepared;
    /**
     * Last percent from the buffering listener; it keeps its value until a new player reports.
     */
    private int mBufferedPercentage;
    /** Whether the control layer locked the player, and the speed asked for (applied when playing). */
    protected boolean mIsLocked;
    protected float mSpeed = 1f;
    private final SurfaceView mSurfaceView;

    public WeVideoView(@NonNull Context context) {
        this(context, null);
    }

    public WeVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WeVideoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mSurfaceView = new SurfaceView(context);
        addView(mSurfaceView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The surface can appear after the player is built or vanish while it exists, so the
        // display is attached and detached here as well as in initPlayer.
        mSurfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(@NonNull SurfaceHolder holder) {
                if (mMediaPlayer != null) mMediaPlayer.setDisplay(holder);
            }

            @Override
            public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
                if (mMediaPlayer != null) mMediaPlayer.setDisplay(null);
            }
        });
    }

    public void initPlayer(boolean isLive) {
        if (mMediaPlayer != null) mMediaPlayer.release();
        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setOnPreparedListener(mp -> {
            setState(STATE_PREPARED);
            // A seek stored while preparing is made before playback starts; e.g. stopPlayback at
            // 42000 ms, then a new source, makes the new one begin at 42000.
            if (mSeekOnPrepared > 0) mp.seekTo((int) mSeekOnPrepared);
            mSeekOnPrepared = 0;
            if (mPlayWhenReady) startInPlaybackState();
        });
        mMediaPlayer.setOnCompletionListener(mp -> setState(STATE_COMPLETED));
        mMediaPlayer.setOnBufferingUpdateListener((mp, percent) -> mBufferedPercentage = percent);
        // Returning true marks the error handled, so the completion listener is not called for it.
        mMediaPlayer.setOnErrorListener((mp, what, extra) -> {
            LogUtils.d("play error " + what + "/" + extra);
            setState(STATE_ERROR);
            return true;
        });
        // Only an existing, valid surface can be given to the player; otherwise surfaceCreated
        // attaches it later.
        if (mSurfaceView.getHolder().getSurface() != null && mSurfaceView.getHolder().getSurface().isValid()) {
            mMediaPlayer.setDisplay(mSurfaceView.getHolder());
        }
    }

    public void startPrepare(boolean reset) {
        if (mMediaPlayer == null || mCurrentUrl == null) return;
        try {
            // reset returns a used player to idle, which setDataSource requires; startPlay passes
            // false because its player is new.
            if (reset) mMediaPlayer.reset();
            mMediaPlayer.setDataSource(mCurrentUrl);
            setState(STATE_PREPARING);
            mMediaPlayer.prepareAsync();
        } catch (Exception e) {
            LogUtils.d("prepare failed: " + e);
            setState(STATE_ERROR);
        }
    }

    /**
     * Opens mCurrentUrl from the start with a new player and plays it once prepared.
     */
    public void startPlay(boolean isLive) {
        mPlayWhenReady = true;
        initPlayer(isLive);
        startPrepare(false);
    }

    public void start(boolean isLive) {
        // With no usable player (none, idle or error) a new one is built; when prepared, paused or
        // completed it starts at once; while preparing only the wish to play is kept.
        if (mMediaPlayer == null || mCurrentState == STATE_IDLE || mCurrentState == STATE_ERROR) {
            startPlay(isLive);
        } else if (isInPlaybackState()) {
            startInPlaybackState();
        } else {
            mPlayWhenReady = true;
        }
    }

    public void startInPlaybackState() {
        mMediaPlayer.start();
        // Normal speed needs no call; any other speed stored through setSpeed is applied each time
        // playback starts.
        if (mSpeed != 1f) mMediaPlayer.setPlaybackParams(new android.media.PlaybackParams().setSpeed(mSpeed));
        setState(STATE_PLAYING);
    }

    public boolean isInPlaybackState() {
        return mMediaPlayer != null && mCurrentState != STATE_IDLE && mCurrentState != STATE_ERROR
                && mCurrentState != STATE_PREPARING;
    }

    public boolean isPlaying() {
        return isInPlaybackState() && mMediaPlayer.isPlaying();
    }

    public long getCurrentPosition() {
        return isInPlaybackState() ? mMediaPlayer.getCurrentPosition() : 0;
    }

    public void pause() {
        mPlayWhenReady = false;
        if (isPlaying()) {
            mMediaPlayer.pause();
            setState(STATE_PAUSED);
        }
    }

    public void resume() {
        if (isInPlaybackState() && !mMediaPlayer.isPlaying()) startInPlaybackState();
    }

    /**
     * A seek before the source is prepared is kept and made once it is.
     */
    public void seekTo(long pos) {
        if (isInPlaybackState()) {
            mMediaPlayer.seekTo((int) pos);
        } else {
            mSeekOnPrepared = pos;
        }
    }

    /** Stops the source; the position it stopped at is where the next source starts (a definition switch goes on there). */
    public void stopPlayback() {
        if (isInPlaybackState()) {
            // Neither initPlayer nor startPrepare clears this, so the next source's prepared
            // listener seeks here.
            mSeekOnPrepared = mMediaPlayer.getCurrentPosition();
            mMediaPlayer.stop();
        }
        mPlayWhenReady = false;
        // Idle makes the next start build a new player rather than resume this one.
        setState(STATE_IDLE);
    }

    public void release() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        mPlayWhenReady = false;
        setState(STATE_IDLE);
        // The listener runs once the state is idle, so a setSpeed call it makes is only stored for
        // the next start.
        if (mOnResetListener != null) mOnResetListener.onReset();
    }

    /** The state changes, told to the control layer. */
    protected void setState(int state) {
        mCurrentState = state;
        if (mVideoController != null) mVideoController.setPlayState(state);
    }

    @Override
    public long getDuration() {
        // Returns 0 until prepared, so a controller reading it while preparing sees no length.
        return isInPlaybackState() ? mMediaPlayer.getDuration() : 0;
    }

    @Override
    public int getBufferedPercentage() {
        return mBufferedPercentage;
    }

    @Override
    public boolean isFullScreen() {
        return mIsFullScreen;
    }

    @Override
    public void setLock(boolean isLocked) {
        mIsLocked = isLocked;
    }

    @Override
    public void setSpeed(float speed) {
        mSpeed = speed;
        if (isInPlaybackState()) {
            boolean playing = mMediaPlayer.isPlaying();
            mMediaPlayer.setPlaybackParams(new android.media.PlaybackParams().setSpeed(speed));
            // Setting a non-zero speed starts a paused MediaPlayer, so a player that was not
            // playing is paused again.
            if (!playing) mMediaPlayer.pause();
        }
    }

    @Override
    public AbstractPlayer getmMediaPlayer() {
        MediaPlayer player = mMediaPlayer;
        // The wrapper keeps the instance held at this call, even after initPlayer replaces it or
        // release drops it.
        return player == null ? null : new AbstractPlayer() {
            @Override
            public int getVideoWidth() {
                return player.getVideoWidth();
            }

            @Override
            public int getVideoHeight() {
                return player.getVideoHeight();
            }
        };
    }

    public void setVideoController(@Nullable BaseVideoController mediaController) {
        // The old controller is removed first so only one is laid over the video; the new one is
        // added after the SurfaceView, above it.
        if (mVideoController != null) removeView(mVideoController);
        mVideoController = mediaController;
        if (mediaController != null) {
            mediaController.setMediaPlayer(this);
            addView(mediaController, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void startFullScreen() {
        if (mIsFullScreen) return;
        mIsFullScreen = true;
        // 11 and 10 are the full screen and normal values the controller's setPlayerState takes.
        if (mVideoController != null) mVideoController.setPlayerState(11);
        // Only a context that is itself an Activity has its orientation changed; a wrapped one is
        // left as is.
        if (getContext() instanceof Activity) {
            ((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
    }

    public void stopFullScreen() {
        if (!mIsFullScreen) return;
        mIsFullScreen = false;
        if (mVideoController != null) mVideoController.setPlayerState(10);
        if (getContext() instanceof Activity) {
            ((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }
}
