/*
 * Loads the list of recorded playback videos for the current room and plays them in a full-screen
 * video view. On creation it builds the views and POSTs the room serial and company id to the
 * record-list endpoint. Depending on the reply, it shows either a play button or an empty-state
 * text. Playback starts from the play button, from the list popup or from a resume in onResume,
 * and each route goes through initMediaPlay, which records the path. The player's play, pause and
 * stop callbacks write a state code into the record at playVideoItem. Leaving either returns a
 * result to the caller or first tears down the room, whiteboard and room-manager state, depending
 * on the "formActivity" extra.
 */
package com.zalnotra.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talmeno.http.HttpHelp;
import com.talmeno.http.ResponseCallBack;
import com.talmeno.manage.WBSession;
import com.talmeno.thirdpartysource.glide.Glide;
import com.talmeno.thirdpartysource.http.RequestParams;
import com.talmeno.thirdpartysource.lang3.StringUtils;
import com.talmeno.tools.ScreenScale;
import com.talmeno.utils.TKLog;
import com.zalnotra.R;
import com.zalnotra.entity.CheckRoomBean;
import com.zalnotra.entity.PlayBackListBean;
import com.zalnotra.plusfunction.TKPluginsManager;
import com.zalnotra.plusfunction.TkShareApi;
import com.zalnotra.room.RoomClient;
import com.zalnotra.room.RoomInfo;
import com.zalnotra.room.RoomSession;
import com.zalnotra.room.RoomVariable;
import com.zalnotra.skin.SkinUtil;
import com.zalnotra.tools.FullScreenTools;
import com.zalnotra.tools.FunctionSetManage;
import com.zalnotra.tools.TKToast;
import com.zalnotra.utils.ActivityManagerUtil;
import com.zalnotra.utils.LiveClassPlayBackListPop;
import com.zalnotra.utils.SharePreferenceUtil;
import com.zalnotra.viewutils.EyeProtectionUtil;
import com.zalnotra.viewutils.LiveClassPlayBackTipPop;
import com.zalnotra.viewutils.VideoSpeedUtil;
import com.zalnotra.weplayer.listener.VideoNextSetListener;
import com.zalnotra.weplayer.util.UtilBase;
import com.zalnotra.weplayer.videocontroller.DefinitionController;
import com.zalnotra.weplayer.weplayer.AbstractPlayer;
import com.zalnotra.weplayer.weplayer.BaseWeVideoView;
import com.zalnotra.weplayer.weplayer.DefinitionWeVideoView;
import com.zalnotra.weplayer.weplayer.PlayerConfig;
import com.velmeren.room.TKRoomManager;

import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.Gson;

/**
 * 直播回放
 */
public class LivePlayBackActivity extends Activity implements VideoNextSetListener {

    /**
     * Root view inflated in onCreate and set as the content view.
     */
    private View view;
    private LinearLayout playBackLl;
    private RelativeLayout playBackRl;
    private CheckBox playbackList;
    private TextView playBackTv,playBackTitle,playBackNotingTv;
    private RelativeLayout playBackTotal,playBackRl2;
    private LinearLayout playBackLl2;
    private ImageView playBackClose,iv_background,iv_back;
    private DefinitionWeVideoView weVideoView;
    private CountDownTimer timer;
    private LiveClassPlayBackListPop liveClassPlayBackListPop;
    private LiveClassPlayBackTipPop liveClassPlayBackTipPop;
    private CheckBox playbackEyeProtection,playbackShare;
    private PlayBackListBean playBackListBean;
    public RelativeLayout.LayoutParams tool_bar_param;
    /**
     * Layout params of the top bar, rewritten by initToolBar on every focus change.
     */
    public RelativeLayout.LayoutParams toolBarParam;
    /**
     * Path last passed to initMediaPlay; it is saved across recreation and replayed by onResume
     * together with videoCurrentPosition.
     */
    private String mMP4Path;
    /**
     * left is half the width difference between playBackTotal and the video view, measured after
     * the play button is pressed, and onPrepare uses it as the controller's right margin.
     * playVideoItem indexes the record list and stays -1 until a video is chosen.
     * videoCurrentPosition is captured in onPause while playing and reset to 0 by the close
     * button; a non-zero value makes onResume restart playback.
     */
    private int left, playVideoItem = -1, videoCurrentPosition = 0;
    private CheckRoomBean.ShareBean shareBean;
    private Intent intent;
    /**
     * Only the exact value "largeClassRoomActivity" makes leaving return to the caller with the
     * room kept; any other value, null included, leaves the room.
     */
    private String formActivity;

