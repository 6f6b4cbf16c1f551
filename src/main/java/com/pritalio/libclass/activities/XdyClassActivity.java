/*
 * Hosts a classroom web page inside an embedded web view and connects it to a native real-time
 * audio and video engine. The page drives the native side through public methods such as
 * joinChannel, layoutUserView, pushStream, onUpDownStage and onZoomVideo. Results go back through
 * mWebView.native2Js with numeric event codes. Engine callbacks are moved onto the UI thread with
 * runOnUiThread before they touch views. layoutUserView first builds a fixed set of PlayerView
 * slots in viewList; streams are then bound to free slots and released again by cancelStream.
 * viewList, memberMap, rtcModelMap, stageCells and idsDynamicSubscriber are shared by all of these
 * paths, and reset empties most of them between sessions.
 */
package com.pritalio.libclass.activities;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Point;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieSyncManager;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.PermissionChecker;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.av.xrtc.IEngineEventHandler;
import com.av.xrtc.XrtcEngine;
import com.av.xrtc.params.LocalAudioStats;
import com.av.xrtc.params.LocalVideoStats;
import com.av.xrtc.params.RemoteAudioStats;
import com.av.xrtc.params.RemoteVideoStats;
import com.av.xrtc.params.TipInfo;
import com.av.xrtc.params.UserParam;
import com.av.xrtc.type.ConnStateType;
import com.av.xrtc.type.RenderMode;
import com.av.xrtc.type.RoleType;
import com.av.xrtc.type.RtcType;
import com.pritalio.libclass.R;
import com.pritalio.libclass.XdyClassEngine;
import com.pritalio.libclass.XdyX5WebView;
import com.pritalio.libclass.fragment.WebViewDialogFragment;
import com.pritalio.libclass.model.MemberModel;
import com.pritalio.libclass.model.PlayerView;
import com.pritalio.libclass.model.RtcModel;
import com.pritalio.libclass.model.UserCell;
import com.pritalio.libclass.model.ViewCell;
import com.pritalio.libclass.rtc.XDYRTCStatsManager;
import com.pritalio.libclass.ui.XdyVideoGridContainer;
import com.pritalio.libclass.utils.HeightProvider;
import com.pritalio.libclass.utils.NetWorkUtils;
import com.pritalio.libclass.utils.VolumeChangeObserver;
import com.pritalio.libclass.utils.XDYFileUtils;
import com.pritalio.libclass.utils.XdyNetworkManager;
import com.pritalio.libclass.view.XdyCardView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Receives engine events itself: joinChannel registers this activity as the engine's event
 * handler, and handelWebLeaveChannel removes it again.
 */
public class XdyClassActivity extends BaseActivity implements VolumeChangeObserver.VolumeChangeListener, IEngineEventHandler {
    private final static String TAG = XdyClassActivity.class.getSimpleName();

    /**
     * Request code for the storage permission prompt from checkPermission;
     * onRequestPermissionsResult uses it to tell this prompt apart from the camera and microphone
     * prompt.
     */
    private static final int PERMISSION_REQ_CODE = 16;
    /**
     * Request code for the camera and microphone prompt raised by hasNecessaryPermission; granting
     * it there restarts local capture and retries the self push.
     */
    private static final int PERMISSION_CAMERA_RECORD_AUDIO = 88;
    private static final int NORMAL_FLAG = 0;    // 不使用特殊处理
    private static final int BBK_FLAG = 1;
    AudioManager audioManager;
    private final static int businessId = 0;


    /**
     * 存储权限
     */
    private String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    private XdyX5WebView mWebView;

    private ViewGroup parentContent;

    /**
     * Set to true in onCreate. onNetWorkStatus clears it after its first connected call, so
     * mHomeUrl is loaded from that callback at most once.
     */
    private boolean mIsFirst;//表示是否是第一次加载

    private boolean isRegistered = false;

    /**
     * Stays -1 until joinChannel assigns the local uid. Every callback compares incoming uids
     * against it to choose between the local and remote code paths.
     */
    public int selfUid = -1; //自己的 uid
    private String mChannelId; //视频频道号
    private String mSubChannelId; //副频道号
    private String mHomeUrl;
    /**
     * Holds whether the engine's joinChannel returned 0. It blocks repeated joins, lets onStart
     * restart the camera, and is cleared by handelWebLeaveChannel.
     */
    private boolean mJoinChanneled; //是否加频道
    /**
     * Slots created by layoutUserView, one per layout cell. A slot whose userId is 0 is free. On
     * zoom and showstage slots, upUserId records whose card currently sits on that slot, and 0
     * means the slot is unused.
     */
    private List<PlayerView> viewList = new ArrayList<PlayerView>();
    private VolumeChangeObserver mVolumeChangeObserver;
    private XdyNetworkManager netWorkChangReceiver;


    /**
     * Member data keyed by uid, replaced as a whole by setMemberList. pushStream reads each
     * member's role and name from it to choose a slot and label the card.
     */
    private ConcurrentHashMap<Integer, MemberModel> memberMap = new ConcurrentHashMap<>();
    /**
     * Per-uid mute flags, where 1 means muted and 0 means live, fed by engine callbacks.
     * pushOnPlayerView and updateRtcModel read the video flag to decide whether a remote card
     * shows sound only.
     */
    private ConcurrentHashMap<Integer, RtcModel> rtcModelMap = new ConcurrentHashMap<>();
    /**
     * While true, the first decoded audio for uid 2020051200 is ignored. onMediaType sets it from
     * the page's file type.
     */
    private boolean isMp3 = true;  //判断是否加载了mp3课件
    /**
     * Makes handelWebLeaveChannel run once. layoutUserView sets it back to false when it builds a
     * new layout.
     */
    boolean isOut = false;
    /**
     * Gate for logMessage, which appends to the on-screen log only while this is true;
     * openDebugView switches it.
     */
    boolean debugOpened = false;
    PowerManager powerManager = null;
    PowerManager.WakeLock wakeLock = null;

    private XdyVideoGridContainer mXdyVideoGridContainer;

    // 音量键同时调节通话和媒体音量
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Volume keys change both the voice-call and the music stream together and show the system
        // volume UI. The back key is passed to the page as event 2051 instead of being handled
        // natively. Each of these three keys is consumed by returning true, and any other key goes
        // to the superclass.
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                audioManager.adjustStreamVolume(AudioManager.STREAM_VOICE_CALL,
                        AudioManager.ADJUST_LOWER,
                        AudioManager.FLAG_SHOW_UI);

                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                        AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
                return true;
            case KeyEvent.KEYCODE_VOLUME_UP:
                audioManager.adjustStreamVolume(AudioManager.STREAM_VOICE_CALL,
                        AudioManager.ADJUST_RAISE,
                        AudioManager.FLAG_SHOW_UI);

                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                        AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);

                return true;
            case KeyEvent.KEYCODE_BACK:
                JSONObject emitData = new JSONObject();
                // The page receives the fixed value 204 under "keyCode", not Android's own back
                // key code.
                int keyCodeValue = 204;
                emitData.put("keyCode", keyCodeValue);
                if (mWebView != null)
                    mWebView.native2Js("2051", 0, "键盘操作", emitData);
                return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The engine singleton is initialised with the application context before anything here
        // calls rtcEngine() or the stats manager.
        XdyClassEngine.getInstance().init(getApplicationContext());

        //       属性设置
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 监听音量变化
        mVolumeChangeObserver = new VolumeChangeObserver(this);
        mVolumeChangeObserver.setVolumeChangeListener(this);

        // The window does not resize for the keyboard. Instead, the HeightProvider listener below
        // moves the input box up by the keyboard height.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        //禁止屏幕截图
        if (XdyClassEngine.getInstance().getScreenShotsState()) {
            // FLAG_SECURE blocks screenshots and screen recording of this window whenever the
            // engine's screenshot setting is on.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
        // Local stream statistics are prepared and then cleared, so a new session does not report
        // values left from an earlier one.
        XDYRTCStatsManager.getInstance().initLocalManager();

        XDYRTCStatsManager.getInstance().resetLocalManager();
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_live_room);

        isShowStatusBar(false);
        try {
            // Build.VERSION.SDK is a string; a parse failure is caught and ignored, and the window
            // is then simply not flagged for hardware acceleration.
            if (Integer.parseInt(Build.VERSION.SDK) >= 11) {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                        WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
            }
        } catch (Exception ex) {
        }

        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        mViewParent = (ViewGroup) findViewById(R.id.webView1);

        logViewer = (TextView) findViewById(R.id.log_viewer);
        btnLog = (TextView) findViewById(R.id.log_btn_switch);
        logViewer.setVisibility(View.INVISIBLE);
        // The log viewer keeps at most 41 lines; logMessage appends to it only while debugOpened
        // is set.
        logViewer.setMaxLines(41);
        btnLog.setVisibility(View.INVISIBLE);

        //输入框
        mViewInput = (ViewGroup) findViewById(R.id.input_box);
        tvInput = (TextView) findViewById(R.id.et_content);
        ivClose = (ImageView) findViewById(R.id.iv_close);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mViewInput.setVisibility(View.INVISIBLE);
            }
        });
        mViewInput.setVisibility(View.INVISIBLE);

        // The layout is treated as landscape whatever the current orientation: max width is the
        // larger screen side and max height the smaller. A 1080×2340 display gives width 2340 and
        // height 1080. layoutUserView and onGoUpLayoutUpdate scale every cell from this width.
        Display display = ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay();
        Point pt = new Point();
        display.getSize(pt);
        //宽固定取较大的值.
        int max = pt.x > pt.y ? pt.x : pt.y;
        setMaxWidth(max);

        //高固定取较小的值.
        max = pt.x < pt.y ? pt.x : pt.y;
        setMaxHeight(max);

        // The log viewer covers half the landscape width and the full height less 150 pixels.
        logViewer.setLayoutParams(new FrameLayout.LayoutParams(getMaxWidth() / 2, getMaxHeight() - 150));
        parentContent = (ViewGroup) findViewById(android.R.id.content);
        // Stores each reported keyboard height in mSoftInputHeight for onInputContent. Only
        // heights strictly between 50 and 1000 move the input box, so a height of 0 when the
        // keyboard closes leaves the last margin in place. Any height change hides an input box
        // that is showing.
        new HeightProvider(this).init().setHeightListener(new HeightProvider.HeightListener() {
            @Override
            public void onHeightChanged(int height) {
                mSoftInputHeight = height;
                String msg = "键盘高度:" + height;
                Log.d(TAG, msg);
                if (height > 50 && height < 1000) {
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mViewInput.getLayoutParams();
                    params.bottomMargin = height;
                    mViewInput.setLayoutParams(params);
                }
                if (mViewInput.getVisibility() == View.VISIBLE) {
                    mViewInput.setVisibility(View.INVISIBLE);
                }
            }
        });
        // Drops any slots and member data left over before the page is loaded.
        initData();

        mIsFirst = true;
        mHomeUrl = "https://class-live.example/classroom/";
        Uri uri = getIntent().getData();
        if (uri != null) {
            // A launch with a data URI first clears any current views and member data.
            reset();
            String url = uri.getQueryParameter("url");
            String query = uri.getQuery();
            if (query != null) {
                // The raw query is used rather than getQueryParameter, so any further &-separated
                // parts of the embedded address are kept. The first four characters are dropped,
                // so the query "url=abc" gives "abc".
                query = query.substring(4);
                Log.d(TAG,"url:" + query);
                mHomeUrl = query;
            }
        }
