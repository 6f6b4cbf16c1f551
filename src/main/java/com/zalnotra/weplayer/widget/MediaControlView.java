/*
 * A control bar anchored to the bottom of a live video view that switches playback between the
 * live stream, a paused state and time-shifted playback of earlier content. setActivity must be
 * called first: it attaches the bar to the parent, inflates and wires the views through init,
 * sends taps on the video view to the shared click listener, and creates the time-shift player.
 * The flags isLivelay and isShiftPlay, together with totalTime and currentTime, are state that the
 * click handler, the seek-bar callbacks and updateTime all read and write. Each mode change is
 * reported through OnTimeShiftStateListener, and playback runs through the TimeShiftVideoUtils
 * singleton.
 */
package com.zalnotra.weplayer.widget;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import com.zalnotra.R;
import com.zalnotra.room.RoomInfo;
import com.zalnotra.room.RoomOperation;
import com.zalnotra.tools.TKToast;
import com.zalnotra.ui.activity.LargeClassRoomActivity;
import com.zalnotra.utils.TKUserUtil;
import com.zalnotra.weplayer.util.TimeShiftVideoUtils;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.text.DecimalFormat;

public class MediaControlView extends RelativeLayout implements SeekBar.OnSeekBarChangeListener {
    private Context context;
    private SeekBar seekBar;
    private TextView tvTotalTime, tvCurrentTime, tvBack;
    private Group groupTime;
    private ImageView ivPlay;
    private HideRunnable mHideRunnable;
    /**
     * Milliseconds the bar stays visible after show before HideRunnable slides it away.
     */
    private int duration = 3000;
    /**
     * True while the seek thumb is being dragged: a tap then keeps the bar visible, and updateTime
     * shows the drag position instead of moving the thumb.
     */
    private boolean userTouching;
    /**
     * Starts true, so the play button and tap-to-toggle do nothing until setClassOver(false) is
     * called.
     */
    private boolean classOver = true; // 是否结束上课
    private LargeClassRoomActivity largeClassRoomActivity;
    /**
     * Both are in seconds, on the same scale as the seek bar: totalTime is its maximum (the live
     * edge) and currentTime is the playback position.
     */
    private long totalTime, currentTime;
    private boolean isLivelay = true; // 直播
    private boolean isShiftPlay; // 是否时移

    public MediaControlView(Context context) {
        this(context, null);
    }