    /**
     * isEye is the initial eye-protection state from the intent. isback is set only on the
     * return-to-caller path, so onStop then keeps the eye-protection overlay open.
     */
    private boolean isEye,isback;
    /**
     * Being static final, this string is built when the class is initialized, from whatever
     * RoomClient.webServer holds at that moment.
     */
    private static final String URI = "https://" + RoomClient.webServer + "/ClientAPI/getmp4recordlist";

    private int nRet = -1;
    private DefinitionController controller;

    /**
     * Created lazily on the first successful reply and reused for later replies.
     */
    private Gson gson;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature must be requested before setContentView below, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // 被带到前台启动时直接结束
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        UtilBase.init(this);
        LayoutInflater inflater = LayoutInflater.from(this);
        view = inflater.inflate(R.layout.activity_live_play_back, null);
        setContentView(view);
        // Registers this screen as the current activity; onDestroy sets it back to null.
        ActivityManagerUtil.getInstance().setCurrentActivity(this);
        isEye = getIntent().getBooleanExtra("isEye", false);
        initView();
        // Restored values are only stored here. onResume restarts playback from them only when
        // playBackListBean has already been filled by the network reply.
        if (savedInstanceState != null) {
            mMP4Path = savedInstanceState.getString("mMP4Path");
            videoCurrentPosition = savedInstanceState.getInt("videoCurrentPosition");
            playVideoItem = savedInstanceState.getInt("playVideoItem");
        }