// The "class_url" intent extra wins over mHomeUrl when it is present and non-empty. The app
// version is appended with "&" when the address already has a query and with "?" otherwise, so
// "…/room?id=1" becomes "…/room?id=1&mobileWeb=true&appVersion=…".
_TryLoadWeb:
        {
            String url = getIntent().getStringExtra("class_url");
            if (url == null || url.isEmpty()) {
                url = mHomeUrl;
            }
            //附加版本信息
            if (url.contains("?"))
                url = url + "&mobileWeb=true&appVersion="+getResources().getString(R.string.native_version);
            else
                url = url + "?mobileWeb=true&appVersion="+getResources().getString(R.string.native_version);

            // Addresses that play a recording (playRecord=1) skip the storage permission request;
            // every other address goes through checkPermission.
            if (url.contains("playRecord=1")) {//播放录播时不申请存储权限
            }else {
                checkPermission();
            }
            if (url.contains("showLoading=true")) {
                showBBKLoading(true);
            }else{
                showBBKLoading(false);
            }
            // initWebView also stores this decorated address in mHomeUrl, so the first load in
            // onNetWorkStatus includes the version parameters.
            initWebView(url);
        }

        // Only a launch from a data URI marks the page as opened from a browser; js2Native "quit"
        // then opens the page's return address externally.
        if (uri != null) {
            mWebView.isExplorer = true;
        } else {
            mWebView.isExplorer = false;
        }

        // The grid container is looked up only after the web view exists, which is why reset,
        // reached earlier in onCreate, checks it for null.
        mXdyVideoGridContainer = (XdyVideoGridContainer) findViewById(R.id.live_video_grid_layout2);
    }


    /**
     * Destroys every slot and empties the member and mute maps and the stage list. Unlike reset,
     * it leaves the grid container's child views in place.
     */
    private void initData() {
        for (PlayerView pv : viewList) {
            if (pv != null) {
                pv.destroy();
            }
        }
        viewList.clear();

        memberMap.clear();
        rtcModelMap.clear();
        stageCells.clear();
    }

    private boolean permissionGranted(String permission) {
        return ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Prompts once for both storage permissions together if either one is missing. The answer
     * arrives in onRequestPermissionsResult under PERMISSION_REQ_CODE.
     */
    private void checkPermission() {
        boolean granted = true;
        for (String per : PERMISSIONS) {
            if (!permissionGranted(per)) {
                granted = false;
                break;
            }
        }

        if (!granted) {
            ActivityCompat.requestPermissions(this,
                    PERMISSIONS,
                    PERMISSION_REQ_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Stops at the first denied result. An empty result array, as delivered when a prompt is
        // cancelled, leaves granted true and returns without a toast.
        if (requestCode == PERMISSION_REQ_CODE) {
            boolean granted = true;
            for (int result : grantResults) {
                granted = (result == PackageManager.PERMISSION_GRANTED);
                if (!granted) {
                    break;
                }
            }

            if (granted) {
                return;
            }

            //提示开启权限
            try {
                int recordAudioPermissionStatus = ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO);
                int cameraPermissionStatus = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
                // From API 33 (TIRAMISU), the three media read permissions are checked instead of
                // the external storage pair. A toast appears if any of them is denied, and a
                // second toast follows if the camera or microphone is also denied.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                    int writeExternalStoragePermissionStatus = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    int readExternalStoragePermissionStatus = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
                    if (writeExternalStoragePermissionStatus == PermissionChecker.PERMISSION_DENIED || readExternalStoragePermissionStatus == PermissionChecker.PERMISSION_DENIED) {
                        android.widget.Toast.makeText(this, "相机或存储权限未打开，无法使用。", Toast.LENGTH_LONG).show();
                    }
                } else {
                    int audioReadPermissionStatus = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_AUDIO);
                    int imageReadPermissionStatus = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_IMAGES);
                    int videoReadPermissionStatus = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_VIDEO);
                    if (audioReadPermissionStatus == PermissionChecker.PERMISSION_DENIED || imageReadPermissionStatus == PermissionChecker.PERMISSION_DENIED || videoReadPermissionStatus == PermissionChecker.PERMISSION_DENIED) {
                        android.widget.Toast.makeText(this, "相机或存储权限未打开，无法使用。", Toast.LENGTH_LONG).show();
                    }
                }
                if (recordAudioPermissionStatus == PermissionChecker.PERMISSION_DENIED || cameraPermissionStatus == PermissionChecker.PERMISSION_DENIED) {
                    Toast.makeText(this, R.string.need_necessary_permissions, Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        else if (requestCode == PERMISSION_CAMERA_RECORD_AUDIO) {
            boolean granted = true;
            for (int result : grantResults) {
                granted = (result == PackageManager.PERMISSION_GRANTED);
                if (!granted) {
                    break;
                }
            }

            if (granted) {
                rtcEngine().enableLocalAudio(false);
                rtcEngine().enableLocalAudio(true);
                rtcEngine().enableLocalVideo(false);
                rtcEngine().enableLocalVideo(true);
                pushStream(selfUid, true, true, false, mChannelId);
            } else {
                toastNeedPermissions();
            }
        }
    }




    private void toastNeedPermissions() {
        Toast.makeText(this, R.string.need_necessary_permissions, Toast.LENGTH_LONG).show();
    }

    private void toastBasePermissions() {
        Toast.makeText(this, R.string.need_base_permissions, Toast.LENGTH_LONG).show();
    }


    /**
     * Returns true only when both camera and microphone are already granted. Otherwise it prompts
     * for just the missing ones under PERMISSION_CAMERA_RECORD_AUDIO and returns false; pushStream
     * then returns null and waits for the retry from onRequestPermissionsResult.
     */
    private boolean hasNecessaryPermission() {
        String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
        List<String> permissionList = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(XdyClassActivity.this,
                    permission) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(permission);
            }
        }
        if (!permissionList.isEmpty()) {//未授权的权限为空，表示都授予了
            ActivityCompat.requestPermissions(this, permissionList.toArray(new String[permissionList.size()]), PERMISSION_CAMERA_RECORD_AUDIO);
            return false;
        }
         return true;
    }


    /**
     * The web view is destroyed first so the page stops calling in. Local media is then muted and
     * unbound, the channel is left, and the engine destroyed. reset runs last because the local
     * slot is still needed to unbind its view.
     */
    @Override
    public void onDestroy() {
        if (mWebView != null) {
            mWebView.setVisibility(View.GONE);
            mWebView.destroy();
            mWebView = null;
        }

        XrtcEngine engine = rtcEngine();
        if (engine != null) {
            this.rtcEngine().muteLocalVideoStream(true);
            this.rtcEngine().muteLocalAudioStream(true);

            PlayerView playerView = getPlayerViewByUid(selfUid);
            if (playerView != null) {
                engine.setLocalVideo(playerView.getVideoParentView(), false, RenderMode.HIDDEN, new UserParam(selfUid));
            }
            engine.leaveChannel();
            engine.destroy();
        }

        reset();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        // The volume receiver is registered here and unregistered in onPause, so it is active only
        // while the activity is in the foreground; the keep-screen-on flag follows the same span.
        mVolumeChangeObserver.registerReceiver();
        super.onResume();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onPause() {
        mVolumeChangeObserver.unregisterReceiver();
        super.onPause();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * After returning from the background while joined and pushing, local video is switched off
     * and on again. Only when that returns 0 is self video marked unmuted through
     * handleWebMuteVideo, which also reports event 2006 to the page.
     */
    @Override
    public void onStart() {
        super.onStart();
        XrtcEngine engine = rtcEngine();
        if (engine != null && mJoinChanneled && this.isSelfPushStream) {
            // 重新打开本地视频
            this.rtcEngine().enableLocalVideo(false);
            int ret = this.rtcEngine().enableLocalVideo(true);
            if (ret == 0) {
                handleWebMuteVideo(selfUid, false);
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onVolumeChanged(int volume) {

    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * Runs on the UI thread after the engine leaves. cancelStream for self switches the role to
     * audience and reports 2008. clearViews then frees every slot, and the page is told the
     * channel is gone. reset runs last, because cancelStream and clearViews still need the slots
     * that it destroys.
     */
    @Override
    public void onLeaveChannel() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MemberModel member = memberMap.get(selfUid);
                if (member != null) {
                    member.setAudioMuted(true);
                    member.setVideoMuted(true);
                }
                //更新播放列表
                cancelStream(selfUid, mChannelId);
                clearViews();

                if (mWebView != null){
                    mWebView.setJoinChanneled(false);
                }

                JSONObject jsonObject = new JSONObject();
                jsonObject.put("uid", selfUid);
                if (mWebView != null)
                    mWebView.native2Js("3003", 0, "本地已退出频道", jsonObject);

                reset();
            }
        });
    }



    /**
     * 网络状态变化, 首次联网时加载页面
     */
    @Override
    public void onNetWorkStatus(final boolean connected) {
        if (connected) {
            if (mIsFirst) {
                mWebView.loadUrl(mHomeUrl);
                mIsFirst = false;
            }
        }
        reportNetworkState(connected);
    }


    @Override
    public void onConnStateChange(final ConnStateType state) {
        // Only the DISCONNECTED state is reported to the page, as event 3003; every other state
        // change is dropped.
        if (state == ConnStateType.DISCONNECTED) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("message", "rtcEngine onError error!");
                    if(mWebView != null)
                        mWebView.native2Js("3003", 0, "RTC断线", jsonObject);
                }
            });
        }
    }

    @Override
    public void onJoinChannelSuccess(final String channel, final UserParam.UUID uuid) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 加入房间成功
                if (mWebView != null) {
                    mWebView.setJoinChanneled(true);
                }

                //读取保存的音量
                SharedPreferences sp = getSharedPreferences("sp_volumeValue", MODE_PRIVATE);
                int tempValue = sp.getInt("volumeValue", 101);//默认值为101
                if(tempValue==0){
                    tempValue = 100;
                }
                rtcEngine().setEnableSpeakerphone(true);
                int ret = rtcEngine().adjustPlaybackVolume(tempValue);

                if (tempValue > 100 && ret == 0) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("uid", selfUid);
                    if(mWebView != null)
                        mWebView.native2Js("2020", ret, "开启声音增益",jsonObject);
                }

                JSONObject jsonObject = new JSONObject();
                jsonObject.put("uid", selfUid);
                jsonObject.put("rtcType", XrtcEngine.getRtcType());

                if(mWebView != null)
                    mWebView.native2Js("2003", 0, "加入频道", jsonObject);
            }
        });
    }

    @Override
    public void onUserJoined(UserParam.UUID uuid) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "onUserJoined uid:" + uuid.getUid());
            }
        });
    }

    /**
     * Events for the local uid and for uid 2020051200 are ignored. For others, the member's audio
     * flag and the rtcModel audio flag are updated, and the -1 leaves the stored video flag as it
     * is.
     */
    @Override
    public void onUserMuteAudio(final UserParam.UUID uuid, final boolean muted) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                int uid = uuid.getUid();
                Log.d(TAG,"onUserMuteAudio uid:" + uid + " muted:" + muted);
                if(uid == selfUid || uid == 2020051200)
                    return;
                MemberModel member = memberMap.get(uid);
                if (member != null) {
                    member.setAudioMuted(muted);
                }
                updateRtcModel(uid, muted ? 1 : 0, -1);
            }
        });
    }

    /**
     * Same filtering as the audio callback. The -1 leaves the stored audio flag unchanged, and
     * updateRtcModel switches that user's slot between sound-only and video.
     */
    @Override
    public void onUserMuteVideo(final UserParam.UUID uuid, final boolean muted) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                int uid = uuid.getUid();
                Log.d(TAG,"onUserMuteVideo uid:" + uid + " muted:" + muted);
                if(uid == selfUid || uid == 2020051200)
                    return;
                MemberModel member = memberMap.get(uid);
                if (member != null) {
                    member.setVideoMuted(muted);
                }
                updateRtcModel(uid, -1, muted ? 1 : 0);
            }
        });
    }

    @Override
    public void onUserOffline(final UserParam.UUID uuid, final int reason) {
        // Offline users are always cleared against the main channel id, not the sub channel.
        xdyOnUserOffline(uuid.getUid(), reason, mChannelId);
    }

    @Override
    public void onError(final TipInfo ex) {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("uid", selfUid);
                jsonObject.put("code", ex.getCode());
                jsonObject.put("message", "rtcEngine onError error!");
                if(mWebView != null)
                    mWebView.native2Js("3003", 0, "RTC错误", jsonObject);
                Log.d(TAG,"onError error:"+ ex);
            }
        });
    }

    @Override
    public void onWarning(final TipInfo warn) {
        Log.d(TAG,"onWarning: " + warn);
    }

    @Override
    public void onFirstRemoteAudioDecoded(final UserParam.UUID uuid) {
        xdyOnFirstRemoteAudioDecoded(uuid.getUid(), mChannelId);
    }

    @Override
    public void onFirstRemoteVideoDecoded(final UserParam.UUID uuid) {
        xdyOnFirstRemoteVideoDecoded(uuid.getUid(), mChannelId);
    }


    @Override
    public void onVideoStats(@Nullable LocalVideoStats localStats, @Nullable RemoteVideoStats remoteStats) {
        if (localStats != null) {
            HashMap<String, Object> stateMap = XDYRTCStatsManager.getInstance().setLocalStats(selfUid, localStats, "videoStats");
            if (stateMap != null)
                sendLocalState(stateMap);
        }
        if (remoteStats != null) {
            HashMap<String, Object> stateMap = XDYRTCStatsManager.getInstance().setRemoteStats(remoteStats, "videoStats");
            if (stateMap != null)
                sendRemoteState(stateMap);
        }
    }

    @Override
    public void onAudioStats(@Nullable LocalAudioStats localStats, @Nullable RemoteAudioStats remoteStats) {
        if (localStats != null) {
            HashMap<String, Object> stateMap = XDYRTCStatsManager.getInstance().setLocalStats(selfUid, localStats, "audioStats");
            if (stateMap != null)
                sendLocalState(stateMap);
        }
        if (remoteStats != null) {
            HashMap<String, Object> stateMap = XDYRTCStatsManager.getInstance().setRemoteStats(remoteStats, "audioStats");
            if (stateMap != null)
                sendRemoteState(stateMap);
        }
    }

    /**
     * The payload is built on the calling thread and only the call into the web view is posted to
     * the UI thread. The same pattern is used by sendRemoteState.
     */
    public void sendLocalState(final HashMap stateMap) {
        final JSONObject joData = new JSONObject();
        joData.put("data", stateMap);

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(mWebView != null)
                    mWebView.native2Js("3001", 0, "推流视频数据", joData);
            }
        });
    }

    public void sendRemoteState(final HashMap stateMap) {
        final JSONObject joData = new JSONObject();
        joData.put("data", stateMap);

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(mWebView != null)
                    mWebView.native2Js("3002", 0, "远端视频数据", joData);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Moves the whole task to the background instead of finishing, so the classroom and its
        // connection stay alive.
        moveTaskToBack(true);
    }

    private TextView logViewer;
    private TextView btnLog;
    List<CardView> showStageViewList = new ArrayList<>();
    private ViewGroup mViewParent;
    /**
     * 清空播放视图与成员数据
     */
    public void reset() {
        if (viewList != null) {
            for (PlayerView v : viewList) {
                if (v != null) {
                    v.destroy();
                }
            }

            viewList.clear();
        }

        if (mXdyVideoGridContainer != null) {
            mXdyVideoGridContainer.removeAllViews();
        }

        if (memberMap != null) {
            memberMap.clear();
        }

        if (rtcModelMap != null) {
            rtcModelMap.clear();
        }

        stageCells.clear();
    }

    /**
     * Fetched from the engine singleton on every call, so callers that may run before a join or
     * after destroy check the result for null.
     */
    public XrtcEngine rtcEngine() {
        return XdyClassEngine.getInstance().getRtcEngine();
    }

    /**
     * Applies a mute request to every slot showing uid, keeping the last one found. On that slot
     * and member, the video-muted flag is cleared and the audio button's selected state follows
     * muted. For the local uid with a slot, muting first turns local video on (event 2006 with
     * mute false) and then mutes audio. Event 2007 reports status 1 when the engine call failed or
     * no engine existed, since ret stays -1.
     */
    public void handleWebMuteAudio(int uid, boolean muted) {
        MemberModel member = memberMap.get(uid);

        PlayerView playerView = null;
        for (PlayerView view : viewList) {
            if (view != null && view.getUserId() == uid) {
                playerView = view;
                if (member != null) {
                    member.setVideoMuted(false);
                }
                playerView.setVideoMuted(false);
                playerView.getAudioMuteBtn().setSelected(muted);
            }
        }

        int ret = -1;
        if (uid == selfUid && playerView != null) {
            if ((rtcEngine() != null)) {
                if (muted) {
                    rtcEngine().muteLocalVideoStream(false);
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("uid", uid);
                    jsonObject.put("mute", false);
                    if(mWebView != null)
                        mWebView.native2Js("2006", 0, "推流开关音频", jsonObject);

                    ret = rtcEngine().muteLocalAudioStream(true);
                } else {
                    ret = rtcEngine().muteLocalAudioStream(false);
                }
            }

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("uid", uid);
            jsonObject.put("mute", muted);
            if(mWebView != null)
                mWebView.native2Js("2007", (ret < 0 ? 1 : 0), "推流开关音频", jsonObject);
        }
        if (member != null) {
            member.setAudioMuted(muted);
        }

        if (playerView != null) {
            playerView.setAudioMuted(muted);
            // The card shows sound only exactly when the slot's own video-muted flag is set after
            // the audio change.
            playerView.setOnlySound(playerView.isVideoMuted());
        }
    }

    /**
     * Mirror of handleWebMuteAudio for video. For the local uid the engine call runs even without
     * a slot. Muting video first unmutes local audio and reports 2007 with mute false, then event
     * 2006 reports the video result.
     */
    public void handleWebMuteVideo(int uid, boolean muted) {
        MemberModel member = memberMap.get(uid);

        PlayerView playerView = null;
        for (PlayerView view : viewList) {
            if (view != null && view.getUserId() == uid) {
                playerView = view;
                playerView.setAudioMuted(false);
                if (member != null) {
                    member.setAudioMuted(false);
                }
                playerView.getVideoMuteBtn().setSelected(muted);
            }
        }

        int ret = -1;
        if (uid == selfUid) {
            if ((rtcEngine() != null)) {
                if (muted) {
                    rtcEngine().muteLocalAudioStream(false);
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("uid", uid);
                    jsonObject.put("mute", false);
                    if(mWebView != null)
                        mWebView.native2Js("2007", 0, "推流开关音频", jsonObject);
                    ret = rtcEngine().muteLocalVideoStream(true);
                } else {
                    ret = rtcEngine().muteLocalVideoStream(false);
                }
            }

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("uid", uid);
            jsonObject.put("mute", muted);
            if(mWebView != null)
                mWebView.native2Js("2006", (ret < 0 ? 1 : 0), "推流开关视频", jsonObject);
        }

        if (member != null) {
            member.setVideoMuted(muted);
        }

        if (playerView != null) {
            playerView.setVideoMuted(muted);
            playerView.setOnlySound(muted);
        }
    }

    /**
     * Zoom slots with upUserId above 0 are occupied. Any of them holding a uid other than the
     * requested one is released: the card goes back to its own radius and saved layout, and the
     * slot's upUserId becomes 0. A uid of 0 or below only releases. Otherwise the user's normal or
     * host card is moved onto a free zoom slot and brought to the front; because the search does
     * not stop early, the last free zoom slot in viewList is used.
     */
    public void onZoomSingleVideo(int uid) {
        List<PlayerView> upPlayerViewList = new ArrayList<>();
        for (PlayerView v : viewList) {
            if (v.getUserRole().equals("zoom") && v.getUpUserId() > 0) {
                upPlayerViewList.add(v);
            }
        }

        // 其他放大框中的卡片恢复原布局
        for (PlayerView playerView : upPlayerViewList) {
            if (uid != playerView.getUpUserId()) {
                PlayerView p = null;
                for (PlayerView v : viewList) {
                    if ((v.getUserRole().equals("normal") || v.getUserRole().equals("host")) && v.getUserId() == playerView.getUpUserId()) {
                        p = v;
                    }
                }
                if (p != null) {
                    p.getCardView().setRadius(p.getRadius());
                    mXdyVideoGridContainer.updateViewLayout(p.getCardView(), p.getLayoutParams());
                }
                playerView.setUpUserId(0);
            }
        }
        if (uid > 0) {
            boolean isHas = false;
            for (PlayerView v : viewList) {
                if (v.getUserRole().equals("zoom") && v.getUpUserId() == uid) {
                    isHas = true;
                }
            }

            if (!isHas) {
                PlayerView p = null;//单人发言卡片
                PlayerView playerZoomView = null;//大框

                for (PlayerView v : viewList) {
                    if (v.getUserRole().equals("normal") || v.getUserRole().equals("host")){
                        if(v.getUserId() == uid)
                            p = v;
                    }
                    if (v.getUserRole().equals("zoom") && v.getUpUserId() == 0) {
                        playerZoomView = v;
                    }
                }

                if (p != null && playerZoomView != null) {
                    p.getCardView().setRadius(playerZoomView.getRadius());
                    mXdyVideoGridContainer.bringChildToFront(p.getCardView());
                    mXdyVideoGridContainer.updateViewLayout(p.getCardView(), playerZoomView.getLayoutParams());
                    playerZoomView.setUpUserId(p.getUserId());
                }
            }
        }
    }

    /**
     * Makes the zoomed set match the list. With zoomed users {5, 7} and the list [7, 9], user 5's
     * card returns to its own layout, 7 stays, and 9 takes a free zoom slot if one remains. Each
     * placement marks its slot taken, so the next id gets a different free slot.
     */
    public void onZoomVideo(List<Integer> list) {
        List<PlayerView> upPlayerViewList = new ArrayList<>();
        for (PlayerView v : viewList) {
            if (v.getUserRole().equals("zoom") && v.getUpUserId() > 0) {
                upPlayerViewList.add(v);
            }
        }

        for (PlayerView playerView : upPlayerViewList) {
            boolean isHas = false;
            for (int id : list) {
                if(id == playerView.getUpUserId()){
                    isHas = true;
                }
            }
            if (!isHas) {
                PlayerView p = null;
                for (PlayerView v : viewList) {
                    if ((v.getUserRole().equals("normal") || v.getUserRole().equals("host")) && v.getUserId() == playerView.getUpUserId()) {
                        p = v;
                    }
                }
                if (p != null) {
                    p.getCardView().setRadius(p.getRadius());
                    mXdyVideoGridContainer.updateViewLayout(p.getCardView(), p.getLayoutParams());
                }
                if(playerView != null)
                    playerView.setUpUserId(0);
            }
        }
        for (int id : list) {
            boolean isHas = false;
            for (PlayerView v : viewList) {
                if (v.getUserRole().equals("zoom") && v.getUpUserId() == id) {
                    isHas = true;

                }
            }

            if (!isHas) {
                //查找到绑定
                PlayerView p = null;//单人发言卡片
                PlayerView playerZoomView = null;//大框

                for (PlayerView v : viewList) {
                    if (v.getUserRole().equals("normal") || v.getUserRole().equals("host")){
                        if(v.getUserId() == id )
                            p = v;
                    }
                    if (v.getUserRole().equals("zoom") && v.getUpUserId() == 0) {
                        playerZoomView = v;
                    }
                }

                if (p != null && playerZoomView != null) {
                    p.getCardView().setRadius(playerZoomView.getRadius());
                    mXdyVideoGridContainer.bringChildToFront(p.getCardView());
                    mXdyVideoGridContainer.updateViewLayout(p.getCardView(), playerZoomView.getLayoutParams());
                    playerZoomView.setUpUserId(p.getUserId());
                }
            }
        }
    }

    /**
     * Does nothing, and reports nothing, when the local member is unknown or its video is muted.
     * An exception from the engine is reported as event 3003. The finally block always sends event
     * 2015 with the label, with status 1 whenever ret stayed below 0, which includes the exception
     * case.
     */
    public void onSwitchCamera(String action, final String label)
    {
        int ret = -1;
        MemberModel member = memberMap.get(selfUid);
        if (null == member) {
            return;
        }

        if (member.isVideoMuted()) {
            return;
        }

        try{
            ret = rtcEngine().switchCamera();
        }catch (Exception e) {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("uid", selfUid);
            jsonObject.put("code", -1);
            jsonObject.put("message", "rtcEngine switchCamera error!");
            if(mWebView != null)
                mWebView.native2Js("3003", 0, "RTC错误", jsonObject);
        }finally {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("label", label);
            if (mWebView != null)
                mWebView.native2Js("2015", (ret < 0 ? 1 : 0), "切换摄像头", jsonObject);
        }
    }

    public void onBtnLogClicked(View view) {
        if (logViewer.getVisibility() == View.VISIBLE) {
            logViewer.setVisibility(View.INVISIBLE);
            btnLog.setText(R.string.show_log);
        } else {
            logViewer.setVisibility(View.VISIBLE);
            btnLog.setText(R.string.hide_log);
        }
    }

    public void logMessage(String message) {
        if (debugOpened) {
            logViewer.append(message + "\n");
        }
    }

    private ImageView ivClose;

    private TextView tvInput;
    private ViewGroup mViewInput;
    private int mSoftKeyHeight = 0;
    private int mSoftInputHeight = 0;

    /**
     * The input box is shown only when a keyboard height of at least 5 is known and the content is
     * non-empty. Empty content hides the box and clears its text. A non-empty desc is shown as a
     * toast in either case.
     */
    public void onInputContent(String conetnt, String desc){
        if(mSoftInputHeight < 5 ){
            mViewInput.setVisibility(View.INVISIBLE);
        }
        else{
            mViewInput.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(conetnt)) {
            tvInput.setText(conetnt);
        } else {
            mViewInput.setVisibility(View.INVISIBLE);
            tvInput.setText("");
        }
        if (!TextUtils.isEmpty(desc)) {
            Toast.makeText(this, desc, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 0) {
            Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
            if (result != null) {
                XDYFileUtils.getFilePathByUri(XdyClassActivity.this, result);
                if (mUploadCallBackAboveL != null) {
                    mUploadCallBackAboveL.onReceiveValue(new Uri[]{result});
                    mUploadCallBackAboveL = null;
                    return;
                }
            }
            clearUploadMessage();
        }
    }

    @TargetApi(21)
    private void onActivityResultAboveL(Intent intent) {

        if (intent == null)
            return;

        String action = intent.getDataString();
        ClipData clipData = intent.getClipData();

        Uri[] results = null;
        if (clipData != null) {
            results = new Uri[clipData.getItemCount()];
            for (int i = 0; i < clipData.getItemCount(); i++) {
                ClipData.Item item = clipData.getItemAt(i);
                results[i] = item.getUri();
            }
        }
        if (action != null)
            results = new Uri[]{Uri.parse(action)};
        return;
    }

    //点击语音取消按钮
    private void onVolumeClick(int uid, boolean isCancelled) {
        String name = "";
        if (this.rtcEngine() != null) {
            this.rtcEngine().muteRemoteAudioStream(UserParam.create(uid), isCancelled);
        }
        if (isCancelled) {
            name = "点击音量按钮->关闭";
        } else {
            name = "点击音量按钮->开启";
        }
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("name", name);
        jsonObject.put("type", "nativeLog");
        HashMap<String, Object> data = new HashMap<>();
        data.put("uid", uid);
        jsonObject.put("dataValue", data);

        if (mWebView != null)
            mWebView.native2Js("3003", 0, "移动端log日志", jsonObject);
    }

    //点击放大按钮
    private void onZoomClick(final int uid, boolean isZoomed) {
        if (isZoomed) {
            List<Integer> keepIdArray = new ArrayList<>();
            for (PlayerView v : viewList) {
                if (v.getUserRole().equals("zoom") && v.getUpUserId() > 0 && v.getUpUserId() != uid) {
                    //查找全屏除之外的大框数据
                    keepIdArray.add(v.getUpUserId());
                } else if (v.getUserRole().equals("zoom") && v.getUpUserId() > 0 && v.getUpUserId() == uid) {
                    //查找全屏中的数据,这里不做操作
                    return;
                }
            }
            keepIdArray.add(uid);
            onZoomVideo(keepIdArray);
        } else {
            List<Integer> keepIdArray = new ArrayList<>();
            for (PlayerView v : viewList) {
                if (v.getUserRole().equals("zoom") && v.getUpUserId() > 0 && v.getUpUserId() != uid) {
                    keepIdArray.add(v.getUpUserId());
                }
            }
            onZoomVideo(keepIdArray);
        }
    }

    /**
     * Users currently on stage, replaced as a whole by onUpDownStage. pushStream and
     * onDynamicSubscriber check it to decide whether a newly shown card belongs on a showstage
     * slot.
     */
    List<UserCell> stageCells = new ArrayList<>();

    /**
     * The last layout received by onGoUpLayoutUpdate for each uid, keyed by the uid as a string.
     * It is reapplied when that user goes on stage again and is cleared by handelWebLeaveChannel.
     */
    private HashMap<String, Object> goUpLayoutMap = new HashMap<>();

    // 互动者上台/下台
    public void onUpDownStage(List<UserCell> userCells) {
        this.stageCells = userCells;
        List<Integer> idsOnStage = new ArrayList<>();
        for (UserCell u : userCells) {
            idsOnStage.add(u.nodeId);

            boolean isUp = false;
            for (PlayerView v : viewList) {
                if (v.getUserRole().equals("showstage") && v.getUpUserId() == u.nodeId) {
                    isUp = true;
                }
            }

            if (!isUp) {
                //查找到绑定
                PlayerView p = null;//单人发言卡片
                PlayerView playerShowView = null;//大框

                for (PlayerView v : viewList) {
                    if ((v.getUserRole().equals("normal") || v.getUserRole().equals("host")) && v.getUserId() == u.nodeId) {
                        p = v;
                    }
                    // The null check keeps the first free showstage slot, whereas the zoom code
                    // ends up with the last free zoom slot.
                    if (playerShowView == null && v.getUserRole().equals("showstage") && v.getUpUserId() == 0) {
                        playerShowView = v;
                    }
                }

                if (p != null && playerShowView != null) {
                    if (!p.getCardView().getIsUp()) {
                        //1.设置第一个空的台上位置
                        p.getCardView().setRadius(playerShowView.getRadius());
                        //2.设置卡片为上台状态
                        p.getCardView().setIsUp(true);
                        mXdyVideoGridContainer.updateViewLayout(p.getCardView(), playerShowView.getLayoutParams());
                        playerShowView.setUpUserId(p.getUserId());
                        //3.应用已保存的上台布局
                        JSONObject layout =  (JSONObject)goUpLayoutMap.get(String.valueOf(p.getUserId()));
                        if(layout != null){
                            onGoUpLayoutUpdate(layout);
                        }
                    }
                }else if(p == null && playerShowView != null){
                    boolean isDynamicSubscribe = XdyClassEngine.getInstance().isVideoDynamicSubscribe();
                }
            }
        }
        //下台
        List<PlayerView> upPlayerList = new ArrayList<>();
        for (PlayerView v : viewList) {
            if (v.getUserRole().equals("showstage")) {
                upPlayerList.add(v);
            }
        }

        //移除下台的人
        for (PlayerView player : viewList) {
            if (!idsOnStage.contains(player.getUserId()) && player.getCardView().isUp) {
                //设置卡片为下台状态
                player.getCardView().setIsUp(false);
            }
            if (!idsOnStage.contains(player.getUserId())) {
                //设置原始布局
                player.getCardView().resetView();
                mXdyVideoGridContainer.updateViewLayout(player.getCardView(), player.getLayoutParams());
                for (PlayerView up : upPlayerList) {
                    if (up.getUpUserId() == player.getUserId()) {
                        up.setUpUserId(0);
                    }
                }
            }
        }
    }

    /**
     * data.list holds slot ids (vid). A non-empty list is stored and the matching playing cards
     * are hidden. An empty list clears the stored ids and shows every playing card.
     * pushOnPlayerView checks the stored ids, so a slot filled later with a listed id also stays
     * hidden.
     */
    public void onShowFloatBox(JSONObject data){
        List<String> list = (List<String>) data.get("list");
        hidenViewList = new ArrayList<>();
        if( list.size() > 0){
            hidenViewList = list;
            for(PlayerView pv : viewList){
                if(pv.isPlaying() && list.contains(pv.vid)) {
                    pv.getCardView().setVisibility(View.INVISIBLE);
                }
            }
        }else {
            for(PlayerView pv : viewList){
                if(pv.isPlaying() ) {
                    pv.getCardView().setVisibility(View.VISIBLE);
                }
            }
        }
    }

    private List<String> hidenViewList = new ArrayList<>();

    /**
     * Runs on the UI thread. The local uid is ignored. A remote member is marked muted, the page
     * gets event 2004, and cancelStream frees that user's slots on the given channel.
     */
    public void xdyOnUserOffline(final int uid, final int reason, final String channelId) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG,"onUserOffline uid:" + uid + " reason:" + reason);
                if(uid == selfUid)
                    return;
                MemberModel member = memberMap.get(uid);
                if (member != null) {
                    member.setAudioMuted(true);
                    member.setVideoMuted(true);
                }
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("uid",  uid);
                if(mWebView != null){
                    mWebView.native2Js("2004", 0, "远端退出频道",jsonObject);
                }
                cancelStream(uid, channelId);
            }
        });
    }

    /**
     * Reports the event to the page first. Uid 2019052200 or 2020051200 is shown in the first
     * screenshare slot with fit scaling. A remote user with a known mute record has it reset to
     * live and is pushed with video. An unknown user gets a new record with both flags 0, marked
     * video-muted if the member says the camera is off. Exceptions from pushStream are swallowed.
     */
    private void xdyOnFirstRemoteVideoDecoded(final int uid, final String channelId) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG,"onFirstRemoteVideoDecoded uid:" + uid);

                JSONObject jsonObject = new JSONObject();
                jsonObject.put("onFirstRemoteVideoDecoded", mChannelId);
                uploadLog(uid, jsonObject);
                if(uid == 2019052200 || uid == 2020051200){//2019052200辅频流
                    for (PlayerView v : viewList) {
                        if (v.getUserRole().equals("screenshare")) {
                            pushOnPlayerView(v, uid, "ScreenShare", true, true, false, RenderMode.FIT, channelId);
                            break;
                        }
                    }
                }else if(uid == selfUid){
                    return;
                }else{
                    RtcModel rtcModel = rtcModelMap.get(uid);
                    MemberModel member = memberMap.get(uid);
                    if(rtcModel != null){
                        try{
                            rtcModel.setVideoMute(0);
                            rtcModel.setAudioMute(0);
                            PlayerView pv = pushStream(uid, (rtcModel.getVideoMute() != 1), true, false, channelId);
                        }catch (Exception e){

                        }
                    }else{
                        rtcModel = addRtcModel(uid, 0, 0);
                        if(member != null && member.videoMuted){
                            rtcModel.setVideoMute(1);
                        }
                        if (rtcModel != null){
                            PlayerView pv = pushStream(uid, (rtcModel.getVideoMute() != 1), true, false, channelId);
                        }
                    }
                }
            }
        });
    }

    /**
     * Like the video case, except that a new user's record starts with video muted (the third
     * argument, 1), since only audio is known. If user 42's audio decodes first, the card shows
     * sound only; when 42's video decodes later, the record is reset to 0/0 and the same normal
     * slot is updated with video.
     */
    private void xdyOnFirstRemoteAudioDecoded(final int uid, final String channelId) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG,"onFirstRemoteAudioDecoded uid:" + uid);
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("onFirstRemoteAudioDecoded", mChannelId);
                uploadLog(uid, jsonObject);
                // With an mp3 file loaded, audio from uid 2020051200 is not placed in the
                // screenshare slot.
                if(uid == 2020051200 && isMp3)
                    return;
                if(uid == 2019052200  || uid == 2020051200){//2019052200辅频流
                    for (PlayerView v : viewList) {
                        if (v.getUserRole().equals("screenshare")) {
                            v.setChannelId(channelId);
                            pushOnPlayerView(v, uid, "ScreenShare",false, true, false, RenderMode.FIT, channelId);
                            break;
                        }
                    }
                }else if(uid == selfUid){
                    return;
                }else{
                    RtcModel rtcModel = rtcModelMap.get(uid);
                    MemberModel member = memberMap.get(uid);
                    if(rtcModel != null){
                        try{
                            rtcModel.setVideoMute(0);
                            rtcModel.setAudioMute(0);
                            PlayerView pv = pushStream(uid, (rtcModel.getVideoMute() != 1), true, false, channelId);
                        }catch (Exception e){

                        }
                    }else{
                        rtcModel = addRtcModel(uid, 0, 1);
                        if(member != null && member.videoMuted){
                            rtcModel.setVideoMute(1);
                        }
                        if (rtcModel != null){
                            PlayerView pv = pushStream(uid, (rtcModel.getVideoMute() != 1), true, false, channelId);
                        }
                    }
                }
            }
        });
    }

    /**
     * Ignored while already joined. selfUid and mChannelId are stored before the engine call so
     * callbacks arriving during the join compare against them. A join fails when the result is not
     * 0, and that failure is logged to the page; the event handler is registered whether or not
     * the join succeeded.
     */
    public void joinChannel(String channelId,
                            int uid,
                            String key,
                            String userName,
                            String userRole,
                            String serverAddress,
                            String service,
                            String type,
                            String crypto,
                            boolean join) {

        if (mJoinChanneled) {
            return;
        }

        selfUid = uid;

        mChannelId = channelId;

        int ret = XdyClassEngine.getInstance().joinChannel(this, channelId, uid, key, userName, userRole, serverAddress, service, type, crypto, join);
        mJoinChanneled = ret == 0;

        if (!mJoinChanneled) {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("joinChannel", channelId);
            jsonObject.put("joinChanneled", mJoinChanneled);
            uploadLog(uid, jsonObject);
        }

        registerRtcEventHandler(this);
    }

    public void joinSubChannel(String channelId,
                               int uid,
                               String key,
                               String extraInfo) {
        // Only the channel id is kept; the engine receives the id, the uid and the extra info.
        mSubChannelId = channelId;
        XdyClassEngine.getInstance().joinSubChannel(channelId, uid, extraInfo);
    }

    /**
     * For the local uid, the role drops to audience, pushing is marked off, local media is muted
     * and unbound, and event 2008 is sent with status 1. For others, the remote view is unbound.
     * Matching slots are then cleared and hidden, and zoom or stage slots holding the uid are
     * freed. Last, the uid's mute record is set to muted.
     */
    public void cancelStream(int uid, String channelId) {
        Log.d(TAG,"cancelStream uid:"+uid);

        if (uid == selfUid) {//如果是推流取消，则取消推流
            if ((rtcEngine() != null)) {
                //取消主播
                rtcEngine().switchRole(RoleType.AUDIENCE);
            }
            this.isSelfPushStream = false;
        }

        PlayerView playerView = getPlayerViewByUid(uid);
        if (uid == selfUid) {//如果是推流取消，则取消推流
            if ((rtcEngine() != null)) {
                rtcEngine().muteLocalAudioStream(true);
                rtcEngine().muteLocalVideoStream(true);
                if (playerView != null) {
                    rtcEngine().setLocalVideo(playerView.getVideoParentView(), false, RenderMode.HIDDEN, new UserParam(uid));
                }
            }
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("uid", uid);
            if(mWebView != null)
                mWebView.native2Js("2008", 1, "取消推流", jsonObject);
        } else {
            if (rtcEngine() != null) {
                if (playerView != null) {
                    rtcEngine().setRemoteVideo(playerView.getVideoParentView(), false, RenderMode.HIDDEN, new UserParam(uid));
                }
            }
        }

        for (PlayerView v : viewList) {
            if (v != null && v.getUserId() == uid) {
                // 视图带有频道号时, 只有频道号一致才清除
                if(v.getChannelId().isEmpty()
                        || (!channelId.isEmpty() && channelId.equals(v.getChannelId())) ){
                    Log.d(TAG,"cancelStream playerView.setPlaying(false) uid:" + uid);
                    v.setPlaying(false);
                    v.setViewState(0, 0);
                    v.setUserId(0);
                    v.setUpUserId(0);
                    v.setSetupVideo(false);
                    v.getCardView().setRadius(v.getRadius());
                    v.getSoundBtn().setSelected(false);
                    v.getZoomBtn().setSelected(false);
                    v.getVideoMuteBtn().setSelected(false);
                    v.getAudioMuteBtn().setSelected(false);
                    v.getCardView().setLayoutParams(v.getLayoutParams());
                    v.getCardView().setVisibility(View.INVISIBLE);
                    v.setSelf(false);
                }else{
                    return;
                }
            } else {
                if (v != null && v.getUpUserId() == uid) {
                    v.setUpUserId(0);
                }
            }
        }


        RtcModel rtcModel = rtcModelMap.get(uid);
        if (rtcModel != null) {
            rtcModel.setAudioMute(1);
            rtcModel.setVideoMute(1);
        }
    }

    /**
     * True from a successful permission check in a self pushStream until cancelStream for self;
     * onStart reads it to decide whether to restart the camera.
     */
    private boolean isSelfPushStream = false;

    /**
     * For the local uid, permissions are checked first, which may prompt and return null, and the
     * role becomes anchor; a role failure is only logged. The member's role picks the slot: a host
     * uses the first host slot, and a normal user reuses the slot already playing it or takes the
     * first free normal slot. An invisible user gets no slot and, for self, only sets local audio
     * mute. A missing member counts as normal with an empty name. Any other role returns null.
     */
    public PlayerView pushStream(int uid, boolean video, boolean audio, boolean self, String channel) {
        Log.d(TAG,"pushStream uid:"+uid + " video:" + video + " audio:"+audio);

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("pushStream", "原生准备推流");
        jsonObject.put("uid", uid);
        jsonObject.put("video", video);
        jsonObject.put("audio", audio);
        jsonObject.put("channle", channel);
        uploadLog(uid, jsonObject);

        if (uid == selfUid) {
            if(!hasNecessaryPermission()){
                JSONObject jsonObject1 = new JSONObject();
                jsonObject1.put("权限检查", "必要权限授权失败");
                uploadLog(uid, jsonObject1);
                return null;
            }
            isSelfPushStream = true;
            if ((rtcEngine() != null)) {
                //设置主播
                int selfRoleResult =  rtcEngine().switchRole(RoleType.ANCHOR);
                if(selfRoleResult != 0){
                    JSONObject jsonObject1 = new JSONObject();
                    jsonObject1.put("切换角色", "切换角色失败");
                    uploadLog(uid, jsonObject1);
                }
            }
        }
        boolean isDynamicSubscribe = XdyClassEngine.getInstance().isVideoDynamicSubscribe();
        // With dynamic subscription on, a remote user not in idsDynamicSubscriber has its slots
        // without a channel cleared and its remote streams muted before slot selection; processing
        // still continues.
        if(uid > 0 && uid != selfUid &&  !idsDynamicSubscriber.contains(uid) && XdyClassEngine.getInstance().isVideoDynamicSubscribe()){
            //关闭未订阅用户的音视频流
            cancelStream(uid, "");
            if ((rtcEngine() != null)) {
                rtcEngine().muteRemoteAudioStream(UserParam.create(uid), true);
                rtcEngine().muteRemoteVideoStream(UserParam.create(uid), true);
            }
        }
        MemberModel member = memberMap.get(uid);

        // An "assistant" member is rewritten to "host" in the member map itself, so later lookups
        // also see host.
        if (member != null && member.getUserRole() != null && member.getUserRole().equals("assistant")) {
            member.setUserRole("host");
        }

        String userName = member != null ? member.getUserName() : "";
        String userRole = member != null ? member.getUserRole() : "normal";
        RtcModel rtcModel = rtcModelMap.get(uid);//从缓存集合列表获取
        PlayerView playerView = null;
        if (userRole.equals("host")) {
            //主讲用户只能放在host控件内
            for (PlayerView v : viewList) {
                if(v == null){
                    continue;
                }
                if (v.getUserRole().equals("host")) {
                    playerView = v;
                    pushOnPlayerView(playerView, uid, userName, video, audio, (uid == selfUid), RenderMode.HIDDEN, channel);
                    break;
                }
            }
        } else if (userRole.equals("normal")) {
            for (PlayerView v : viewList) {
                if (v.isPlaying() && v.getUserId() == uid) {
                    playerView = v;
                }
            }

            if (playerView != null) {
                pushOnPlayerView(playerView, uid, userName, video, audio, (uid == selfUid), RenderMode.HIDDEN, channel);
            } else {
                //第一次上台才需要动态分配
                for (PlayerView v : viewList) {
                    if (v == null) {
                        continue;
                    }
                    if (v.getUserRole().equals("normal") && !v.isPlaying()) {
                        playerView = v;
                        // A free normal slot is filled when dynamic subscription is off, for the
                        // local user, for a subscribed user, or for a user on stage. In every
                        // other case playerView becomes null, so nothing is shown and null is
                        // returned.
                        if(!isDynamicSubscribe ||  (isDynamicSubscribe &&  uid == selfUid)) {
                            pushOnPlayerView(playerView, uid, userName, video, audio, (uid == selfUid), RenderMode.HIDDEN, channel);
                        }else if(isDynamicSubscribe && idsDynamicSubscriber.contains(uid)){
                            pushOnPlayerView(playerView, uid, userName, video, audio, (uid == selfUid), RenderMode.HIDDEN, channel);
                        }else{//需要判断是否在台上
                            boolean isUp = false;
                            for (UserCell uc : stageCells) {
                                if(uc.nodeId == uid){
                                    isUp = true;
                                }
                            }
                            if(isUp){
                                pushOnPlayerView(playerView, uid, userName, video, audio, (uid == selfUid), RenderMode.HIDDEN, channel);
                            } else {
                                playerView = null;
                            }
                        }
                        break;
                    }
                }
            }
        } else if (userRole.equals("invisible")) {
            //主流中隐身人角色, 关闭自身音频
            if (uid == selfUid) {
                if ((this.rtcEngine() != null)) {
                    rtcEngine().muteLocalAudioStream(!audio);
                }
            }
        }

        //上台/下台
        if (playerView != null) {
            //判断是否在台上
            boolean isUp = false;
            for (UserCell uc : stageCells) {
                if(uc.nodeId == uid){
                    isUp = true;
                }
            }
            if (isUp) {
                PlayerView p = null;//大框
                boolean  isH = false;
                for (PlayerView v : viewList) {
                    if (v.getUserRole().equals("showstage") && v.getUpUserId() == uid) {
                        isH = true;
                    }
                }
                if(!isH) {
                    for (PlayerView v : viewList) {
                        if (v.getUserRole().equals("showstage") && v.getUpUserId() == 0) {
                            p = v;
                            break;
                        }
                    }

                    if (p != null) {
                        playerView.getCardView().setRadius(p.getRadius());
                        playerView.getCardView().setIsUp(true);

                        mXdyVideoGridContainer.updateViewLayout(playerView.getCardView(), p.getLayoutParams());
                        p.setUpUserId(playerView.getUserId());
                        JSONObject layout =  (JSONObject)goUpLayoutMap.get(String.valueOf(playerView.getUserId()));

                          if (layout != null) {
                              onGoUpLayoutUpdate(layout);
                          }
                    }
                }
            }

            // The subscription check runs again after binding, so a card just bound for an
            // unsubscribed remote user is cleared again.
            if(uid > 0 && uid != selfUid &&  !idsDynamicSubscriber.contains(uid) && XdyClassEngine.getInstance().isVideoDynamicSubscribe()){
                //关闭未订阅用户的音视频流
                cancelStream(uid, "");
                if ((rtcEngine() != null)) {
                    rtcEngine().muteRemoteAudioStream(UserParam.create(uid), true);
                    rtcEngine().muteRemoteVideoStream(UserParam.create(uid), true);
                }
            }

            if (uid == selfUid) {
                playerView.setSelf(true);
            }
        }
        return playerView;
    }

    /**
     * Frees every slot and restores its card's radius and layout, but keeps the slots themselves,
     * unlike reset.
     */
    private void clearViews() {
        showStageViewList.clear();
        for (PlayerView playerView : viewList) {
            if (playerView != null) {
                playerView.setPlaying(false);
                Log.d(TAG,"clearViews playerView.setPlaying(false) uid:" + playerView.getUserId());

                playerView.setUserId(0);
                playerView.setViewState(0, 0);
                playerView.setUpUserId(0);
                playerView.getCardView().setRadius(playerView.getRadius());
                mXdyVideoGridContainer.updateViewLayout(playerView.getCardView(), playerView.getLayoutParams());
            }
        }
    }

    // 设置视频
    public int setupVideo(FrameLayout container, int uid, boolean isLocal, RenderMode mode, String channel) {
        Log.d(TAG,"setupVideo: " + uid + ", channel: " + channel);
        if (isLocal) {
            UserParam param = new UserParam(uid);
            return rtcEngine().setLocalVideo(container, true, mode, param);
        } else {
            UserParam param = new UserParam(uid);
            return rtcEngine().setRemoteVideo(container, true, mode, param);
        }
    }

    // 上视频
    public boolean pushOnPlayerView(PlayerView playerView,
                                    int uid,
                                    String userName,
                                    boolean video,
                                    boolean audio,
                                    boolean self,
                                    RenderMode mode,
                                    String channel) {

        if (playerView == null) {
            return false;
        }

        if (playerView.isPlaying() && (playerView.getUserId() != uid)) {
            return false;
        }
        // Sound-only is the starting state; the self, remote and auxiliary branches below may
        // switch it off.
        playerView.setOnlySound(true);
        int ret = -1;
        if (playerView.isPlaying() && playerView.getVideoParentView() != null) {
        } else {
            playerView.setUserId(uid);
            playerView.getNameView().setText(userName);
        }

        ret = setupVideo(playerView.getVideoParentView(), uid, self, mode, channel);

        if (ret >= 0) {
            playerView.setSetupVideo(true);
            playerView.setPlaying(true);
            playerView.getCardView().setVisibility(View.VISIBLE);
            playerView.setPlaying(true);
        }
        playerView.setVideoMuted(!video);
        playerView.setAudioMuted(!audio);
        //同一路会更新为最近一次的房间号
        playerView.setChannelId(channel);

        // For the local user, the engine's local mute follows the requested flags, and event 2005
        // reports the setupVideo result, with status 1 when it was negative.
        if (self) {
            if ((rtcEngine() != null)) {
                rtcEngine().muteLocalVideoStream(!video);
                rtcEngine().muteLocalAudioStream(!audio);
            }
            playerView.setOnlySound(!video);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("uid", uid);
            jsonObject.put("video", video);
            jsonObject.put("audio", audio);
            jsonObject.put("setupVideo", ret);
            if(mWebView != null)
                mWebView.native2Js("2005", (ret >= 0 ? 0 : 1), "推流开音视频",jsonObject);
        }
        // A stored remote mute record overrides sound-only: video flag 1 shows sound only,
        // anything else shows video. Without a record, the sound-only default set above remains.
        if (uid != selfUid) {
            RtcModel rtcModel = rtcModelMap.get(uid);
            if(rtcModel != null){
                if(rtcModel.getVideoMute() == 1){
                    playerView.setOnlySound(true);
                }else{
                    playerView.setOnlySound(false);
                }
            }
        }

        // The auxiliary uids 2019052200 and 2020051200 hide the name label and are never
        // sound-only.
        if (uid == 2019052200 || uid == 2020051200) {//2019052200辅流
            playerView.nameView.setVisibility(View.INVISIBLE);
            playerView.setOnlySound(false);
        } else {
            playerView.nameView.setVisibility(View.VISIBLE);
        }

        // When the web volume state is 1, the speaker button is hidden on the local card and shown
        // on remote cards.
        if(playerView.getWebVolumeState() == 1) {
            if (playerView.getUserId() == selfUid) {
                playerView.getCardView().getSoundBtn().setVisibility(View.GONE);
            } else {
                playerView.getCardView().getSoundBtn().setVisibility(View.VISIBLE);
            }
        }

        // Checked last so a slot id hidden by onShowFloatBox stays hidden even though the card was
        // just made visible above.
        if(hidenViewList.contains(playerView.vid)){
            playerView.getCardView().setVisibility(View.INVISIBLE);
        }

        return true;
    }

    /**
     * Returns the live list, not a copy, so callers see and affect the same slots.
     */
    public List<PlayerView> getViewList() {
        return viewList;
    }

    /**
     * Returns the first slot showing uid, or null. Passing 0 returns the first free slot.
     */
    public PlayerView getPlayerViewByUid(int uid) {
        for (PlayerView p : viewList) {
            if (p != null && p.getUserId() == uid) {
                return p;
            }
        }

        return null;
    }

    private void initPlayerState() {
        if ((rtcEngine() != null)) {
            //关闭视频
            rtcEngine().muteLocalVideoStream(true);
            //关闭音频
            rtcEngine().muteLocalAudioStream(true);
        }
    }

    public void setStreamMusicVolume() {

    }

    public void registerRtcEventHandler(IEngineEventHandler handler) {
        XdyClassEngine.getInstance().registerEventHandler(handler);
    }

    public void removeRtcEventHandler(IEngineEventHandler handler) {
        XdyClassEngine.getInstance().removeEventHandler(handler);
    }

    /**
     * 用户管理
     */
    public void setMemberList(List<MemberModel> memberList) {
        memberMap.clear();

        for (MemberModel m : memberList) {
            memberMap.put(m.getUid(), m);
            PlayerView playerView = getPlayerViewByUid(m.getUid());
            if (playerView != null && playerView.isPlaying()) {
                playerView.getNameView().setText(m.getUserName());
            }
        }
    }

    /**
     * Writes "uid" into the caller's JSON object itself before sending it as event 3003, so a
     * reused object carries the last uid.
     */
    public void uploadLog(int uid, JSONObject jsonObject) {
        jsonObject.put("uid", uid);

        if(mWebView != null) {
            mWebView.native2Js("3003", 0, "Android端log日志", jsonObject);
        }
    }

    /**
     * current state reporting.
     * @param connected
     */
    public void reportNetworkState(boolean connected) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("online", connected);
        if(mWebView != null)
            mWebView.native2Js("2050", 0, "网络状态", jsonObject);
    }

    /**
     * start wifi setting.
     */
    public void showWifiSetting() {

        Context context = XdyClassActivity.this.getBaseContext();
        NetWorkUtils.startWifiSetting(context);
    }

    /**
     * 课堂加载蒙层
     */
    private void showBBKLoading(boolean isShow){

    }

    /**
     * 小视图窗体的布局(自适应宽放大比例后的宽)
     * */
    public void layoutUserView(List<ViewCell> layouts) {
        try {
            //已有布局时, 忽略重复的布局数据.
            if (viewList.size() > 0) {
                return;
            }

            for (PlayerView pv : viewList) {
                if (pv != null) {
                    pv.destroy();
                }
            }
            viewList.clear();
            this.isOut = false;
            int courseWidth = 0;
            int courseHeight = 0;
            int courseLeft = 0;
            int courseTop = 0;
            int showWidth = 0;
            int showHeight = 0;
            boolean openZoomControl = false;//放大按钮
            boolean openDrag = false;//拖动按钮
            // The screenshare and showstage geometry is carried forward: each card takes the
            // values from the most recent such cell seen so far, so cells listed before those get
            // zeros.
            for (ViewCell layout : layouts) {
                //乘以放大倍数,再向上取整;
                double screenMax = getMaxWidth();
                int width = (int) Math.ceil(layout.width * screenMax * 0.01);
                int height = (int) Math.ceil(layout.height * screenMax * 0.01);
                int left = (int) Math.ceil(layout.left * screenMax * 0.01);
                int top = (int) Math.ceil(layout.top * screenMax * 0.01);
                int borderRadius = (int) Math.ceil(screenMax * layout.radius * 0.01);

                //获取课件的位置宽高
                if (layout.userRole!=null&&layout.userRole.equals("screenshare")) {
                    courseWidth = width;
                    courseHeight = height;
                    courseLeft = left;
                    courseTop = top;
                }


                //获取展台模式下的显示数据
                if (layout.userRole!=null&&layout.userRole.equals("showstage")) {
                    showWidth = width;
                    showHeight = height;
                    openZoomControl = layout.openZoomControl;
                    openDrag = layout.openDrag;
                }

                final XdyCardView cardView = new XdyCardView(this.getBaseContext());
                cardView.setId(cardView.hashCode());
                cardView.setRadius(borderRadius);
                cardView.setVisibility(View.GONE);
                cardView.docX = courseLeft;
                cardView.docY = courseTop;
                cardView.docW = courseWidth;
                cardView.docH = courseHeight;
                cardView.viewH = showHeight;
                cardView.viewW = showWidth;
                cardView.isOpenZoomControl = openZoomControl;
                cardView.isOpenDrag = openDrag;

                final PlayerView v = new PlayerView();
                v.setCardView(cardView);

                // Video views are created only for roles other than showstage, invisible and zoom,
                // and only when the role is not null. The excluded slots serve as target positions
                // that other cards move onto.
                if (layout.userRole!=null&&!layout.userRole.equals("showstage") && !layout.userRole.equals("invisible") && !layout.userRole.equals("zoom")) {
                    v.createVideoView(this.getBaseContext(), 0, "");
                    v.getCardView().setVisibility(View.INVISIBLE);
                }
                v.setWebVolumeState(layout.volumeBtn);
                v.setWebZoomState(layout.zoomBtn);
                v.setUserRole(layout.userRole);
                v.setPlaying(false);
                v.setUserId(0);
                v.setUpUserId(0);
                v.setRadius(borderRadius);

                v.zoomBtnHidden(layout.zoomBtn);
                v.soundBtnHidden(layout.volumeBtn);
                v.vid = layout.id;
                v.videoAudioBtnBool = (layout.videoAudioBtn == 1);
                v.videoMuteBtnBool = (layout.videoMuteBtn == 1);
                v.audioMuteBtnBool = (layout.audioMuteBtn == 1);
                viewList.add(v);

                //屏幕共享模式下默认开启媒体内音按钮状态
                if (layout.userRole!=null&&layout.userRole.equals("screenshare")) {
                    mediaPlayerView = v;
                    v.setWebVolumeState(1);
                }

                RelativeLayout.LayoutParams displayParams = new RelativeLayout.LayoutParams(width, height);
                displayParams.topMargin = top;
                displayParams.leftMargin = left;
                displayParams.alignWithParent = true;

                mXdyVideoGridContainer.addView(cardView, displayParams);

                //将当前布局保存
                v.setLayoutParams(displayParams);

                v.setTouchCallBack(new PlayerView.touchCallBack() {
                    @Override
                    public void soundCallBack(boolean isCancelled, int uid) {
                        onVolumeClick(uid, isCancelled);
                    }

                    @Override
                    public void zoomCallBack(boolean isZoomed, int uid) {
                        onZoomClick(uid, isZoomed);
                    }

                    @Override
                    public void cardViewCallBack(View cardView, int uid) {
                        ((XdyCardView)cardView).bringToFront();
                    }

                    // The unpublish button on any card cancels the local user's own stream on the
                    // main channel, whatever uid the card reports.
                    @Override
                    public void unpulishCallBack(int uid) {
                        cancelStream(selfUid, mChannelId);

                    }

                    @Override
                    public void audioMuteCallBack(boolean audioMuted, int uid) {
                        handleWebMuteAudio(uid, audioMuted);
                    }

                    @Override
                    public void videoMuteCallBack(boolean videoMuted, int uid) {
                        handleWebMuteVideo(uid, videoMuted);
                    }
                });

                Log.d(TAG,"layoutUserView add playerView uid:" + 0+" userRole:"+layout.userRole);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 打开/关闭调试日志视图
     *
     * @param openMode
     */
    public void openDebugView(int openMode) {
        if (openMode == 1) {
            btnLog.setVisibility(View.VISIBLE);
            logViewer.setVisibility(View.VISIBLE);
            debugOpened = true;
        } else {
            btnLog.setVisibility(View.INVISIBLE);
            logViewer.setVisibility(View.INVISIBLE);
            debugOpened = false;
        }

    }

    /**
     * Creates or updates the uid's mute record. A negative argument leaves that flag unchanged,
     * and the record is returned in either case.
     */
    private RtcModel addRtcModel(int uid, int audioMuted, int videoMuted) {
        RtcModel rtcModel = null;
        boolean isContainsKey = rtcModelMap.containsKey(uid);
        if(isContainsKey){
            rtcModel = rtcModelMap.get(uid);
            if(rtcModel != null){
                if(audioMuted >= 0 ){
                    rtcModel.setAudioMute(audioMuted);
                }
                if(videoMuted >= 0){
                    rtcModel.setVideoMute(videoMuted);
                }
                rtcModelMap.replace(uid, rtcModel);
            }
        }else{
            rtcModel = new RtcModel();
            if(audioMuted >= 0){
                rtcModel.setAudioMute(audioMuted);
            }
            if (videoMuted >= 0){
                rtcModel.setVideoMute(videoMuted);
            }
            rtcModelMap.put(uid, rtcModel);
        }
        return rtcModel;
    }


    private PlayerView mediaPlayerView; //媒体内音
    /**
     * Same create-or-update rule as addRtcModel. Afterwards every remote slot showing uid becomes
     * sound-only when the video flag is 1, and shows video otherwise; the local user's slot is
     * skipped.
     */
    private void updateRtcModel(int uid, int audioMuted, int videoMuted) {
        RtcModel rtcModel = null;
        boolean isContainsKey = rtcModelMap.containsKey(uid);
        if(isContainsKey){
            rtcModel = rtcModelMap.get(uid);
            if(rtcModel != null){
                if(audioMuted >= 0 ){
                    rtcModel.setAudioMute(audioMuted);
                }
                if(videoMuted >= 0){
                    rtcModel.setVideoMute(videoMuted);
                }
                rtcModelMap.replace(uid, rtcModel);
            }
        }else{
            rtcModel = new RtcModel();
            if(audioMuted >= 0){
                rtcModel.setAudioMute(audioMuted);
            }
            if (videoMuted >= 0){
                rtcModel.setVideoMute(videoMuted);
            }
            rtcModelMap.put(uid, rtcModel);
        }

       for (PlayerView v : viewList) {
            if(v != null &&  v.getUserId() == uid){
                if(uid == selfUid){
                    continue;
                }
                if(rtcModel != null && rtcModel.getVideoMute() == 1) {
                    v.setOnlySound(true);
                }else{
                    v.setOnlySound(false);
                }
            }
        }

    }

    //这里只是加载mp3课件的条件
    public void onMediaType(JSONObject data){
        String fileType = data.getString("fileType");
        if(fileType != null && fileType.equals("mp3")){
            isMp3 = true;
        }else{
            isMp3 = false;
        }
    }

    //onGoUpLayoutUpdate
    public void onGoUpLayoutUpdate(JSONObject data){
        if(data == null) return;
        goUpLayoutMap.put(data.getString("uid"), data);

        double screenMax = getMaxWidth();
        JSONObject size =  data.getJSONObject("layout");
        int uid = data.getIntValue("uid");
        int displayWidth = (int) Math.ceil(size.getIntValue("width") * screenMax * 0.01);
        int displayHeight = (int) Math.ceil(size.getIntValue("height") * screenMax * 0.01);
        int displayLeft = (int) Math.ceil(size.getIntValue("left") * screenMax * 0.01);
        int displayTop = (int) Math.ceil(size.getIntValue("top") * screenMax * 0.01);
        for (PlayerView v : viewList) {
            if(v.getUserId() != uid){
                continue;
            }
            //更新上台用户的布局
            RelativeLayout.LayoutParams displayParams = new RelativeLayout.LayoutParams(displayWidth, displayHeight);
            displayParams.topMargin = displayTop;
            displayParams.leftMargin = displayLeft;
            mXdyVideoGridContainer.updateViewLayout(v.getCardView(), displayParams);
            break;
        }

    }

    //调节播放音量
    public void onPlayBackVolume(JSONObject data){
        int pbv = data.getIntValue("value");

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("uid", selfUid);
        if(pbv > 100) {
            int ret = rtcEngine().adjustPlaybackVolume(pbv);
            if(mWebView != null)
                mWebView.native2Js("2020", ret, "开启声音增益",jsonObject);
        }else{
            int ret = rtcEngine().adjustPlaybackVolume(101);
            if(mWebView != null)
                mWebView.native2Js("2020", ret, "关闭声音增益",jsonObject);
        }

        //保存音量
        SharedPreferences sharedPreferences = getSharedPreferences("sp_volumeValue", MODE_PRIVATE);//私有数据
        SharedPreferences.Editor editor = sharedPreferences.edit();//获取编辑器
        editor.putInt("volumeValue", pbv);
        editor.apply();
    }

    /**
     * The list is stored even when dynamic subscription is off. When it is on, remote users
     * showing on normal or host slots but missing from the list are cleared and their streams
     * muted. Listed users who have no slot but have the camera or microphone open take the first
     * non-playing slot whose role equals the member's role. Their media flags follow the member's
     * open counts, their remote streams are unmuted, and on-stage users also take a free showstage
     * slot.
     */
    public void onDynamicSubscriber(List<Integer> uids){
            this.idsDynamicSubscriber = uids;
            //1.关闭频道所有流(如果当前流没有在idsDynamicSubscriber则主动取消)
            //2.播放频道所有流(如果当前流在idsDynamicSubscriber则主动订阅)

            boolean isDynamicSubscribe = XdyClassEngine.getInstance().isVideoDynamicSubscribe();
            if(isDynamicSubscribe){
                for (PlayerView pv : viewList) {
                    if(pv == null){
                        continue;
                    }

                    if(pv.getUserRole().equals("normal") || pv.getUserRole().equals("host")){

                    }else{
                        continue;
                    }

                    int uid = pv.getUserId();
                    if(uid <= 0){
                        continue;
                    }

                    if((uid != selfUid) && !this.idsDynamicSubscriber.contains(uid)){
                        //关闭未订阅用户的音视频流
                        cancelStream(uid, mChannelId);
                        if ((rtcEngine() != null)) {
                            rtcEngine().muteRemoteAudioStream(UserParam.create(uid), true);
                            rtcEngine().muteRemoteVideoStream(UserParam.create(uid), true);
                        }
                    }
                }

                for(int uid : uids){
                    if(uid == selfUid){
                        continue;
                    }

                    PlayerView playerView = null;
                    for (PlayerView v : viewList) {
                        if (v != null  && v.getUserId() == uid) {
                            playerView = v;
                            break;
                        }
                    }
                    MemberModel member = memberMap.get(uid);
                    RtcModel rtcModel = rtcModelMap.get(uid);

                    if (playerView == null) {
                        //不在播放状态中
                        if(member != null &&(member.getOpenCamera() > 0 || member.getOpenMicrophones() > 0)){//当前用户打开了摄像头或者打开麦克风
                        }else{
                            continue;
                        }
                    } else {
                        continue;
                    }

                    for (PlayerView v : viewList) {
                        if (!v.isPlaying() && v.getUserRole().equals(member.getUserRole())) {
                            playerView = v;

                            int ret = -1;
                            if (playerView.getVideoParentView() != null) {
                                ret = setupVideo(playerView.getVideoParentView(), member.getUid(), (member.getUid() == selfUid), RenderMode.HIDDEN, mChannelId);
                            }
                            if (ret >= 0) {
                                playerView.setSetupVideo(true);
                                playerView.setPlaying(true);
                                playerView.getCardView().setVisibility(View.VISIBLE);
                                playerView.setPlaying(true);
                                // The uid is attached to the slot only when setupVideo succeeded,
                                // while the flags, name and channel below are set in either case.
                                playerView.setUserId(uid);
                            }

                            playerView.setVideoMuted((member.getOpenCamera() <= 0) ? true : false);
                            playerView.setAudioMuted((member.getOpenMicrophones() <= 0) ? true : false);
                            playerView.getNameView().setText(member.getUserName());
                            playerView.setChannelId(mChannelId);
                            //接收音视频
                            rtcEngine().muteRemoteAudioStream(UserParam.create(uid), false);
                            rtcEngine().muteRemoteVideoStream(UserParam.create(uid), false);

                            playerView.setOnlySound((member.getOpenCamera() <= 0) ? true : false);

                            boolean isUp = false;
                            for (UserCell uc : stageCells) {
                                if(uc.nodeId == uid){
                                    isUp = true;
                                }
                            }

                            if(isUp) {//上台处理
                                boolean  stageState = false;
                                for (PlayerView s : viewList) {
                                    if (s.getUserRole().equals("showstage") && s.getUpUserId() == uid) {
                                        stageState = true;
                                    }
                                }
                                if(!stageState) {
                                    PlayerView p = null;
                                    for (PlayerView s : viewList) {
                                        if (s.getUserRole().equals("showstage") && s.getUpUserId() == 0) {
                                            p = s;
                                            break;
                                        }
                                    }

                                    if (p != null) {
                                        playerView.getCardView().setRadius(p.getRadius());
                                        playerView.getCardView().setIsUp(true);
                                        mXdyVideoGridContainer.updateViewLayout(playerView.getCardView(), p.getLayoutParams());
                                        p.setUpUserId(playerView.getUserId());
                                        break;
                                    }
                                }
                            }
                            break;
                        }
                    }
                }
            }
         }

    public void hideLoadingView(){
        showBBKLoading(false);
    }

    /**
     * Runs once until layoutUserView builds a new layout. It clears the hidden slot ids and saved
     * stage layouts, then mutes and unbinds local media, leaves the channel and destroys the
     * engine. For one engine type the engine log file is uploaded in the background, with failures
     * only logged. After event 2004 goes to the page, reset, the stats reset, handler removal and
     * dialog dismissal run even when no engine existed.
     */
    public void handelWebLeaveChannel(){
        if(isOut) return;
        isOut = true;
        hidenViewList = new ArrayList<>();
        goUpLayoutMap.clear();

        XrtcEngine engine = rtcEngine();
        if (engine != null) {
            engine.muteLocalVideoStream(true);
            engine.muteLocalAudioStream(true);

            PlayerView playerView = getPlayerViewByUid(selfUid);
            if (playerView != null) {
                engine.setLocalVideo(playerView.getVideoParentView(), false, RenderMode.HIDDEN, new UserParam(selfUid));
            }
            engine.leaveChannel();
            engine.destroy();
            // The joined flag is cleared only when an engine existed, so without one joinChannel
            // would still treat the activity as joined.
            mJoinChanneled = false;

            if(XrtcEngine.getRtcType() == RtcType.Agora){
                //上传 RTC 日志
                try {
                    File myFile = new File("/storage/emulated/0/com.sanmang.xdyclass/log/agora-rtc.log");
                    if (myFile.exists()) {
                        MediaType MULTIPART_FORM_DATA = MediaType.parse("application/octet-stream");
                        RequestBody requestFile = RequestBody.create(MULTIPART_FORM_DATA, myFile);
                        // The upload is named from the main channel id and the local uid, with a
                        // 10-second connect and 15-second read timeout.
                        String name = mChannelId + "_" + selfUid + "_android.log";
                        MultipartBody multipartBody = new MultipartBody.Builder()
                                .setType(MultipartBody.FORM)
                                .addFormDataPart("avatar", name, requestFile)
                                .build();

                        Request request = new Request.Builder()
                                .url("http://log-upload.example/uploadLog")
                                .post(multipartBody)
                                .build();
                        OkHttpClient.Builder okBuilder = new OkHttpClient.Builder();
                        okBuilder.connectTimeout(10, TimeUnit.SECONDS);
                        okBuilder.readTimeout(15, TimeUnit.SECONDS);
                        OkHttpClient okHttpClient = okBuilder.build();

                        okHttpClient.newCall(request).enqueue(new Callback() {
                            @Override
                            public void onFailure(Call call, IOException e) {
                                Log.d(TAG, "uploadMultiFile() e=" + e);
                            }

                            @Override
                            public void onResponse(Call call, Response response) throws IOException {
                                Log.d(TAG, "uploadMultiFile() response=" + response.body().string());
                            }
                        });
                    }
                }catch (Exception e){

                }
            }

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("uid", selfUid);
            jsonObject.put("action", "退出课堂");
            if(mWebView != null)
                mWebView.native2Js("2004", 0, "本地退出频道", jsonObject);
        }
        reset();
        XDYRTCStatsManager.getInstance().resetLocalManager();

        XDYRTCStatsManager.getInstance().resetRemoteManager();
        removeRtcEventHandler(this);
        exitWebViewDialog();
    }

    private WebViewDialogFragment webViewDialogFragment;

    // 显示广告页
    public void showAdvisoryWindow(JSONObject data) {
        webViewDialogFragment = WebViewDialogFragment.newInstance(data.toJSONString());
        webViewDialogFragment.show(getFragmentManager(),"WebViewDialogFragment");
    }

    // 取消广告页
    private void exitWebViewDialog(){
        if (webViewDialogFragment != null && webViewDialogFragment.getDialog() != null){
            Dialog dialog = webViewDialogFragment.getDialog();
            if (dialog.isShowing()){
                dialog.dismiss();
            }
        }
    }

    /**
     * Finds this process's name by matching its pid among the running processes, returning null
     * for a null context or when no entry matches.
     */
    private String getProcessName(Context context) {
        if (context == null) return null;
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo processInfo : manager.getRunningAppProcesses()) {
            if (processInfo.pid == android.os.Process.myPid()) {
                return processInfo.processName;
            }
        }
        return null;
    }

    /**
     * Keeps the decorated address as mHomeUrl for the first load and for the permission origin
     * check. On API 28 and later, a process other than the app's main one gives the web view its
     * own data directory suffix.
     */
    private void initWebView(String url) {
        this.mHomeUrl = url;
        mWebView = new XdyX5WebView(this, null);
        // 非主进程使用独立的 WebView 数据目录
        if (Build.VERSION.SDK_INT >= 28) {
            String processName = getProcessName(this);
            if (!getPackageName().equals(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }
        mWebView.setWebChromeClient(new WebChromeClient(){
            @TargetApi(21)
            @Override
            public void onPermissionRequest(PermissionRequest request) {
                // only the classroom's own pages (the origin of the url it loads) get the camera and microphone
                Uri home = Uri.parse(mHomeUrl);
                // The host must match ignoring case, and the scheme and port must match exactly. A
                // missing port is -1, so a page at the same host with an explicit port 8443 is
                // denied when the home address names no port.
                Uri origin = request.getOrigin();
                if (home.getHost() != null && home.getHost().equalsIgnoreCase(origin.getHost())
                        && TextUtils.equals(home.getScheme(), origin.getScheme()) && home.getPort() == origin.getPort()) {
                    request.grant(request.getResources());
                } else {
                    request.deny();
                }
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // Returning true commits to answering the callback later: onActivityResult
                // delivers the picked Uri, or clearUploadMessage delivers null.
                mUploadCallBackAboveL = filePathCallback;
                xdyStartActivityForResult();
                return true;
            }

            // Keeps the single-value callback; onActivityResult never delivers a Uri to it, and
            // clearUploadMessage answers it with null.
            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
                mUploadCallBack = valueCallback;
                xdyStartActivityForResult();
            }
        });
        mViewParent.addView(mWebView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        CookieSyncManager.createInstance(this);
        CookieSyncManager.getInstance().sync();
    }

    private ValueCallback mUploadCallBack;
    private ValueCallback mUploadCallBackAboveL;

    /**
     * Answers every waiting chooser callback with null and forgets it, so the web view can open
     * its file chooser again.
     */
    private void clearUploadMessage() {
        if (null != mUploadCallBackAboveL) {
            mUploadCallBackAboveL.onReceiveValue(null);
            mUploadCallBackAboveL = null;

        }
        if (null != mUploadCallBack) {
            mUploadCallBack.onReceiveValue(null);
            mUploadCallBack = null;
        }
    }

    /**
     * Opens a chooser restricted to images under request code 0, which onActivityResult waits for.
     */
    private void xdyStartActivityForResult() {

        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        startActivityForResult(Intent.createChooser(i, getBaseContext().getResources().getString(R.string.select_image)), 0);
    }

    /**
     * 内嵌接口
     *
     * @param action
     * @param data
     */
    public void js2Native(String action, String data) {
        if ("refresh".equals(action)) {
            reset();
        } else if ("quit".equals(action)) {
            if(mWebView.isExplorer){
                try{
                    JSONObject object = JSON.parseObject(data);
                    Log.i(TAG,"浏览器启动"+object);
                    Uri uri = Uri.parse(object.getString("url"));

                    Intent intent = new Intent(Intent.ACTION_VIEW,uri);
                    startActivity(intent);
                    mWebView.isExplorer = false;
                } catch (Exception e){

                }
            }
            reset();

        } else if ("join".equals(action)) {

        }
    }

    /**
     * false gives an immersive full screen with a transparent status bar. true clears the
     * full-screen and translucent flags, keeps layout stable behind the status bar and uses a
     * black navigation bar.
     */
    private void isShowStatusBar(boolean isShow) {
        if (isShow) {
            Window window = this.getWindow();
            View decorView = window.getDecorView();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.setNavigationBarColor(Color.BLACK);
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        } else {

            Window window = this.getWindow();
            View decorView = window.getDecorView();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            int option = View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_FULLSCREEN;

            decorView.setSystemUiVisibility(option | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    /**
     * Uids the page has subscribed to, replaced by onDynamicSubscriber. pushStream and
     * onDynamicSubscriber consult it only while dynamic subscription is on, and reset does not
     * clear it.
     */
    List<Integer> idsDynamicSubscriber = new ArrayList<>();

}
