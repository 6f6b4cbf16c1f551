/*
 * Plays a pre-class video in the room screen and shows the local user's tile in the video's
 * bottom-right corner. onCreate registers for notifications 117 and 3 and posts 117 itself when
 * RoomSession.isInRoom. After layout it scales a 1280x720 frame to fit rlContent and builds the
 * tile. Each 117 leads, 1500 ms later, to a URL rewrite and an async-prepared MediaPlayer whose
 * onPrepared starts playback. For a student, a 200 ms handler loop samples the microphone into the
 * tile's volume bar. Both dialogs call release(), which tears down the player, room, handler and
 * recorder, then leave the screen.
 */
package com.zalnotra.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talmeno.manage.WBSession;
import com.talmeno.utils.NotificationCenter;
import com.talmeno.utils.TKLog;
import com.zalnotra.R;
import com.zalnotra.room.RoomClient;
import com.zalnotra.room.RoomInfo;
import com.zalnotra.room.RoomSession;
import com.zalnotra.skin.SkinUtil;
import com.zalnotra.tools.KeyBoardUtil;
import com.zalnotra.tools.ScreenScale;
import com.zalnotra.tools.TkVideoViewCatchUtils;
import com.zalnotra.tools.Tools;
import com.zalnotra.ui.holder.VideoItemToMany;
import com.zalnotra.utils.TKUserUtil;
import com.velmeren.room.TKRoomManager;

import java.io.IOException;

import org.tkwebrtc.RendererCommon;

