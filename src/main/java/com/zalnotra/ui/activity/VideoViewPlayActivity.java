/*
 * Plays an MP4 full screen from the "mp4Url" extra, starting at an optional "skipTime" offset in
 * seconds. When a progress-report URL is supplied, each play event starts a CountDownTimer that
 * sends the current position and duration by GET every 30 seconds. Pausing cancels that timer and
 * onDestroy cancels it for good. Playback speed control is attached by VideoSpeedUtil once the
 * player is prepared. An empty or missing URL shows a toast and closes the screen.
 */
package com.zalnotra.ui.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.MediaController;
import android.widget.Toast;

import com.talmeno.http.HttpHelp;
import com.talmeno.http.ResponseCallBack;
import com.talmeno.thirdpartysource.http.RequestParams;
import com.zalnotra.R;
import com.zalnotra.tools.TKToast;
import com.zalnotra.tools.Tools;
import com.zalnotra.utils.BreakUrlMachining;
import com.zalnotra.viewutils.CustomVideoView;
import com.zalnotra.viewutils.VideoSpeedUtil;

import org.json.JSONObject;

/**
 * 播放mp4的Activity类
 */
public class VideoViewPlayActivity extends TKBaseActivity {

    private CustomVideoView mVideoView;
    MediaController mMediaController;
    private String skipTime = "0";//设置视频跳转到标记的时间(如果有).默认从0s开始
    /**
     * Stays "" unless both "breakUrl" and "skipTime" extras are present. An empty value disables
     * progress reporting entirely.
     */
    private String breakUrl = ""; //发送断点信息的地址
    private CountDownTimer countDownTimer;

    /**
     * 将标记数据上传到服务器
     */
    private void httpRequest(long currentPosition, long duration) {
        // Integer division truncates before Math.round sees the value, e.g. 95,800 ms becomes 95
        // s, not 96. Both values are sent as whole seconds.
        int durationInt = Math.round(duration / 1000);
        int curTimeInt = Math.round(currentPosition / 1000);
        RequestParams params = new RequestParams();
        params.put("duration", durationInt);
        params.put("curTime", curTimeInt);
        // Both callbacks ignore the response, so a failed report is neither retried nor shown to
        // the user.
        HttpHelp.getInstance().onGet(breakUrl, params, new ResponseCallBack() {
            @Override
            public void success(int statusCode, JSONObject response) {
                //上传成功
            }

            @Override
            public void failure(int error_code, Throwable error, JSONObject errorResponse) {
                //上传失败
            }
        });
    }

    /**
     * 初始化mp4播放
     */
    private void initMediaPlay(String videoPath) {
        mVideoView.setVideoPath(videoPath);
        mVideoView.setMediaController(mMediaController);
        //视频跳转到标记的时间
        //部分情况下传入的时间格式有误 可能会出现时间的小数点 例如：3.09； 但是实际需要3，因此需要做一个判断
        if (skipTime.contains(".")){
            // Keeps only the whole-second part, e.g. "3.09" becomes "3", which seeks to 3000 ms.
            String[] times = skipTime.split("[.]");
            skipTime = times[0];
        }
        int playSecond = Integer.parseInt(skipTime);
        mVideoView.seekTo(playSecond * 1000);
        mVideoView.requestFocus();
        mVideoView.start();
        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                VideoSpeedUtil.getInstance().onSetSpeed(VideoViewPlayActivity.this, mVideoView, mMediaController, mp);
            }
        });
        //不为空的情况下发送标记
        if (!breakUrl.isEmpty()) {
            mVideoView.setPlayPauseListener(new CustomVideoView.PlayPauseListener() {
                @Override
                public void onPause() {
                    // Pause before any play leaves countDownTimer null.
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                }

                @Override
                public void onPlay() {
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                    // Replaces any running timer, so only one reporter exists at a time.
                    // CountDownTimer ticks once immediately on start and then every 30,000 ms, for
                    // a span equal to the video's total duration.
                    countDownTimer = new CountDownTimer(mVideoView.getDuration(), 30000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            httpRequest(mVideoView.getCurrentPosition(),mVideoView.getDuration());
                        }
                        @Override
                        public void onFinish() {
                        }
                    }.start();
                }
            });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //移除窗口头
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_video_view_play);
        mVideoView = (CustomVideoView) findViewById(R.id.video_view);
        mMediaController = new MediaController(this);
        //自定义mp4视频播放控制按钮的宽度，目前默认屏幕宽度
        mMediaController.getLayoutParams().width = Tools.getScreenWidth(this);
        Intent intent = getIntent();
        String videoPath = intent.getStringExtra("mp4Url");
        //校验(获取到的url地址为空防止崩溃)
        if (null != videoPath && !videoPath.isEmpty()) {
            // skipTime and breakUrl are taken only as a pair. With either extra missing, playback
            // starts at 0 s and nothing is reported.
            if (intent.getStringExtra("breakUrl") != null && intent.getStringExtra("skipTime") != null) {
                skipTime = intent.getStringExtra("skipTime");
                breakUrl = BreakUrlMachining.machiningUrl(intent.getStringExtra("breakUrl"));
            }
            //初始化视频播放
            initMediaPlay(videoPath);
        } else {
            // Without a playable URL the activity shows a toast and finishes. The back-button
            // listener below is still attached, because finish does not return early.
            TKToast.showToast(this,"未找到视频播放源",Toast.LENGTH_SHORT);
            finish();
        }
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling and clearing the timer stops further progress uploads once the screen is
        // gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if(mVideoView!=null){
            //activity被回收或屏幕翻转时视频暂停
            mVideoView.suspend();
        }
        VideoSpeedUtil.getInstance().onDestroy();
    }

}