    public MediaControlView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MediaControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    /**
     * One listener serves the play button, the back text and the video view registered in
     * setActivity, and it branches on the clicked view's id.
     */
    public View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            // The play button moves from live to paused, from time shift to paused, and from
            // paused to either time shift or live.
            if (id == R.id.iv_control) {
                if (classOver) {
                    return;
                }
                if (isLivelay) {
                    isLivelay = false;
                    isShiftPlay = false;
                    setPlayState(false);
                    tvBack.setVisibility(View.VISIBLE);
                    if (listener != null) {
                        listener.onPauseAll();
                    }
                } else {
                    if (isShiftPlay) {
                        isShiftPlay = false;
                        setPlayState(false);
                        pauseTimeShift();
                    } else {
                        // With 90 seconds or less of content there is nothing to shift into, so
                        // resuming returns to live.
                        if (totalTime <= 90) {
                            isLivelay = true;
                            setPlayState(true);
                            pauseTimeShift();
                            if (listener != null) {
                                listener.onStartLive();
                            }
                            return;
                        }
                        // Example: totalTime 600 and currentTime 500 is 100 seconds behind, so
                        // time shift resumes there; with currentTime 550 it is only 50 behind, so
                        // playback falls back to live and a toast is shown.
                        if (totalTime - currentTime >= 90) {
                            isShiftPlay = true;
                            setPlayState(true);
                            startTimeShift();
                            if (listener != null) {
                                listener.onStartTimeShift();
                            }
                        } else {
                            isLivelay = true;
                            setPlayState(true);
                            pauseTimeShift();
                            if (listener != null) {
                                listener.onStartLive();
                            }
                            TKToast.showToast(largeClassRoomActivity, R.string.tk_time_shift_message_1);
                        }
                    }
                }
            } else if (id == R.id.tv_back) {
                isLivelay = true;
                isShiftPlay = false;
                pauseTimeShift();
                if (listener != null) {
                    listener.onStartLive();
                }
            } else if (id == R.id.sv_live || id == R.id.sv_shift || id == R.id.iv_snapshot) {
                // Taps are ignored after class ends or while the user's publish state is 1, 2 or
                // 3.
                if (classOver || TKUserUtil.mySelf().getPublishState() == 3 || TKUserUtil.mySelf().getPublishState() == 1 || TKUserUtil.mySelf().getPublishState() == 2) {
                    return;
                }
                if (getVisibility() == View.VISIBLE && !userTouching) {
                    hide();
                } else {
                    show();
                }
            }
        }
    };
    private final DecimalFormat decimalFormat = new DecimalFormat("00");

    /**
     * Example: 3725 seconds gives minute 62 and hour 1, which formats as "01:02:05"; the "00"
     * pattern only pads, so more than 99 hours prints wider.
     */
    public String getTimeByTimeShift(long seconds) {
        long minute = seconds / 60;
        long hour = minute / 60;
        return decimalFormat.format(hour) + ":" + decimalFormat.format(minute - hour * 60) + ":"
                + decimalFormat.format(seconds - minute * 60);
    }

    public boolean isTimeShift() {
        return isShiftPlay;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only drags refresh the labels; the setProgress calls in updateTime report fromUser
        // false, so they neither call back into updateTime nor reopen the bar.
        if (fromUser) {
            show();
            updateTime();
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        userTouching = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        userTouching = false;
        // After class ends there is no live edge, so any drop point starts time-shift playback
        // from that position.
        if (classOver) {
            isLivelay = false;
            isShiftPlay = true;
            currentTime = seekBar.getProgress();
            startTimeShift();
            if (listener != null) {
                listener.onStartTimeShift();
            }
        } else {
            // During class with more than 90 seconds of content, a drop within 1 second of the end
            // goes live, a drop 90 or more seconds back shifts to that point, and anything in
            // between is clamped to 90 seconds back.
            if (seekBar.getMax() > 90) {
                if (seekBar.getMax() - seekBar.getProgress() <= 1) {
                    isShiftPlay = false;
                    isLivelay = true;
                    currentTime = seekBar.getMax();
                    setPlayState(true);
                    pauseTimeShift();
                    if (listener != null) {
                        listener.onStartLive();
                    }
                } else if (seekBar.getMax() - seekBar.getProgress() >= 90) {
                    isShiftPlay = true;
                    isLivelay = false;
                    currentTime = seekBar.getProgress();
                    startTimeShift();
                    setPlayState(true);
                    if (listener != null) {
                        listener.onStartTimeShift();
                    }
                } else {
                    isShiftPlay = true;
                    isLivelay = false;
                    // Example: max 600 and drop 550 gives currentTime 510, so startTimeShift
                    // requests an offset of 90.
                    currentTime = seekBar.getMax() - 90;
                    setPlayState(true);
                    startTimeShift();
                    if (listener != null) {
                        listener.onStartTimeShift();
                    }
                    TKToast.showToast(largeClassRoomActivity, R.string.tk_time_shift_message_1);
                }
            } else {
                // With 90 seconds or less the drop is not honoured; the next updateTime snaps the
                // thumb back to the live edge, and a toast is shown if the drop was more than 2
                // seconds away from it.
                isLivelay = true;
                isShiftPlay = false;
                currentTime = seekBar.getMax();
                setPlayState(true);
                if (Math.abs(seekBar.getMax() - seekBar.getProgress()) > 2) {
                    TKToast.showToast(largeClassRoomActivity, R.string.tk_time_shift_message_2);
                }
            }
        }
    }

    private void hide() {
        // The cast requires the animation resource to be a set; visibility becomes GONE only in
        // onAnimationEnd, so the slide-out stays visible while it plays.
        AnimationSet anim = (AnimationSet) AnimationUtils
                .loadAnimation(context, R.anim.anim_hide_to_bottom);
        startAnimation(anim);
        anim.setAnimationListener(new Animation.AnimationListener() {

            public void onAnimationStart(Animation animation) {

            }

            public void onAnimationRepeat(Animation animation) {

            }

            public void onAnimationEnd(Animation animation) {
                setVisibility(GONE);
            }
        });
    }

    /**
     * Called from setActivity; every method that touches the views depends on it having run, and
     * the bar starts hidden.
     */
    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_media_controll, this);
        seekBar = findViewById(R.id.sb_media);
        tvBack = findViewById(R.id.tv_back);
        tvTotalTime = findViewById(R.id.tv_time);
        groupTime = findViewById(R.id.group_time_shift);
        tvCurrentTime = findViewById(R.id.tv_shift_time);
        ivPlay = findViewById(R.id.iv_control);
        ivPlay.setOnClickListener(onClickListener);
        seekBar.setOnSeekBarChangeListener(this);
        tvBack.setOnClickListener(onClickListener);
        this.setVisibility(GONE);
        mHideRunnable = new HideRunnable();
    }

    private void pauseTimeShift() {
        TimeShiftVideoUtils.getInstance().pauseTimeShift();
    }

    private void resumeTimeShift() {
        TimeShiftVideoUtils.getInstance().resumeTimeShift();
    }

    private void startTimeShift() {
        // The offset sent to the player is seconds behind live, appended to the room's time-shift
        // URL; e.g. totalTime 600 and currentTime 510 request the URL followed by "90".
        long time = totalTime - currentTime;
        TimeShiftVideoUtils.getInstance().playTimeShift(RoomInfo.getInstance().getTimeshiftUrl() + time);
    }

    public void releaseTimeShift() {
        TimeShiftVideoUtils.getInstance().onRelease();
    }

    /**
     * The RelativeLayout parameters span the parent's full width and pin the bar to the parent's
     * bottom; the player callbacks are empty, so player events are ignored here.
     */
    public void setActivity(LargeClassRoomActivity largeClassRoomActivity, ViewGroup parent, TXCloudVideoView txCloudVideoView, OnTimeShiftStateListener listener) {
        this.largeClassRoomActivity = largeClassRoomActivity;
        this.listener = listener;
        parent.addView(this);
        txCloudVideoView.setOnClickListener(onClickListener);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.addRule(ALIGN_PARENT_BOTTOM);
        setLayoutParams(params);
        init(context);
        TimeShiftVideoUtils.getInstance().onCreatePlayer(context, txCloudVideoView, new ITXVodPlayListener() {
            @Override
            public void onPlayEvent(TXVodPlayer txVodPlayer, int i, Bundle bundle) {

            }

            @Override
            public void onNetStatus(TXVodPlayer txVodPlayer, Bundle bundle) {

            }
        });
    }

    public void setBackVisibale(boolean isVisibale) {
        // INVISIBLE rather than GONE keeps the back text's space in the layout.
        tvBack.setVisibility(isVisibale ? View.VISIBLE : View.INVISIBLE);
    }

    public void setClassOver(boolean classOver) {
        this.classOver = classOver;
    }

    /**
     * The selected state drives the play icon: true while live or shifting, false while paused.
     */
    public void setPlayState(boolean state) {
        ivPlay.setSelected(state);
    }

    public void show() {
        this.setVisibility(VISIBLE);
        // The show animation is skipped while dragging because onProgressChanged calls show on
        // every move; removing the pending runnable restarts the hide delay on each call.
        if (!userTouching) {
            startAnimation(AnimationUtils.loadAnimation(context, R.anim.anim_show_from_bottom));
        }
        this.removeCallbacks(mHideRunnable);
        this.postDelayed(mHideRunnable, duration);
    }

    public void stopTimeShift() {
        // Forces live mode and hides the back text before the player's time-shift stream is
        // stopped.
        isShiftPlay = false;
        isLivelay = true;
        setBackVisibale(false);
        TimeShiftVideoUtils.getInstance().stopTimeShift();
    }

    public void updateTime() {
        // While class runs, the live edge is re-read from RoomOperation.localTime; Math.toIntExact
        // throws ArithmeticException if the value does not fit in an int.
        if (!classOver) {
            totalTime = RoomOperation.localTime;
            seekBar.setMax(Math.toIntExact(totalTime));
            tvTotalTime.setText(getTimeByTimeShift(totalTime));
        }

        if (userTouching) {
            tvCurrentTime.setText(getTimeByTimeShift(seekBar.getProgress()));
        } else if (isShiftPlay || isLivelay) {
            // In time shift, each call advances the position by one second, capped at the seek
            // bar's maximum.
            if (isShiftPlay) {
                if (currentTime < seekBar.getMax()) {
                    currentTime++;
                }
            }
            if (isLivelay) {
                // In live mode the position is pinned to the live edge.
                currentTime = totalTime;
            }
            if (currentTime == totalTime && isLivelay) {
                setPlayState(true);
            }
            seekBar.setProgress(Math.toIntExact(currentTime));
            tvCurrentTime.setText(getTimeByTimeShift(currentTime));
        } else {
            // When paused, the thumb is held at the stored position and the current-time label is
            // left unchanged.
            seekBar.setProgress(Math.toIntExact(currentTime));
        }
    }

    /**
     * Implemented by the owner passed to setActivity, which is told when playback switches to
     * live, to time shift or to paused.
     */
    public interface OnTimeShiftStateListener {
        void onStartLive();

        void onStartTimeShift();

        void onPauseAll();
    }

    public OnTimeShiftStateListener listener;

    /**
     * Posted by show after the delay; it only runs hide, and its private constructor leaves
     * instances to the outer view.
     */
    public class HideRunnable implements Runnable {
        private HideRunnable() {
        }

        @Override
        public void run() {
            hide();
        }
    }
}