public class WarmFieldVideoActivity extends TKBaseActivity implements MediaPlayer.OnVideoSizeChangedListener
    , MediaPlayer.OnPreparedListener, MediaPlayer.OnInfoListener, MediaPlayer.OnErrorListener ,MediaPlayer.OnCompletionListener  {
    String TAG = WarmFieldVideoActivity.class.getSimpleName();
    TextView tvClassTime;
    private RelativeLayout rlContent;
    LinearLayout titleBarLayout;
    private ImageView ivLoading;

    /**
     * videoWidth and videoHeight start as a 16:9 frame and are rescaled once, in the post runnable
     * in onCreate, to fit rlContent; screenWidth is set there too and later sizes the tile margins
     * and the completion dialog.
     */
    int videoWidth = 1280, videoHeight = 720, screenWidth;
    SurfaceView surfaceView;
    private MediaPlayer mediaPlayer;
    /**
     * Guards start and getDuration in onPrepared against stop and release in release().
     */
    private final Object mediaPlayerLock = new Object();
    String url;

    private Handler mHandler;
    private int videoDuration;
    /**
     * Stays -1000 until the completion dialog's button stores the user's role; it is sent as the
     * role parameter of the class-over URL.
     */
    private int beforeLeaveRole = -1000;
    static final int SAMPLE_RATE_IN_HZ = 8000;

    /**
     * Minimum buffer for 8 kHz, default-channel, 16-bit PCM capture, in bytes; half that count
     * sizes the short array, so one read fills one buffer.
     */
    static final int BUFFER_SIZE = AudioRecord.getMinBufferSize(SAMPLE_RATE_IN_HZ,
            AudioFormat.CHANNEL_IN_DEFAULT, AudioFormat.ENCODING_PCM_16BIT);
    AudioRecord mAudioRecord;
    /**
     * Set once recording starts, so a second startAudioRecord call returns without creating
     * another recorder.
     */
    boolean isGetVoiceRun;
    short[] buffer = new short[BUFFER_SIZE / 2];

    /**
     * Reads one buffer of samples, averages their squares over the count read, and turns that mean
     * power into a 10·log10 level for the tile's volume bar; it then reschedules itself, so the
     * loop stops only when release() clears and nulls mHandler.
     */
    private void getMicVolume() {
        if (mAudioRecord == null) {
            return;
        }

        int r = mAudioRecord.read(buffer, 0, buffer.length);
        long v = 0;
        for (short aBuffer : buffer) {
            // Each square is at most 32768², about 1.07e9, which fits in an int before it is added
            // to the long sum.
            v += aBuffer * aBuffer;
        }
        double a = (double) v / r;
        int volume = (int) (Math.log10(a) * 10);

        if (videoItemToMany != null) {
            videoItemToMany.volume_bar.setVisibility(View.VISIBLE);
            // Example: if every sample is 100, the mean square is 10000, log10 gives 4, volume is
            // 40 and the progress is 6000.
            videoItemToMany.volume_bar.setProgress(volume * 150);
        }

        if (mHandler != null) {
            mHandler.postDelayed(mUpdateMicStatusTimer, 200);
        }
    }

    /**
     * Re-enters getMicVolume each time it is posted, which forms the 200 ms sampling loop.
     */
    private Runnable mUpdateMicStatusTimer = new Runnable() {
        public void run() {
            getMicVolume();
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE); //设置无标题
        // Lets the window lay out over the whole screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN, WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);

        // Bound to the main looper, so microphone reads and their rescheduling run on the UI
        // thread.
        mHandler=new Handler(getMainLooper());


        setContentView(R.layout.tk_activity_warm_field_video);
        tvClassTime = findViewById(R.id.tv_class_time);
        rlContent = findViewById(R.id.tk_rl_content);
        titleBarLayout = findViewById(R.id.title_bar);
        ivLoading = findViewById(R.id.iv_loading);
        TextView tvRoomNumber = (TextView)findViewById(R.id.tv_room_number);
        tvRoomNumber.setText(getString(R.string.wifi_roomid)+ RoomInfo.getInstance().getSerial());

        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showExitDialog();
            }
        });

        ImageView ivRootBg = findViewById(R.id.iv_root_bg);
        SkinUtil.getInstance().setClassBackground(ivRootBg);

        // Only 117 is acted on in didReceivedNotification; posting it here when already in the
        // room starts the same delayed video setup an outside 117 would.
        NotificationCenter.getInstance().addObserver(this, 117);
        NotificationCenter.getInstance().addObserver(this, 3);
        if (RoomSession.isInRoom) NotificationCenter.getInstance().postNotificationName(117); // opened once the room is joined

        // Runs after rlContent is measured, so its width and height are real values.
        rlContent.post(new Runnable() {
            @Override
            public void run() {
                // Takes the larger of the screen width and the layout width.
                screenWidth = Math.max(ScreenScale.getScreenWidth(), rlContent.getWidth());
                int rlWidth = rlContent.getWidth();
                int rlHeight = rlContent.getHeight();
                float ratio = Math.max(videoWidth / (rlWidth * 1f), videoHeight / (rlHeight * 1f)); //计算视频宽高和布局宽高的比值
                // Dividing by the larger ratio makes both sides fit: a 1920x1000 layout gives
                // ratios 0.667 and 0.72, so 0.72 is used and the frame becomes ceil(1777.8)=1778
                // by ceil(1000)=1000.
                videoWidth = (int) Math.ceil(videoWidth / ratio);
                videoHeight = (int) Math.ceil(videoHeight / ratio);
                // Has to follow the rescale, because the tile size and margins come from the
                // scaled frame.
                initLocalSurfaceView(); //初始化摄像头
                RelativeLayout.LayoutParams videoParams = new RelativeLayout.LayoutParams(videoWidth, videoHeight);
                videoParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                // Gives the loading image the same centred rectangle the video surface gets later.
                ivLoading.setLayoutParams(videoParams);
            }
        });
    }

    VideoItemToMany videoItemToMany;

    /**
     * Sizes the tile to 27% by 35.6% of the scaled frame plus 2 px. Its margins place it inside
     * the frame's bottom-right corner, for example a 1920 screen with a 1778 frame gives a right
     * margin of 14 + 71 = 85. The teacher gets a placeholder image. The student gets their own
     * camera renderer, publishes, and starts metering. Any other role gets a tile object that is
     * never added to the layout.
     */
    private void initLocalSurfaceView() {
        videoItemToMany = new VideoItemToMany(this);
        videoItemToMany.img_video_back.setVisibility(View.GONE);

        int width = (int) (videoWidth * 0.27f) + 2;
        int height = (int) (videoHeight * 0.356f) + 2;

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
        layoutParams.rightMargin = (int) (0.008f * videoWidth + ((screenWidth - videoWidth) / 2.0f)); //右边间距
        layoutParams.bottomMargin = (int) (0.117f * videoHeight + ((ScreenScale.getScreenHeight() - titleBarLayout.getHeight() - videoHeight) / 2.0f)); //底部间距
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);


        if (TKUserUtil.mySelf_isTeacher()) {
            rlContent.addView(videoItemToMany.parent, layoutParams);
            videoItemToMany.img_video_back.setVisibility(View.VISIBLE);
            videoItemToMany.lin_gift.setVisibility(View.GONE);
            videoItemToMany.img_video_back.setImageResource(R.drawable.tk_bg_tea_place_holder);
        } else if (TKUserUtil.mySelf_isStudent()) {
            rlContent.addView(videoItemToMany.parent, layoutParams);
            videoItemToMany.txt_name.setText(TKUserUtil.mySelf().getNickName());
            // The renderer is fetched from TkVideoViewCatchUtils by the user's peer id, with a 4
            // dp value.
            videoItemToMany.sf_video = TkVideoViewCatchUtils.getmInstance().getRenderer(this
                    , TKUserUtil.mySelf().getPeerId(), KeyBoardUtil.dp2px(this, 4));
            // Index 0 puts the renderer beneath the tile's other children.
            videoItemToMany.rlVideoRoot.addView(videoItemToMany.sf_video, 0, new ViewGroup.LayoutParams(width, height));
            // Draws this surface above the main video SurfaceView, which sits behind it in the
            // same window.
            videoItemToMany.sf_video.setZOrderMediaOverlay(true);

            // Sets the user's own publishstate property to 1 before the stream is bound to the
            // renderer.
            TKRoomManager.getInstance().changeUserProperty(TKUserUtil.mySelf().getPeerId(), TKUserUtil.mySelf().getPeerId(),
                    "publishstate", 1);
            // Posted so playVideo runs after the renderer has been attached to the view tree.
            videoItemToMany.sf_video.post(new Runnable() {

                @Override
                public void run() {
                    TKRoomManager.getInstance().playVideo(TKUserUtil.mySelf().getPeerId(),
                            videoItemToMany.sf_video, RendererCommon.ScalingType.SCALE_ASPECT_BALANCED);

                }
            });

            startAudioRecord();
        }
    }

    @Override
    public void cameraLostResume() {
        super.cameraLostResume();
        // Rebinds the user's stream to the tile renderer only when the base class has flagged a
        // lost camera, then clears the flag so later resumes skip the rebind.
        if (cameraLost && videoItemToMany != null && videoItemToMany.sf_video != null) {
            TKRoomManager.getInstance().unPlayVideo(TKUserUtil.mySelf().getPeerId());
            TKRoomManager.getInstance().playVideo(TKUserUtil.mySelf().getPeerId(),
                    videoItemToMany.sf_video, RendererCommon.ScalingType.SCALE_ASPECT_BALANCED);
            cameraLost = false;
        }
    }

    @Override
    public void didReceivedNotification(int id, Object... args) {
        // Each 117 schedules initView on rlContent 1500 ms later; other ids, including 3, are
        // ignored.
        if (id == 117) {
            rlContent.postDelayed(new Runnable() {
                @Override
                public void run() {
                    initView();
                }
            },1500);
        }
    }

    /**
     * Inserts "-1" before the last dot of the configured video path, so "a/b.mp4" becomes
     * "a/b-1.mp4"; a path with no dot is used unchanged.
     */
    private void initView() {
        // 讲课视屏
        url = RoomInfo.getInstance().getWarmVideo();
        int lastIndex = url.lastIndexOf('.');

        if (lastIndex != -1) {
            url = String.format("%s-%d%s", url.substring(0, lastIndex), 1, url.substring(lastIndex));
        }

        initRemoteVideoView();
    }

    /**
     * Sizes the surface to the scaled frame even when there is no URL, and returns without
     * creating a player in that case.
     */
    public void initRemoteVideoView() {
        surfaceView = findViewById(R.id.surfaceView);

        RelativeLayout.LayoutParams videoParams = new RelativeLayout.LayoutParams(videoWidth, videoHeight);
        videoParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        surfaceView.setLayoutParams(videoParams);

        if (TextUtils.isEmpty(url)) {
            return;
        }
        initMediaPlayer(); //初始化音频和视频播放器
    }

    /**
     * Registers this activity for all player callbacks, sets the source and audio stream, attaches
     * the display when the surface exists, and prepares asynchronously, so playback continues in
     * onPrepared. An IOException from setDataSource is only printed, and no playback starts.
     */
    private void initMediaPlayer() {
        try {
            mediaPlayer = new MediaPlayer();

            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnInfoListener(this);
            mediaPlayer.setOnErrorListener(this); //遇到错误时调用此方法
            mediaPlayer.setOnVideoSizeChangedListener(this);
            mediaPlayer.setOnCompletionListener(this);

            mediaPlayer.setDataSource(this, Uri.parse(url), null);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

            surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
                @Override
                public void surfaceCreated(@NonNull SurfaceHolder holder) {
                    mediaPlayer.setDisplay(holder);
                }

                @Override
                public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {
                    if (mediaPlayer != null) {
                        mediaPlayer.setDisplay(holder);
                    }
                }

                @Override
                public void surfaceDestroyed(@NonNull SurfaceHolder holder) {

                }
            });

            mediaPlayer.prepareAsync(); //准备
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onVideoSizeChanged(MediaPlayer mediaPlayer, int i, int i1) {

    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        if (mediaPlayer != null) {
            synchronized (mediaPlayerLock) {
                mediaPlayer.start(); //播放
                videoDuration = mediaPlayer.getDuration(); //总时长
            }
        }
        ivLoading.setVisibility(View.GONE);
        surfaceView.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onInfo(MediaPlayer mediaPlayer, int i, int i1) {
        return false;
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
        return true;
    }


    @Override
    public void onResume() {
        super.onResume();
        // isCompletion keeps a video that already finished from restarting when the screen
        // returns.
        if (mediaPlayer != null && !isCompletion) {
            mediaPlayer.start();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pausing here pairs with the start in onResume.
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and routed to the same exit dialog as the back image.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showExitDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void showExitDialog() {
        Tools.showDialog(this, R.string.remind, getString(R.string.logouts), new Tools.OnDialogClick() {
            @Override
            public void dialog_ok(Dialog dialog) {
                release();
                finish();
            }
        });
    }


    /**
     * One-shot guard, so the completion dialog is shown only once.
     */
    boolean isCompletion = false;

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        if (!isCompletion) {
            isCompletion = true;
            showPlayCompleteDialog();
        }

    }

    /**
     * The dialog takes half the screen width at a 500:314 shape; a 1920 screen gives 960 by 602.
     * It cannot be dismissed by touching outside it, so the button is the only way out.
     */
    private void showPlayCompleteDialog() {
        Dialog dialog = new Dialog(this);
        // Window features must be requested before content is set.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(R.color.nothing);

        View view = View.inflate(this, R.layout.tk_warm_field_video_finish_dialog, null);
        TextView tvDialogTitle = view.findViewById(R.id.tv_dialog_title);
        TextView tvDialogMessage = view.findViewById(R.id.tv_exit_dialog_message);
        tvDialogTitle.setText(R.string.remind);
        tvDialogMessage.setText(R.string.class_closeed);
        view.findViewById(R.id.bt_ok_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The role is read before release(), which leaves the room and resets the session.
                beforeLeaveRole = TKUserUtil.mySelf().getRole();
                release();
                intentEndClass();
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });

        dialog.setContentView(view);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams p = window.getAttributes();
        window.setGravity(Gravity.CENTER);

        p.width = screenWidth / 2;
        p.height = p.width * 314 / 500;
        window.setAttributes(p);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Converts the duration from ms to whole seconds and formats it as zero-padded hh:mm:ss;
     * 3725000 ms gives hour 1, minute 2, second 5, that is "01:02:05". An hour of 100 or more
     * keeps all its digits. Other extras are added only when present, then this screen finishes.
     */
    private void intentEndClass() {
        long time = videoDuration / 1000;
        String str_hour;
        String str_minute;
        String str_second;
        long hour = time / 60 / 60;
        long minute = time / 60 - hour * 60;
        long second = time - minute * 60 - hour * 3600;
        if (hour == 0) {
            str_hour = "00";
        } else {
            str_hour = hour >= 10 ? hour + "" : "0" + hour;
        }

        if (minute == 0) {
            str_minute = "00";
        } else {
            str_minute = minute >= 10 ? minute + "" : "0" + minute;
        }

        if (second == 0) {
            str_second = "00";
        } else {
            str_second = second >= 10 ? second + "" : "0" + second;
        }

        Intent intent = new Intent();
        intent.setClass(WarmFieldVideoActivity.this, TKEndClassActivity.class);
        intent.putExtra("roomTime", str_hour + ":" + str_minute
                + ":" + str_second);

        if (TKRoomManager.getInstance().getRoomProperties() != null) {
            intent.putExtra("roomjson",
                    TKRoomManager.getInstance().getRoomProperties().toString());
        }

        if (!TextUtils.isEmpty(RoomInfo.getInstance().getBackgroundimg())) {
            intent.putExtra("urlBackground",
                    RoomInfo.getInstance().getBackgroundimg());
        }

        if (!TextUtils.isEmpty(RoomInfo.getInstance().getClassOverUrl())) {
            // Appends the user's peer id and the stored role as query parameters.
            intent.putExtra("classOverUrl", RoomInfo.getInstance().getClassOverUrl() + "&userid=" + TKUserUtil.mySelf().getPeerId()+"&role="+beforeLeaveRole);
        }

        if (!TextUtils.isEmpty(RoomInfo.getInstance().getBackgroundcolor())) {
            intent.putExtra("backgroundColor",
                    RoomInfo.getInstance().getBackgroundcolor());
        }

        startActivity(intent);
        finish();
    }

    @Override
    public void onRoomLeave() {
        super.onRoomLeave();
        // Reports that leaving has finished when the room leave arrives through this callback.
        RoomClient.getInstance().leftRoomComplete();
    }

    /**
     * Records from the microphone with the same rate, channel and encoding used for BUFFER_SIZE,
     * then takes the first sample at once to start the loop.
     */
    public void startAudioRecord() {
        if (isGetVoiceRun) {
            return;
        }

        mAudioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC,
                SAMPLE_RATE_IN_HZ,
                AudioFormat.CHANNEL_IN_DEFAULT,
                AudioFormat.ENCODING_PCM_16BIT, BUFFER_SIZE);

        isGetVoiceRun = true;
        mAudioRecord.startRecording();
        getMicVolume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void release() {

        if (mediaPlayer != null) {
            synchronized (mediaPlayerLock) {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer.setOnPreparedListener(null);
                mediaPlayer.setOnCompletionListener(null);
                mediaPlayer = null;
            }
        }

        WBSession.getInstance().onRelease();

        if (videoItemToMany != null) {
            TkVideoViewCatchUtils.getmInstance().onClearSurfaceViewPeerid(videoItemToMany.sf_video);
        }

        TkVideoViewCatchUtils.getmInstance().onClearAllSurfaceViewPeerid();
        TKRoomManager.getInstance().unPlayVideo(TKUserUtil.mySelf().getPeerId());
        TKLog.uploadLogWithLeaveRoom("type=tk_leave_room_other&message=WarmFieldVideoActivity");
        TKRoomManager.getInstance().leaveRoom();
        // If the room is already left, leaving is completed and the manager destroyed here;
        // otherwise onRoomLeave makes the completion call.
        if (!RoomSession.isInRoom) {
            RoomClient.getInstance().leftRoomComplete();
            TKRoomManager.getInstance().destroy();
        }

        RoomSession.getInstance().resetRoomSession();

        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }

        if (mAudioRecord != null) {
            mAudioRecord.stop();
            mAudioRecord.release();
            mAudioRecord = null;
        }
    }
}
