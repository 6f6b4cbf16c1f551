package com.zalnotra.weplayer.videocontroller;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalnotra.weplayer.listener.VideoNextSetListener;
import com.zalnotra.weplayer.util.PlayerUtils;
import com.zalnotra.weplayer.weplayer.MediaPlayerControl;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The control layer laid over a player view; it keeps the name of the definition being played. A subclass names its
 * layout (getLayoutId) and finds its views (initView); the layer shows itself for a while after each touch, keeps the
 * progress current while playing, and hands play/pause, full screen and back to the player.
 */
public abstract class BaseVideoController extends FrameLayout {
    protected String mCurrentRate;
    protected View mControllerView;
    protected MediaPlayerControl mMediaPlayer;
    protected boolean mShowing;
    protected boolean mIsLocked;
    /** How long the controls stay up after a touch, in milliseconds. */
    protected int mDefaultTimeout = 4000;
    /** The screen told of the list's next/previous video, of the back button and of how far a video was watched. */
    protected VideoNextSetListener videoNextSetListener;
    /** The videos of the list and the one playing. */
    protected List<AnthologyBean> mSpeedList = new ArrayList<>();
    protected int center;
    /** Where the video was last seen and how long it is (milliseconds), reported when it ends. */
    protected long current_times;
    protected long play_duration;

    protected final Runnable mFadeOut = this::hide;
    protected final Runnable mShowProgress = new Runnable() {
        @Override
        public void run() {
            int pos = setProgress();
            if (mMediaPlayer != null) {
                current_times = mMediaPlayer.getCurrentPosition();
                play_duration = mMediaPlayer.getDuration();
                if (mMediaPlayer.isPlaying()) postDelayed(this, 1000 - pos % 1000);
            }
        }
    };

    public BaseVideoController(@NonNull Context context) {
        this(context, null);
    }

    public BaseVideoController(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseVideoController(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mControllerView = LayoutInflater.from(context).inflate(getLayoutId(), this, true);
        initView();
    }

    public abstract int getLayoutId();

    public void initView() {
    }

    public void setRate(String rate) {
        mCurrentRate = rate;
    }

    public void setMediaPlayer(MediaPlayerControl player) {
        mMediaPlayer = player;
    }

    public void setVideoNextSetListener(VideoNextSetListener listener) {
        videoNextSetListener = listener;
    }

    /** Updates the progress views; returns the position shown. */
    public int setProgress() {
        return 0;
    }

    /** The player's state (idle 0, preparing 1, prepared 2, playing 3, paused 4, completed 5, buffering 6/7, error -1). */
    public void setPlayState(int playState) {
    }

    /** Normal (10) or full screen (11). */
    public void setPlayerState(int playerState) {
    }

    public void show() {
    }

    public void hide() {
    }

    public void setWatermark(int id, int fwwz) {
    }

    public void stopAnim() {
    }

    public void doPauseResume() {
        if (mMediaPlayer == null) return;
        if (mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
        } else {
            mMediaPlayer.start(false);
        }
        show();
    }

    protected void doStartStopFullScreen() {
        if (mMediaPlayer == null) return;
        Activity activity = PlayerUtils.scanForActivity(getContext());
        if (mMediaPlayer.isFullScreen()) {
            if (activity != null) activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            mMediaPlayer.stopFullScreen();
        } else {
            if (activity != null) activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            mMediaPlayer.startFullScreen();
        }
    }

    /** Whether the layer took the back key. */
    public boolean onBackPressed() {
        return false;
    }

    /** "mm:ss", or "h:mm:ss" from one hour on. */
    protected String stringForTime(int timeMs) {
        int totalSeconds = timeMs / 1000;
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        return hours > 0 ? String.format(Locale.getDefault(), "%d:%02d:%02d", hours, minutes, seconds)
                : String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
    }
}
