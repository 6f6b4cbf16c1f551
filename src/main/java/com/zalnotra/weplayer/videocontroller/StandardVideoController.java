/*
 * Drives the on-screen controls of a video player. It finds the portrait and landscape control
 * views in its layout, wires their clicks and seek bars back to itself, and turns player-state and
 * player-mode codes into visibility, selection and loading-indicator changes. The isFullScreen
 * flag, set by setPlayerState, decides which of the paired bottom bars, play buttons and seek-bar
 * maximums later calls use, while mShowing gates show and hide so each transition animates once.
 * Periodic setProgress calls copy the player position onto both seek bars and time labels, except
 * that a user drag leaves a target in newPosition that setProgress keeps reporting until playback
 * passes it. Playback completion and the landscape up/down buttons step a wrapping index through
 * mSpeedList and hand the chosen video id to videoNextSetListener, and locking is mirrored to the
 * player through setLock.
 */
package com.zalnotra.weplayer.videocontroller;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalnotra.R;
import com.zalnotra.weplayer.util.LogUtils;
import com.zalnotra.weplayer.util.PlayerUtils;
import com.zalnotra.weplayer.util.PreviewSpriteUtil;
import com.zalnotra.weplayer.widget.SpriteImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 直播控制器
 */
public class StandardVideoController extends GestureVideoController
        implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    protected ImageView mFullScreenButton;
    /**
     * Portrait and landscape seek bars are both written on every setProgress pass, but drag
     * arithmetic divides by the max of whichever one matches isFullScreen, not by the bar that
     * raised the event.
     */
    protected SeekBar mVideoProgress;
    protected SeekBar mVideoProgressLand;
    /**
     * Paired portrait and landscape time labels; setProgress rewrites all four, while a user drag
     * updates only the landscape current-time label.
     */
    protected TextView mTotalTime;
    protected TextView mTotalTimeLand;
    protected TextView mCurrentTime;
    protected TextView mCurrentTimeLand;
    protected ImageView mBackButton;
    /**
     * Floating watermark layer: setWatermark fills it for modes 5 and 6, setPlayerState resizes
     * and restarts it on each mode change, and stopAnim and the idle state release it.
     */
    protected FloatBackground fbg_layout;
    protected ImageView mLowerButton;
    protected ImageView mTopButton;
    protected TextView mTitle;
    protected ImageView mLockButton;
    /**
     * Shown while preparing or buffering; every other handled state hides it.
     */
    private ProgressBar mLoadingProgress;
    /**
     * Both fade animations are loaded once in the constructor and shared by every show and hide
     * transition.
     */
    private Animation mShowAnim;
    private Animation mHideAnim;
    protected ConstraintLayout mBottomContainer;
    protected ConstraintLayout mBottomContainerLand;
    protected ConstraintLayout mTopContainer;
    /**
     * Seek preview views; spriteImageView and tvDurationTime are filled only by seekSlide, and
     * clSeekPreview is hidden whenever the seek bar moves without a user drag.
     */
    protected SpriteImageView spriteImageView;
    protected TextView tvCurrentTime;
    protected TextView tvDurationTime;
    protected ConstraintLayout clSeekPreview;

    private ImageView ivSendMessage;
    private ImageView mPlayButton;
    private ImageView mPlayButtonland;
    private ImageView fullscreen_land;
    private ImageView watermark;
    /**
     * True from onStartTrackingTouch to onStopTrackingTouch; while set, setProgress returns 0
     * without touching any view, so the thumb is not pulled back under the finger.
     */
    private boolean mIsDragging;
    /**
     * When true, slide gestures are not passed to the base handler and setProgress stops before
     * updating bars or labels.
     */
    private boolean mIsLive;
    private boolean isLiveRecord;//录播 默认为直播
    private boolean isWatermark;//是否设置了添加水印
    /**
     * Set by watermark modes 5 and 6; tells setPlayerState to resize and restart the floating
     * layer on each switch between portrait and full screen.
     */
    private boolean isFloatImage;//是否是浮动图片
    /**
     * Set true on the error state and exposed through isPlayError().
     */
    private boolean isPlayError;//是否播放错误
    private ConstraintLayout clPortrait;
    private TextView tvPortraitTitle;

    /**
     * When true, showing the controls in portrait also hides the fullscreen and play buttons.
     */
    private boolean isLiveRoom;
    private boolean isSendMessage;
    /**
     * Direction of the latest drag relative to the playback position; setProgress reads it to
     * decide whether playback has reached newPosition yet.
     */
    private boolean isBack;
    /**
     * Portrait height of the floating layer, captured just before entering full screen and reused
     * on return to portrait; 0 until the first full-screen entry, in which case the current
     * measured height is used instead.
     */
    private int fbgLayoutHeight;
    /**
     * Pending drag target in milliseconds; -1 means none, and setProgress resets it to -1 once
     * playback passes it.
     */
    private long newPosition = -1;
    private boolean isRecording;
    /**
     * Controller-side full-screen flag, changed only by setPlayerState; show and hide branch on
     * the player's own isFullScreen() instead, then use this flag to choose the bottom bar.
     */
    private boolean isFullScreen;
    private String ApiUrl = "https://consoleapi-demo.example/webapi/";
    public StandardVideoController(@NonNull Context context) {
        this(context, null);
    }

    public StandardVideoController(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The one- and two-argument constructors delegate here with null attributes and style 0.
     */
    public StandardVideoController(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mShowAnim = AnimationUtils.loadAnimation(getContext(), R.anim.weplayer_anim_alpha_in);
        mHideAnim =  AnimationUtils.loadAnimation(getContext(), R.anim.weplayer_anim_alpha_out);
    }

    @Override
    public int getLayoutId() {
        return R.layout.weplayer_layout_standard_controller;
    }

    @Override
    public void initView() {
        super.initView();
        mFullScreenButton = mControllerView.findViewById(R.id.fullscreen);//横竖屏切换
        mBottomContainer = mControllerView.findViewById(R.id.bottom_container);//竖屏底部布局
        mBottomContainerLand = mControllerView.findViewById(R.id.bottom_container_land);//横屏底部布局
        mVideoProgress = mControllerView.findViewById(R.id.seekBar);//竖屏进度条
        mVideoProgressLand = mControllerView.findViewById(R.id.seekBar_land);//横屏进度条
        mTotalTime = mControllerView.findViewById(R.id.total_time);//竖屏播放总时长
        mTotalTimeLand = mControllerView.findViewById(R.id.total_time_land);//横屏播放总时长
        mCurrentTime = mControllerView.findViewById(R.id.curr_time);//竖屏当前播放时长
        mCurrentTimeLand = mControllerView.findViewById(R.id.curr_time_land);//横屏当前播放时长
        mBackButton = mControllerView.findViewById(R.id.back);//横屏返回按钮
        fullscreen_land = mControllerView.findViewById(R.id.fullscreen_land);
        watermark = mControllerView.findViewById(R.id.watermark);//水印
        fbg_layout = mControllerView.findViewById(R.id.fbg_layout);//浮动水印
        mPlayButton = mControllerView.findViewById(R.id.iv_play);//竖屏播放按钮
        mPlayButtonland = mControllerView.findViewById(R.id.iv_play_land);//横屏播放按钮
        mTopButton = mControllerView.findViewById(R.id.iv_top_land);
        mLowerButton = mControllerView.findViewById(R.id.iv_lower_land);
        mTitle = mControllerView.findViewById(R.id.title);
        mTopContainer = mControllerView.findViewById(R.id.top_container);//横屏顶部布局
        mLockButton = mControllerView.findViewById(R.id.lock);
        mLoadingProgress = mControllerView.findViewById(R.id.loading);
        ivSendMessage = mControllerView.findViewById(R.id.iv_message);
        clPortrait = mControllerView.findViewById(R.id.cl_portrait);
        tvPortraitTitle = (TextView) mControllerView.findViewById(R.id.portrait_title);//竖屏标题
        clSeekPreview = mControllerView.findViewById(R.id.cl_seek_preview);
        spriteImageView = mControllerView.findViewById(R.id.spriteImageView_speed_slide);
        tvCurrentTime = mControllerView.findViewById(R.id.tv_current_time);
        tvDurationTime = mControllerView.findViewById(R.id.tv_duration_time);

        initListener();
    }

    /**
     * 初始化监听
     */
    public void initListener() {
        // This class is the single listener for every button and both seek bars, and onClick tells
        // the buttons apart by view id.
        mFullScreenButton.setOnClickListener(this);
        mVideoProgress.setOnSeekBarChangeListener(this);
        mVideoProgressLand.setOnSeekBarChangeListener(this);
        mBackButton.setOnClickListener(this);
        mLockButton.setOnClickListener(this);
        mPlayButton.setOnClickListener(this);
        mLowerButton.setOnClickListener(this);
        mTopButton.setOnClickListener(this);
        mPlayButtonland.setOnClickListener(this);
        ivSendMessage.setOnClickListener(this);
        fullscreen_land.setOnClickListener(this);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Sets both the landscape and portrait titles; setProgress fills mTitle from the player only
     * while it is still empty.
     */
    public void setTitle(String title) {
        mTitle.setText(title);
        tvPortraitTitle.setText(title);
    }

    /**
     * 滑动改变播放进度
     */
    @Override
    public void slideToChangePosition(float deltaX) {
        // For live streams the slide is dropped and the inherited mNeedSeek flag is cleared
        // instead of passing the slide to the base gesture handling.
        if (mIsLive) {//直播无法快进快退
            mNeedSeek = false;
        } else {
            super.slideToChangePosition(deltaX);
        }
    }

    /**
     * Cancels the progress refresh and auto-hide runnables so neither moves the thumb nor hides
     * the bar during a drag; onStopTrackingTouch posts them again.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        mIsDragging = true;
        removeCallbacks(mShowProgress);
        removeCallbacks(mFadeOut);
    }

    /**
     * Mode flags toggled as a pair by updatePlayUI and isDownloadCacheVideo, so at most one of the
     * first two is true after either call.
     */
    private boolean isPlayInterfaceVideo;
    private boolean isDownloadCacheVideo;
    private boolean isClickSubtitle;

    public void updatePlayUI() {
        isPlayInterfaceVideo = true;
        isDownloadCacheVideo = false;
    }

    public void isDownloadCacheVideo() {
        isDownloadCacheVideo = true;
        isPlayInterfaceVideo = false;
    }

    public boolean isPlayError() {
        return isPlayError;
    }

    /**
     * Turns the released thumb into a position in milliseconds, seeks, clears the drag flag,
     * restarts progress updates and calls show() to restart the auto-hide timer.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        long duration = mMediaPlayer.getDuration();
        // Multiplying before dividing keeps precision: duration 200000 ms, progress 250 on a bar
        // of max 1000 gives 200000*250/1000 = 50000 ms.
        long newPosition = (duration * seekBar.getProgress()) / (isFullScreen ? mVideoProgressLand.getMax() : mVideoProgress.getMax());
        mMediaPlayer.seekTo((int) newPosition);
        mIsDragging = false;
        post(mShowProgress);
        show();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        if (!fromUser) {
            //不是用户拖动改变的，隐藏预览后直接返回
            clSeekPreview.setVisibility(GONE);
            return;
        }
        long duration = mMediaPlayer.getDuration();
        // Stored in the field rather than a local so setProgress can keep showing this target
        // until playback catches up.
        newPosition = (duration * progress) / (isFullScreen ? mVideoProgressLand.getMax() : mVideoProgress.getMax());
        // Records whether the drag went backward, e.g. playing at 60000 ms and dragging to 20000
        // ms gives true.
        isBack = newPosition < mMediaPlayer.getCurrentPosition();

        mCurrentTimeLand.setText(stringForTime((int) newPosition));
        tvCurrentTime.setText(String.format("%s",stringForTime((int) newPosition)));

    }

    /**
     * Clamps a position to [0, duration], shows the total time, and if the preview helper has
     * picture URLs shows the preview box with the sprite frame for the clamped position, using
     * player_slide_default as the fallback image.
     */
    private void seekSlide(int progress){
        long duration = 0;
        long newPosition = progress;
        // With no player the duration stays 0, so any positive position is clamped to 0.
        if (mMediaPlayer != null) {
            duration = mMediaPlayer.getDuration();
        }

        // Example: duration 600000 with input 900000 gives 600000; input -5 gives 0.
        if (newPosition >= duration) {
            newPosition = duration;
        } else if (newPosition <= 0) {
            newPosition = 0;
        }
        tvDurationTime.setText(String.format("/ %s",stringForTime((int) duration)));
        if (allPreviewPictures == null) {
            allPreviewPictures = new ArrayList<>();
        }
        //模拟数据，免得每次都写URL
        Collections.addAll(allPreviewPictures, previewPictures);

        // The helper is built once from the list on the first call and reused afterwards.
        if (previewSpriteUtil == null) {
            previewSpriteUtil = new PreviewSpriteUtil(allPreviewPictures);
        }
        if (previewSpriteUtil.hasPreviewPicUrl()) {
            clSeekPreview.setVisibility(VISIBLE);
            previewSpriteUtil.showPreViewPic(getContext(),spriteImageView,(int)newPosition,R.drawable.player_slide_default);
        }

    }

    private PreviewSpriteUtil previewSpriteUtil;
    private List<String> allPreviewPictures;
    private String[] previewPictures = {
            "http://ip:port/aaa/bbb/ccc/preview_272_204_12_25_12_1000.jpg",
            "http://ip:port/aaa/bbb/ccc/preview_272_204_12_25_1100_2000.jpg",
            "http://ip:port/aaa/bbb/ccc/preview_272_204_12_25_2100_3000.jpg",
            "http://ip:port/aaa/bbb/ccc/preview_272_204_12_25_3100_4000.jpg",
    };


    @Override
    public int setProgress() {
        if (mMediaPlayer == null || mIsDragging) {
            return 0;
        }
        LogUtils.v("---xb--- mMediaPlayer=" + mMediaPlayer);
        if (mTitle != null && TextUtils.isEmpty(mTitle.getText())) {
            mTitle.setText(mMediaPlayer.getTitle());
        }
        //直播时不更新进度条
        if (mIsLive) {
            return 0;
        }

        int position = (int) mMediaPlayer.getCurrentPosition();
        int duration = (int) mMediaPlayer.getDuration();
        // Pending drag target: while playback has not passed it in the drag direction, the target
        // is returned and the bars stay where the user left them. Example: playing at 10000, drag
        // forward to 40000; a tick at 10500 returns 40000, and the first tick at or past 40000
        // clears the target and falls through.
        if (newPosition >= 0) {
            if (isBack ? position > newPosition : position < newPosition) {
                return (int) newPosition;
            }
            newPosition = -1;
        }
        if (mVideoProgress != null) {
            // Guards against dividing by zero before the duration is known, resetting both bars to
            // 0 instead.
            if (duration > 0) {
                // Example: position 30000 of duration 120000 gives 0.25, which is 250 on a bar of
                // max 1000; each bar is scaled by its own max.
                double pos = 1.0 * position / duration;
                int progress = (int) (pos * mVideoProgress.getMax());
                int progressLand = (int) (pos * mVideoProgressLand.getMax());
                mVideoProgress.setProgress(progress);
                mVideoProgressLand.setProgress(progressLand);
            } else {
                mVideoProgress.setProgress(0);
                mVideoProgressLand.setProgress(0);
            }
            // The buffered percentage is written to the secondary progress unscaled, while 95 or
            // more fills each bar to its own max.
            int percent = mMediaPlayer.getBufferedPercentage();
            if (percent >= 95) { //缓冲达到95%即视为缓冲完成
                mVideoProgress.setSecondaryProgress(mVideoProgress.getMax());
                mVideoProgressLand.setSecondaryProgress(mVideoProgressLand.getMax());
            } else {
                mVideoProgress.setSecondaryProgress(percent);
                mVideoProgressLand.setSecondaryProgress(percent);
            }
        }
        mCurrentTime.setText(stringForTime(position));
        mCurrentTimeLand.setText(stringForTime(position));
        mTotalTime.setText(String.format(" / %s", stringForTime(duration)));
        mTotalTimeLand.setText(String.format(" / %s", stringForTime(duration)));
        LogUtils.v("---xb--- setProgress duration="+duration + "position=" + position);
        return position;
    }

    private boolean isClickBarrage;

    @Override
    public void setPlayState(int playState) {
        super.setPlayState(playState);
        switch (playState) {
            case 0:
                LogUtils.v("STATE_IDLE");
                hide();
                // Idle clears the lock on both the controller and the player so the next video
                // starts unlocked.
                mIsLocked = false;
                mLockButton.setSelected(mIsLocked);
                mMediaPlayer.setLock(false);
                mVideoProgress.setSecondaryProgress(0);
                mVideoProgressLand.setSecondaryProgress(0);
                mLoadingProgress.setVisibility(GONE);
                ivSendMessage.setVisibility(GONE);
                watermark.setVisibility(GONE);//添加水印
                fbg_layout.onRelease();//浮动水印关闭
                // The listener gets current_times and play_duration before they are zeroed;
                // swapping these steps would always report zeros.
                if (videoNextSetListener != null) {
                    videoNextSetListener.onReportVideo(current_times, play_duration, "");
                }
                current_times = 0;
                play_duration = 0;
                break;
            case 3:
                LogUtils.v("STATE_PLAYING");
                // Restarts the periodic progress refresh, and only the play button of the current
                // mode is marked as playing.
                post(mShowProgress);
                if (isFullScreen) {
                    mPlayButtonland.setSelected(true);
                } else {
                    mPlayButton.setSelected(true);
                }

                mLoadingProgress.setVisibility(GONE);
                break;
            case 4:
                LogUtils.v("STATE_PAUSED");
                if (isFullScreen) {
                    mPlayButtonland.setSelected(false);
                } else {
                    mPlayButton.setSelected(false);
                }
                break;
            case 1:
                LogUtils.v("STATE_PREPARING");
                mLoadingProgress.setVisibility(VISIBLE);
                ivSendMessage.setVisibility(GONE);
                break;
            case 2:
                LogUtils.v("STATE_PREPARED");
                ivSendMessage.setVisibility(GONE);
                mLoadingProgress.setVisibility(GONE);
                break;
            case -1:
                LogUtils.v("STATE_ERROR");
                mLoadingProgress.setVisibility(GONE);
                // On error the portrait and top overlays are hidden along with the loading
                // indicator, and isPlayError is latched.
                clPortrait.setVisibility(View.GONE);
                mTopContainer.setVisibility(View.GONE);

                ivSendMessage.setVisibility(View.GONE);
                isPlayError = true;
                break;
            case 6:
                LogUtils.v("STATE_BUFFERING");
                mLoadingProgress.setVisibility(VISIBLE);
                break;
            case 7:
                mLoadingProgress.setVisibility(GONE);
                LogUtils.v("STATE_BUFFERED");
                break;
            case 5:
                LogUtils.v("STATE_PLAYBACK_COMPLETED");
                // Completion hides the controls, stops progress refreshes and unlocks before
                // advancing to the next video.
                hide();
                removeCallbacks(mShowProgress);
                ivSendMessage.setVisibility(View.GONE);
                mIsLocked = false;
                mMediaPlayer.setLock(false);

                //当前视频播放结束，自动播放列表中的下一个
                if (videoNextSetListener != null) {
                    // Advances the shared index with wrap-around: with 3 entries, center 2 becomes
                    // 3 and then wraps to 0.
                    if (mSpeedList.size()>0){
                        center++;
                        if (center >= mSpeedList.size()) {
                            center = 0;
                        }
                        videoNextSetListener.onPlayVideo(mSpeedList.get(center).getVideoId());
                    }
                }
                break;
        }
    }

    /**
     * Places a watermark by fwwz: 1 to 4 pin a static image to a corner of the parent, 5 and 6 run
     * an image or a resource string on the floating layer, and any other value hides the static
     * watermark.
     */
    @Override
    public void setWatermark(int id, int fwwz) {
        isWatermark = true;
        // Any earlier floating content is released first, so repeated calls do not stack floating
        // views.
        fbg_layout.onRelease();
        watermark.setVisibility(VISIBLE);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        switch (fwwz) {
            case 1://左上
                params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                break;
            case 3://左下
                params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                break;
            case 2://右上
                params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                break;
            case 4://右下
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                break;
            case 5://浮动图片
                isFloatImage = true;
                watermark.setVisibility(GONE);
                fbg_layout.onRelease();
                FloatImage fi = new FloatImage(0, 0, id, mCenterView.getContext());
                fbg_layout.addFloatView(fi);
                //重置旧尺寸，使浮动视图重新布局
                fbg_layout.oldw = 0;
                fbg_layout.oldh = 0;
                // Feeds the current measured size through the layer's resize path, then starts the
                // motion.
                fbg_layout.onSizeChanged(fbg_layout.getMeasuredWidth(),fbg_layout.getMeasuredHeight(),0,0);
                fbg_layout.startFloat();
                break;
            case 6://浮动文字
                isFloatImage = true;
                watermark.setVisibility(GONE);
                fbg_layout.onRelease();
                FloatText ft = new FloatText(0, 0, getResources().getString(id));
                fbg_layout.addFloatView(ft);
                //重置旧尺寸，使浮动视图重新布局
                fbg_layout.oldw = 0;
                fbg_layout.oldh = 0;
                fbg_layout.onSizeChanged(fbg_layout.getMeasuredWidth(),fbg_layout.getMeasuredHeight(),0,0);
                fbg_layout.startFloat();
                break;
            default:
                watermark.setVisibility(GONE);
                break;
        }

        // Only corner positions 1 to 4 leave the watermark visible, so only they apply the corner
        // rules and the image.
        if (watermark.getVisibility() == VISIBLE) {
            watermark.setLayoutParams(params);
            watermark.setImageResource(id);
        }
    }

    @Override
    public void setPlayerState(int playerState) {
        // Display size is read on each call because its width and height swap with orientation;
        // the smaller side is used as portrait width and the larger as landscape width.
        int width = getContext().getResources().getDisplayMetrics().widthPixels;
        int height = getContext().getResources().getDisplayMetrics().heightPixels;
        switch (playerState) {
            case 10:
                LogUtils.v("PLAYER_NORMAL");
                //在锁屏的情况下，不允许进行任何程度的操作
                if (mIsLocked) return;
                isFullScreen = false;
                setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                mIsGestureEnabled = false;
                mFullScreenButton.setVisibility(VISIBLE);
                mBottomContainer.setVisibility(VISIBLE);
                mBottomContainerLand.setVisibility(INVISIBLE);

                clPortrait.setVisibility(View.VISIBLE);
                mTopContainer.setVisibility(View.GONE);

                //竖屏浮动
                if (isFloatImage) {
                    // Example: a 1080x2340 display gives a 1080 wide layer, with the saved
                    // portrait height if one was captured, otherwise the current measured height.
                    fbg_layout.onSizeChanged(width>height?height:width,fbgLayoutHeight != 0 ? fbgLayoutHeight:fbg_layout.getMeasuredHeight(),0,0);
                    fbg_layout.startFloat();
                }
                ivSendMessage.setVisibility(View.GONE);
                mLockButton.setVisibility(GONE);
                break;
            case 11:
                LogUtils.v("PLAYER_FULL_SCREEN");
                if (mIsLocked) return;
                isFullScreen = true;
                mBottomContainer.setVisibility(INVISIBLE);
                mBottomContainerLand.setVisibility(View.VISIBLE);

                clPortrait.setVisibility(View.GONE);
                mPlayButtonland.setSelected(mMediaPlayer.isPlaying());
                mIsGestureEnabled = true;
                mFullScreenButton.setVisibility(GONE);

                ivSendMessage.setVisibility(View.GONE);
                //横屏浮动
                if (isFloatImage) {
                    // Captures the portrait height before resizing, so returning to portrait can
                    // restore it; a 2340x1080 display then gives a 2340x1080 layer.
                    fbgLayoutHeight = fbg_layout.getMeasuredHeight();
                    fbg_layout.onSizeChanged(width>height?width:height,width>=height?height:width,0,0);
                    fbg_layout.startFloat();
                }
                // The lock button and top bar appear at once only if the controls are currently
                // shown; otherwise show() reveals them later.
                if (mShowing) {
                    mLockButton.setVisibility(VISIBLE);
                    mTopContainer.setVisibility(View.VISIBLE);
                } else {
                    mLockButton.setVisibility(GONE);
                }
                break;
        }
    }

    public String getTitle() {
        return mTitle.getText().toString();
    }

    @Override
    public void stopAnim() {
        fbg_layout.endFloat();
        fbg_layout.onRelease();
    }

    @Override
    public void show() {
        show(mDefaultTimeout);
    }

    @Override
    public void hide() {
        if (mShowing) {
            if (mMediaPlayer.isFullScreen()) {
                mLockButton.setVisibility(GONE);

                //竖屏显示和横屏显示有冲突
                if (!mIsLocked) {
                    hideAllViews();
                }

                clPortrait.setVisibility(View.GONE);
                mPlayButtonland.setSelected(mMediaPlayer.isPlaying());

                ivSendMessage.setVisibility(View.GONE);
            } else {
                mPlayButton.setSelected(mMediaPlayer.isPlaying());
                mLockButton.setVisibility(GONE);

                ivSendMessage.setVisibility(View.GONE);
                if (isFullScreen) {
                    mBottomContainerLand.setVisibility(GONE);
                    mBottomContainerLand.startAnimation(mHideAnim);
                } else {
                    mBottomContainer.setVisibility(GONE);
                    mBottomContainer.startAnimation(mHideAnim);
                }

            }
            mShowing = false;
        }
    }

    /**
     * Hides the top bar and whichever bottom bar matches isFullScreen, each with the shared
     * fade-out.
     */
    private void hideAllViews() {
        mTopContainer.setVisibility(GONE);
        mTopContainer.startAnimation(mHideAnim);
        if (isFullScreen) {
            mBottomContainerLand.setVisibility(GONE);
            mBottomContainerLand.startAnimation(mHideAnim);
        } else {
            mBottomContainer.setVisibility(GONE);
            mBottomContainer.startAnimation(mHideAnim);
        }
    }

    public void hidePortrait() {
        clPortrait.setVisibility(GONE);
    }

    /**
     * Reveals the controls once per hidden-to-shown transition, mirroring hide. The fade-out is
     * cancelled and rescheduled on every call, even when already showing, so repeated calls extend
     * the visible time; a timeout of 0 keeps the controls up until hide runs.
     */
    private void show(int timeout) {
        if (!mShowing) {
            if (mMediaPlayer.isFullScreen()) {
                mLockButton.setVisibility(VISIBLE);

                //竖屏显示和横屏显示有冲突
                if (!mIsLocked) {
                    showAllViews();
                }
                clPortrait.setVisibility(View.GONE);
                mPlayButtonland.setSelected(mMediaPlayer.isPlaying());

                ivSendMessage.setVisibility(View.GONE);

            } else {
                mPlayButton.setSelected(mMediaPlayer.isPlaying());
                // A live room keeps the fullscreen and play buttons hidden whenever the portrait
                // controls are shown.
                if (isLiveRoom) {
                    mFullScreenButton.setVisibility(View.GONE);
                    mPlayButton.setVisibility(View.GONE);
                }
                ivSendMessage.setVisibility(View.GONE);
                mLockButton.setVisibility(GONE);

                if (isFullScreen) {
                    mBottomContainerLand.setVisibility(VISIBLE);
                    mBottomContainerLand.startAnimation(mShowAnim);
                } else {
                    mBottomContainer.setVisibility(VISIBLE);
                    mBottomContainer.startAnimation(mShowAnim);
                }

            }
            mShowing = true;
        }
        removeCallbacks(mFadeOut);
        if (timeout != 0) {
            postDelayed(mFadeOut, timeout);
        }
    }

    private void showAllViews() {
        if (isFullScreen) {
            mBottomContainerLand.setVisibility(View.VISIBLE);
            mBottomContainerLand.startAnimation(mShowAnim);
        } else {
            mBottomContainer.setVisibility(View.VISIBLE);
            mBottomContainer.startAnimation(mShowAnim);
        }
        mTopContainer.setVisibility(View.VISIBLE);
        mTopContainer.startAnimation(mShowAnim);
    }

    /**
     * Dispatches clicks by view id, and each branch that reaches the listener first checks it for
     * null.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back) {
            if (videoNextSetListener != null) {
                videoNextSetListener.onDissmissVideo();
            }
        } else if (id == R.id.lock) {
            doLockUnlock();
        } else if (id == R.id.iv_play_land || id == R.id.iv_play) {
            doPauseResume();
        } else if (id == R.id.iv_top_land) {
            if (videoNextSetListener != null && mSpeedList.size() > 0) {
                // Steps backward with wrap-around: with 4 entries, center 0 becomes -1 and wraps
                // to 3.
                center--;
                if (center < 0) {
                    center = mSpeedList.size() - 1;
                }
                videoNextSetListener.onPlayVideo(mSpeedList.get(center).getVideoId());
            }
        } else if (id == R.id.iv_lower_land) {
            if (videoNextSetListener != null && mSpeedList.size() > 0) {
                center++;
                if (center >= mSpeedList.size()) {
                    center = 0;
                }
                videoNextSetListener.onPlayVideo(mSpeedList.get(center).getVideoId());
            }
        } else if (id == R.id.fullscreen_land) {
            doStartStopFullScreen();
        } else  if (id == R.id.iv_message){
            // 点击消息按钮，交给监听处理
            if (videoNextSetListener != null) {
                videoNextSetListener.onIntentClick();
            }
        }
    }

    /**
     * Toggles the lock and mirrors the result to the player at the end.
     */
    public void doLockUnlock() {
        if (mIsLocked) {
            mIsLocked = false;
            // Forcing mShowing to false makes the following show() run its full reveal, even if
            // the flag was left true while locked.
            mShowing = false;
            mIsGestureEnabled = true;
            show();
            mLockButton.setSelected(false);
            Toast.makeText(getContext(), R.string.weplayer_unlocked, Toast.LENGTH_SHORT).show();
        } else {
            // hide runs before mIsLocked is set, so it still hides the top and bottom bars; after
            // locking it would hide only the lock button.
            hide();
            mIsLocked = true;
            mIsGestureEnabled = false;
            mLockButton.setSelected(true);
            Toast.makeText(getContext(), R.string.weplayer_locked, Toast.LENGTH_SHORT).show();
        }
        mMediaPlayer.setLock(mIsLocked);
    }

    @Override
    public void doPauseResume() {
        super.doPauseResume();

    }

    @Override
    public boolean onBackPressed() {
        if (mIsLocked) {
            show();
            Toast.makeText(getContext(), R.string.weplayer_lock_tip, Toast.LENGTH_SHORT).show();
            return true;
        }
        Activity activity = PlayerUtils.scanForActivity(getContext());
        if (activity == null) {
            return super.onBackPressed();
        }
        if (mMediaPlayer.isFullScreen()) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            mMediaPlayer.stopFullScreen();
            return true;
        } else {
            return super.onBackPressed();
        }
    }

    // 设置弹窗
    private void showSettingDialog(boolean isClick) {

    }
}