        //延迟重置列表按钮选中状态
        playbackList.postDelayed(new Runnable() {
            @Override
            public void run() {
                playbackList.setSelected(false);
            }
        }, 50);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs on both focus gain and focus loss, so the bar size is re-applied each time the
        // window focus changes.
        initToolBar();

    }

    private void initToolBar() {
        toolBarParam = (RelativeLayout.LayoutParams) playBackRl
                .getLayoutParams();
        toolBarParam.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        // The bar is 44 units tall, scaled to the screen height by ScreenScale.
        toolBarParam.height = ScreenScale.getScaleValueByHeight(44);
        playBackRl.setLayoutParams(toolBarParam);

    }

    private void initView() {
        weVideoView = (DefinitionWeVideoView) findViewById(R.id.dwv_1);
        controller = new DefinitionController(this);
        weVideoView.setVideoController(controller);
        // These setters are static, so the flags apply at class level rather than only to this
        // view.
        BaseWeVideoView.setIsM3u8(true); // 需要播放m3u8格式的地址
        BaseWeVideoView.setIsM3u8Downed(false);
        // Enables caching and renders through a SurfaceView.
        PlayerConfig playerConfig = new PlayerConfig.Builder()
                .enableCache()
                .usingSurfaceView()
                .build();
        weVideoView.setPlayerConfig(playerConfig);
        // The controller reports back through the VideoNextSetListener methods near the end of
        // this class, such as onDissmissVideo.
        controller.setVideoNextSetListener(this);
        controller.setSpeed();

        playBackLl = (LinearLayout) findViewById(R.id.play_back_ll);
        playBackTitle = findViewById(R.id.play_back_title);
        playBackRl = findViewById(R.id.play_back_rl);
        playBackTotal = findViewById(R.id.play_back_total);
        playbackList = findViewById(R.id.playback_list);
        playbackShare = findViewById(R.id.playback_share);
        playBackTv = findViewById(R.id.play_back_tv);
        playBackNotingTv = findViewById(R.id.play_back_noting_tv);
        playbackEyeProtection = findViewById(R.id.playback_eye_protection);
        playBackLl2 = findViewById(R.id.play_back_ll2);
        playBackRl2 = findViewById(R.id.play_back_rl2);
        iv_background = findViewById(R.id.iv_background);
        iv_back = findViewById(R.id.iv_back);
        boolean isNotch = FullScreenTools.hasNotchInScreen(this);
        boolean isHWNotch = FullScreenTools.hasNotchInOppo(this);
        boolean isVoNotch = FullScreenTools.hasNotchInScreenAtVoio(this);
        // If any of the three notch checks reports a cutout, the player panel's right margin is
        // set to the status bar height.
        if(isNotch || isHWNotch || isVoNotch) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)playBackRl2.getLayoutParams();
            layoutParams.rightMargin = ScreenScale.getStatusBarHeight();
        }
        playBackClose = findViewById(R.id.play_back_close);
        // The share button is made visible only when both the share feature flag and the share
        // plugin allow it.
        if (FunctionSetManage.getInstance().isOpenUmengShare()) {
            if (TKPluginsManager.getInstance().getShareApi().isShowShareButton(this)) {
                playbackShare.setVisibility(View.VISIBLE);
            }
        }
        // onPrepare later sizes this controller to the computed video width.
        mMediaController = new MediaController(this);

        intent = getIntent();
        formActivity = intent.getStringExtra("formActivity");
        // May be null; in that case the share listener returns without sharing.
        shareBean = (CheckRoomBean.ShareBean) intent.getSerializableExtra("shareBean");

        // The title reads "back to classroom" when opened from the large classroom and "leave"
        // otherwise. Room type 8 swaps in its own pair of strings.
        if("largeClassRoomActivity".equals(formActivity)){
            playBackTitle.setText(R.string.back_to_classroom);
            if(RoomInfo.getInstance().getRoomType() == 8) {
                playBackTitle.setText(getString(R.string.ylive_back_to_classroom));
            }
        }else {
            playBackTitle.setText(R.string.leave_the_classroom);
            if(RoomInfo.getInstance().getRoomType() == 8) {
                playBackTitle.setText(getString(R.string.ylive_leave_the_classroom));
            }
        }

        // A background image URL takes priority and is loaded with Glide. Otherwise a non-empty
        // colour string is parsed with Color.parseColor, which throws IllegalArgumentException on
        // a string it cannot parse. If both are empty, the layout default stays.
        String imgUrl = RoomInfo.getInstance().getBackgroundimg();
        if (TextUtils.isEmpty(imgUrl)) {
            if (!TextUtils.isEmpty(RoomInfo.getInstance().getBackgroundcolor())) {
                iv_background.setBackgroundColor(Color.parseColor(RoomInfo.getInstance().getBackgroundcolor()));
            }
        } else {
            Glide.with(iv_background).load(imgUrl).into(iv_background);
        }

        // A value of exactly 1 selects white icons and text; any other value selects the grey set.
        if(SkinUtil.getInstance().isDeepColorMode() == 1){
            iv_back.setImageResource(R.drawable.icon_back_white);
            playBackTitle.setTextColor(getColor(R.color.white));
            playbackList.setBackgroundResource(R.drawable.tk_selector_playback_list);
            playbackShare.setBackgroundResource(R.drawable.tk_selector_share);
            playbackEyeProtection.setBackgroundResource(R.drawable.tk_selector_eye_protection);
        }else {
            iv_back.setImageResource(R.drawable.icon_back_grey);
            playBackTitle.setTextColor(getColor(R.color.color_F2F2F2));
            playbackList.setBackgroundResource(R.drawable.tk_selector_playback_list_grey);
            playbackShare.setBackgroundResource(R.drawable.tk_selector_share_grey);
            playbackEyeProtection.setBackgroundResource(R.drawable.tk_selector_eye_protection_grey);
        }
        // This runs before initClick attaches the listener, so restoring the state here neither
        // triggers the overlay permission check nor opens the overlay; onResume does that.
        playbackEyeProtection.setChecked(isEye);
        initHttpRequest();
        initClick();
        // One-shot one-second timer; only onFinish does anything, and it shows the first-run tip.
        CountDownTimer timers = new CountDownTimer(1000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                showTipPop();
            }
        };
        timers.start();


    }

    private void showTipPop() {
        //判断是否用户是否标记过
        boolean isFirstIntoMainBoolean = (boolean) SharePreferenceUtil.getBoolean(LivePlayBackActivity.this, "firstIntoLivePlayBack", false);
        // The tip is shown only while the stored flag is false, so it appears once for as long as
        // the preference is kept.
        if (isFirstIntoMainBoolean) {
            return;
        }
        // The timer can fire after the user has left, and a finishing activity must not show a
        // popup.
        if (this.isFinishing()) {
            return;
        }
        //标记成已经不是第一次进入
        SharePreferenceUtil.putBoolean(LivePlayBackActivity.this, "firstIntoLivePlayBack", true);
        if (liveClassPlayBackTipPop == null) {
            liveClassPlayBackTipPop = new LiveClassPlayBackTipPop(this);
        }
        liveClassPlayBackTipPop.ShowTipPop(playbackList, getString(R.string.play_back_list));

        // The tip closes after three seconds; onTick does nothing.
        CountDownTimer timers = new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                liveClassPlayBackTipPop.closeTipPop();
            }
        };
        timers.start();
    }

    private void initClick() {
        weVideoView.setPlayPauseListener(new DefinitionWeVideoView.PlayPauseListener() {
            @Override
            public void onPrepare() {

                // When the video is shorter than the player panel, it is scaled to fill
                // playBackLl2's height, then shrunk to fit the width if too wide; otherwise the
                // native size is used. Example: a 400x100 video in a 1920x1080 area gives
                // 400*1080/100 = 4320 wide, which is over 1920, so the height becomes
                // 1080*1920/4320 = 480 and the width 1920. The integer division rounds down.
                AbstractPlayer abstractPlayer = weVideoView.getmMediaPlayer();
                int weidth = abstractPlayer.getVideoWidth();
                int height = abstractPlayer.getVideoHeight();

                int layoutWeidthOrHieht = 0;
                int layoutHeightOrWidth = 0;

                if (height < playBackRl2.getMeasuredHeight()) {
                    layoutWeidthOrHieht = weidth * playBackLl2.getMeasuredHeight() / height;
                    layoutHeightOrWidth = playBackLl2.getMeasuredHeight();
                    if (layoutWeidthOrHieht > playBackLl2.getMeasuredWidth()) {
                        layoutHeightOrWidth = layoutHeightOrWidth * playBackLl2.getMeasuredWidth() / layoutWeidthOrHieht;
                        layoutWeidthOrHieht = playBackLl2.getMeasuredWidth();
                    }

                } else {
                    layoutWeidthOrHieht = weidth;
                    layoutHeightOrWidth = height;
                }

                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) weVideoView.getLayoutParams();
                layoutParams.width = layoutWeidthOrHieht;
                layoutParams.height = layoutHeightOrWidth;
                weVideoView.setLayoutParams(layoutParams);

                FrameLayout.LayoutParams playLayoutParams = (FrameLayout.LayoutParams) mMediaController.getLayoutParams();
                playLayoutParams.width = layoutWeidthOrHieht;
                // left is filled in by the post in the play button handler.
                playLayoutParams.rightMargin = left;
                playLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;

                mMediaController.setLayoutParams(playLayoutParams);
            }

            @Override
            public void onStop() {
                // Play state codes written into the shared record list: 3 on stop, 1 on play, 2 on
                // pause. The size check and the -1 check keep the index inside the list.
                if (playBackListBean != null && playBackListBean.getRecordlist() != null
                        && playBackListBean.getRecordlist().size() > playVideoItem && playVideoItem != -1) {
                    playBackListBean.getRecordlist().get(playVideoItem).setPlayState(3);
                }
            }

            @Override
            public void onPlay() {

                if (playBackListBean != null && playBackListBean.getRecordlist() != null
                        && playBackListBean.getRecordlist().size() > playVideoItem) {
                    // Marks the current record as playing (state 1).
                    playBackListBean.getRecordlist().get(playVideoItem).setPlayState(1);
                }

            }

            @Override
            public void onPause() {
                if (playBackListBean != null && playBackListBean.getRecordlist() != null
                        && playBackListBean.getRecordlist().size() > playVideoItem && playVideoItem != -1) {
                    playBackListBean.getRecordlist().get(playVideoItem).setPlayState(2);
                }
            }
        });

        // Mirrors onBackPressed. One branch returns result 100 with the eye state to the caller.
        // The other leaves the room, unregisters the observer, stops and resets RoomSession,
        // releases the whiteboard session and destroys the room manager before returning the same
        // result. Unlike onBackPressed, it does not call RoomClient.leftRoomComplete.
        playBackLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if("largeClassRoomActivity".equals(formActivity)){
                    Intent intent = new Intent();
                    intent.putExtra("isEye", playbackEyeProtection.isChecked());
                    setResult(100, intent);
                    // Set only here and in onBackPressed's matching branch, so onStop leaves the
                    // eye overlay to the caller, which receives the checkbox state as "isEye".
                    isback = true;
                    finish();
                }else {
                    TKLog.uploadLogWithLeaveRoom("type=tk_leave_room_click&message=LivePlayBackActivity.playBackLlClick");
                    TKRoomManager.getInstance().leaveRoom();
                    TKRoomManager.getInstance().registerRoomObserver(null);
                    RoomSession.getInstance().onStop();
                    RoomSession.getInstance().resetRoomSession();
                    WBSession.getInstance().onRelease();
                    TKRoomManager.getInstance().destroy();

                    Intent intent = new Intent();
                    intent.putExtra("isEye", playbackEyeProtection.isChecked());
                    setResult(100, intent);

                    finish();
                }
            }
        });
        playbackShare.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Sharing happens only on a check. The dismiss callback unchecks the box so the
                // next tap checks it and shares again. The unchecked event this produces does
                // nothing.
                if (isChecked) {
                    if (shareBean == null) {
                        return;
                    }
                    TKPluginsManager.getInstance().getShareApi().onShare(
                            LivePlayBackActivity.this,
                            shareBean.getShare_link(),
                            shareBean.getShare_title(),
                            shareBean.getShare_pic(),
                            shareBean.getShare_description(),
                            new TkShareApi.CallBack() {
                                @Override
                                public void dismiss() {
                                    playbackShare.setChecked(false);
                                }
                            });
                }
            }
        });
        playbackEyeProtection.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                //判断悬浮窗权限
                if (!Settings.canDrawOverlays(LivePlayBackActivity.this)) {
                    playbackEyeProtection.setChecked(false);
                    EyeProtectionUtil.showDialog(LivePlayBackActivity.this);
                    return;
                }
                EyeProtectionUtil.openSuspensionWindow(LivePlayBackActivity.this, isChecked);
            }
        });
        playbackList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selected flag is toggled by hand: the first click opens the list popup, the
                // next click closes it.
                v.setSelected(!v.isSelected());
                if (v.isSelected()) {
                    showPlayBackPop(playBackListBean);
                } else {
                    closePlayBackPop();
                }

            }
        });
        playBackTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Starts the first record from position 0 and swaps the list panel for the player
                // panel. Nothing happens while the list is missing or empty.
                if (playBackListBean != null && playBackListBean.getRecordlist() != null && playBackListBean.getRecordlist().size() > 0) {
                    playBackLl2.setVisibility(View.GONE);
                    playBackRl2.setVisibility(View.VISIBLE);

                    // The width is measured in a post so it runs after the visibility change has
                    // been laid out.
                    weVideoView.post(new Runnable() {
                        @Override
                        public void run() {
                            left = (playBackTotal.getMeasuredWidth() - weVideoView.getMeasuredWidth()) / 2;
                        }
                    });
                    // Set before initMediaPlay so the player callbacks fired while starting mark
                    // the right record.
                    playVideoItem = 0;
                    initMediaPlay(playBackListBean.getRecordlist().get(0).getHttps_playpath_mp4(), 0);
                    playBackListBean.getRecordlist().get(0).setPlayState(1);
                }

            }
        });

        // The view is released here but kept, so the other handlers can start playback on it
        // again.
        playBackClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Swaps back to the list panel. The position is reset to 0 so onResume does not
                // restart the video.
                playBackLl2.setVisibility(View.VISIBLE);
                playBackRl2.setVisibility(View.GONE);
                weVideoView.stopFullScreen();
                if (weVideoView != null) {
                    weVideoView.release();
                    videoCurrentPosition = 0;
                }
            }
        });

        // Each tap on the video restarts the three-second window in which the list button is
        // disabled.
        weVideoView.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                initProgressIsShowState();
            }
        });

    }

    private void initHttpRequest() {

        // When offline, it shows a toast and sends no request; this class calls initHttpRequest
        // only from initView, so there is no retry.
        if (!isNetworkConnected(this)) {
            TKToast.showToast(this, getString(R.string.udp_alert),1);
            return;
        }


        RequestParams params = new RequestParams();

        try {
            // An empty serial returns from the whole method before any request is sent.
            if (StringUtils.isEmpty(RoomVariable.serial)) {
                return;
            }
            params.put("serial", RoomVariable.serial);
            params.put("companyid", RoomInfo.getInstance().getCompanyid());
        } catch (Exception e) {
            e.printStackTrace();
        }

        HttpHelp.getInstance().post(URI, params, new ResponseCallBack() {

            @Override
            public void failure(int errorNo, Throwable strMsg, JSONObject errorObj) {
                // Any failure shows the empty-state text and hides the play button.
                playBackNotingTv.setVisibility(View.VISIBLE);
                playBackTv.setVisibility(View.GONE);

            }

            @Override
            public void success(int statusCode, JSONObject object) {

                try {
                    // getInt throws JSONException when "result" is missing. That is caught below
                    // before playBackListBean is assigned, so the views and the bean stay
                    // unchanged.
                    int result = object.getInt("result");
                    if (gson == null) {
                        gson = new Gson();
                    }
                    // The whole reply is parsed and stored even when result is non-zero, so
                    // onResume and the list popup can still see it.
                    playBackListBean = gson.fromJson(object.toString(), PlayBackListBean.class);
                    // Only result 0 with a non-empty record list shows the play button; every
                    // other case shows the empty-state text.
                    if (result == 0) {
                        if (playBackListBean != null && playBackListBean.getRecordlist() != null && playBackListBean.getRecordlist().size() > 0) {
                            playBackTv.setVisibility(View.VISIBLE);
                            playBackNotingTv.setVisibility(View.GONE);
                        } else {
                            playBackNotingTv.setVisibility(View.VISIBLE);
                            playBackTv.setVisibility(View.GONE);

                        }

                    } else {
                        playBackNotingTv.setVisibility(View.VISIBLE);
                        playBackTv.setVisibility(View.GONE);

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Created in initView; onPrepare resizes it.
     */
    private MediaController mMediaController;

    /**
     * Stores the path for onResume and wraps it as the only entry in the definition map, under the
     * "标清" label. It then enters full screen, seeks and starts. Callers pass 0 for a fresh start
     * and videoCurrentPosition when resuming.
     */
    private void initMediaPlay(String path, int currentPosition) {
        this.mMP4Path = path;
        LinkedHashMap<String, String> videos = new LinkedHashMap<>();
        videos.put("标清", path);
        weVideoView.startFullScreen();
        weVideoView.setDefinitionVideos(videos);
        weVideoView.seekTo(currentPosition);
        weVideoView.start(true);
    }

    private void initProgressIsShowState() {
        // The previous timer is cancelled, so its onFinish never runs; re-enabling the list button
        // is left to the new timer.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // The first onTick fires as soon as the timer starts, so the list button is disabled at
        // once and enabled again by onFinish about three seconds later.
        timer = new CountDownTimer(3000, 3000) {
            @Override
            public void onTick(long millisUntilFinished) {
                playbackList.setEnabled(false);
            }

            @Override
            public void onFinish() {
                playbackList.setEnabled(true);
            }
        }.start();
    }



    private void showPlayBackPop(PlayBackListBean playBackListBean) {
        int weidth = ScreenScale.getScreenWidth();
        int height = ScreenScale.getScreenHeight();
        // A new popup is built on every open, sized to the full screen. Its playVideoItem override
        // stores the chosen index before starting at position 0. Unlike the play button, it does
        // not set the play state, which comes from the onPlay callback instead.
        liveClassPlayBackListPop = new LiveClassPlayBackListPop(this, playBackListBean, weidth, height) {

            @Override
            public void playVideoItem(int position) {

                if (playBackListBean != null && playBackListBean.getRecordlist() != null && playBackListBean.getRecordlist().size() > 0) {
                    playBackLl2.setVisibility(View.GONE);
                    playBackRl2.setVisibility(View.VISIBLE);
                    playVideoItem = position;
                    initMediaPlay(playBackListBean.getRecordlist().get(position).getHttps_playpath_mp4(), 0);

                }

            }

            @Override
            public void closePop() {

                //延迟重置列表按钮状态
                playbackList.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        playbackList.setChecked(false);
                    }
                }, 50);
            }

        };
        // Avoids attaching a popup window to an activity that is already finishing.
        if (!isFinishing()) {
            liveClassPlayBackListPop.ShowPlayBackListPop(playBackRl);
        }

    }


    private void closePlayBackPop() {

        // The toast is only a warning; the popup is closed either way.
        if (!isNetworkConnected(this)) {
            TKToast.showToast(this, getString(R.string.udp_alert), 1);
        }

        //延迟重置列表按钮状态
        playbackList.postDelayed(new Runnable() {
            @Override
            public void run() {
                playbackList.setChecked(false);
            }
        }, 50);

        if (liveClassPlayBackListPop != null) {
            if (liveClassPlayBackListPop.isShowing()) {
                liveClassPlayBackListPop.closePlayBackListPop();
            }
        }
    }


    /**
     * Returns false for a null context or when there is no active network; otherwise returns
     * whether the active network is available.
     */
    public boolean isNetworkConnected(Context context) {

        if (context != null) {
            ConnectivityManager manager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = manager.getActiveNetworkInfo();
            if (info != null) {
                return info.isAvailable();
            }
        }

        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is forwarded to the share plugin first.
        TKPluginsManager.getInstance().getShareApi().onUmengActivityResult(requestCode, resultCode, data);

        // Checking the box fires its listener, which opens the overlay when the permission has now
        // been granted.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            playbackEyeProtection.setChecked(true);
        }
    }


    @Override
    public void onStop() {
        super.onStop();
        // The eye overlay is closed when the screen stops, unless the user is returning to the
        // large classroom. onResume reopens it.
        if(playbackEyeProtection.isChecked() && isback == false){
            EyeProtectionUtil.openSuspensionWindow(this, false);
        }
        if(weVideoView != null){
            // Only pauses; the position was already captured in onPause.
            weVideoView.pause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the player and dismisses any open popups, so their windows do not outlive the
        // activity. It then releases the share plugin and the speed utility.
        ActivityManagerUtil.getInstance().setCurrentActivity(null);
        if(weVideoView != null) {
            weVideoView.release();
        }
        if(liveClassPlayBackListPop != null && liveClassPlayBackListPop.isShowing()){
            liveClassPlayBackListPop.dismiss();
        }
        if(liveClassPlayBackTipPop != null && liveClassPlayBackTipPop.isShowing()){
            liveClassPlayBackTipPop.dismiss();
        }
        TKPluginsManager.getInstance().getShareApi().onRelease();
        VideoSpeedUtil.getInstance().onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Same two branches as the playBackLl click; this room-leaving branch also calls
        // RoomClient.leftRoomComplete before destroying the room manager.
        if("largeClassRoomActivity".equals(formActivity)){
            Intent intent = new Intent();
            intent.putExtra("isEye", playbackEyeProtection.isChecked());
            setResult(100, intent);
            isback = true;
            finish();
        }else {
            TKLog.uploadLogWithLeaveRoom("type=tk_leave_room_click&message=LivePlayBackActivity.onBackPressed");
            TKRoomManager.getInstance().leaveRoom();
            TKRoomManager.getInstance().registerRoomObserver(null);
            RoomSession.getInstance().onStop();
            RoomSession.getInstance().resetRoomSession();
            WBSession.getInstance().onRelease();
            RoomClient.getInstance().leftRoomComplete();
            TKRoomManager.getInstance().destroy();

            Intent intent = new Intent();
            intent.putExtra("isEye", playbackEyeProtection.isChecked());
            setResult(100, intent);
            finish();
        }
        super.onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Resumes only when the list has loaded, the video is not playing and a non-zero position
        // was saved. It shows the player panel, then after one second marks the record as playing
        // and restarts mMP4Path at the saved position.
        if (playBackListBean != null) {
            if (weVideoView != null && !weVideoView.isPlaying() && videoCurrentPosition != 0) {
                playBackLl2.setVisibility(View.GONE);
                playBackRl2.setVisibility(View.VISIBLE);
                weVideoView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (playBackListBean != null) {
                            playBackListBean.getRecordlist().get(playVideoItem).setPlayState(1);
                            initMediaPlay(mMP4Path, videoCurrentPosition);
                        }
                    }
                }, 1000);
            }
        }
        // Pairs with onStop, which closes the overlay.
        if(playbackEyeProtection.isChecked()) {
            EyeProtectionUtil.openSuspensionWindow(this, true);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Read back in onCreate when the activity is recreated.
        outState.putString("mMP4Path", mMP4Path);
        outState.putInt("playVideoItem", playVideoItem);
        outState.putInt("videoCurrentPosition", videoCurrentPosition);
        super.onSaveInstanceState(outState);
    }


    /**
     * These listener callbacks are empty, so reporting, next-video and intent-click events from
     * the controller are ignored.
     */
    @Override
    public void onReportVideo(long playingTime, long duration, String pcd_id) {
    }

    @Override
    public void onDissmissVideo() {
        // Returns to the list screen; the view stays non-null here, as after the close button.
        playBackLl2.setVisibility(View.VISIBLE);
        // Unlike the close button, this leaves videoCurrentPosition unchanged.
        playBackRl2.setVisibility(View.GONE);
        if (weVideoView != null) {
            weVideoView.stopFullScreen();
            weVideoView.release();
        }
    }

    @Override
    public void onPlayVideo(String path) {
    }

    @Override
    public void onIntentClick() {
    }

    @Override
    public void onPause() {
        super.onPause();
        // The position is taken only while playing, so pausing an already-paused video keeps the
        // earlier value. The long is cast to int.
        if (weVideoView != null && weVideoView.isPlaying()) {
            videoCurrentPosition = (int) weVideoView.getCurrentPosition();
        }
    }

}
