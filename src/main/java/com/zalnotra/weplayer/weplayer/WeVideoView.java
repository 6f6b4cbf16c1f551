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
public class WeVideoView extends FrameLayout {
    protected static final int STATE_IDLE = 0, STATE_PREPARING = 1, STATE_PREPARED = 2,
            STATE_PLAYING = 3, STATE_PAUSED = 4, STATE_COMPLETED = 5, STATE_ERROR = -1;

    protected String mCurrentUrl;
    protected BaseVideoController mVideoController;
    protected MediaPlayer mMediaPlayer;
    protected int mCurrentState = STATE_IDLE;
    private boolean mPlayWhenReady;
    private boolean mIsFullScreen;
    private long mSeekOnPrepared;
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
        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setOnPreparedListener(mp -> {
            mCurrentState = STATE_PREPARED;
            if (mSeekOnPrepared > 0) mp.seekTo((int) mSeekOnPrepared);
            mSeekOnPrepared = 0;
            if (mPlayWhenReady) startInPlaybackState();
        });
        mMediaPlayer.setOnCompletionListener(mp -> mCurrentState = STATE_COMPLETED);
        mMediaPlayer.setOnErrorListener((mp, what, extra) -> {
            LogUtils.d("play error " + what + "/" + extra);
            mCurrentState = STATE_ERROR;
            return true;
        });
        if (mSurfaceView.getHolder().getSurface() != null && mSurfaceView.getHolder().getSurface().isValid()) {
            mMediaPlayer.setDisplay(mSurfaceView.getHolder());
        }
    }

    public void startPrepare(boolean reset) {
        if (mMediaPlayer == null || mCurrentUrl == null) return;
        try {
            if (reset) mMediaPlayer.reset();
            mMediaPlayer.setDataSource(mCurrentUrl);
            mCurrentState = STATE_PREPARING;
            mMediaPlayer.prepareAsync();
        } catch (Exception e) {
            LogUtils.d("prepare failed: " + e);
            mCurrentState = STATE_ERROR;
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
        mCurrentState = STATE_PLAYING;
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
            mCurrentState = STATE_PAUSED;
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

    public void stopPlayback() {
        if (isInPlaybackState()) mMediaPlayer.stop();
        mPlayWhenReady = false;
        mCurrentState = STATE_IDLE;
    }

    public void release() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        mPlayWhenReady = false;
        mCurrentState = STATE_IDLE;
    }

    public void setVideoController(@Nullable BaseVideoController mediaController) {
        if (mVideoController != null) removeView(mVideoController);
        mVideoController = mediaController;
        if (mediaController != null) {
            addView(mediaController, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void startFullScreen() {
        if (mIsFullScreen) return;
        mIsFullScreen = true;
        if (getContext() instanceof Activity) {
            ((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
    }

    public void stopFullScreen() {
        if (!mIsFullScreen) return;
        mIsFullScreen = false;
        if (getContext() instanceof Activity) {
            ((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }
}
