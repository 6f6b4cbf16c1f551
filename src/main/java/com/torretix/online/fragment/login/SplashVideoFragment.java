/*
 * A splash page that loops a bundled video behind login, register and sound buttons, and opens the
 * login or registration page picked by AppConfig checks. initViews starts a country lookup and
 * starts the video. It then attaches the prepare and completion listeners and shows the consent
 * dialog if no consent is stored. mediaPlayer, captured on prepare, is shared with the sound
 * toggle. restartHandler and restartVideo are shared between the completion listener and onPause.
 * Back needs a second press to exit the process, and a successful login event finishes the host
 * activity.
 */
package com.torretix.online.fragment.login;

import android.annotation.SuppressLint;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.hjq.language.MultiLanguages;
import com.main.torretix.register.RegisterFragment;
import com.torretix.online.CommonApp;
import com.torretix.online.R;
import com.torretix.online.activity.MyXPageActivityReSize;
import com.torretix.online.core.BaseFragment;
import com.torretix.online.core.http.ApiSite;
import com.torretix.online.core.http.callback.ICallback;
import com.torretix.online.event.EventBusBean;
import com.torretix.online.utils.AppConfig;
import com.torretix.online.utils.LoadConfigData;
import com.torretix.online.utils.SettingUtils;
import com.torretix.online.utils.Utils;
import com.torretix.online.utils.XToastUtils;
import com.torretix.online.widget.CustomVideoView;
import com.xuexiang.xaop.annotation.SingleClick;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.core.PageOption;
import com.xuexiang.xpage.enums.CoreAnim;
import com.xuexiang.xui.utils.StatusBarUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.dialog.materialdialog.DialogAction;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;
import com.xuexiang.xutil.common.ClickUtils;
import com.xuexiang.xutil.data.SPUtils;

import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Page(anim = CoreAnim.none, name = "splashVideoPage")
@SuppressLint("NonConstantResourceId")
public class SplashVideoFragment extends BaseFragment implements ClickUtils.OnClick2ExitListener {

    @BindView(R.id.videoview)
    CustomVideoView videoview;
    @BindView(R.id.voice_image)
    ImageView voiceImage;
    @BindView(R.id.video_bg)
    ImageView videoBg;

    /**
     * Set only in the prepare listener and null until then, which is why settingVideoSound returns
     * early on null.
     */
    private MediaPlayer mediaPlayer = null;

    /**
     * Bound to the main looper, so the delayed restart always runs on the UI thread.
     */
    private final Handler restartHandler = new Handler(Looper.getMainLooper());

    /**
     * Null-checked because unbind sets videoview to null, and that can happen before the 5 s delay
     * ends.
     */
    private final Runnable restartVideo = () -> {
        if (videoview != null) videoview.start();
    };

    private void ininVideoData() {
        // Builds an android.resource URI from the fixed package name and the raw resource id, so
        // the video plays from the app's raw resources.
        String resource = "android.resource://com.torretix.online/" + R.raw.video_new_new;
        videoview.setVideoURI(Uri.parse(resource));
        videoview.start();
    }

    private void initVideo() {
        // Volume follows the speaker icon's tag. "voice_no" gives 0, and any other tag, including
        // none, gives full volume, so a mute chosen earlier survives a later prepare.
        videoview.setOnPreparedListener(mp -> {
            mediaPlayer = mp;
            if (!"voice_no".equals(voiceImage.getTag()))//voice_image 是视频开关
                mediaPlayer.setVolume(1f, 1f);
            else
                mediaPlayer.setVolume(0f, 0f);
            // Hides videoBg 400 ms after prepare. The attached-activity check and the catch keep
            // this from failing once the fragment has gone.
            new Handler().postDelayed(() -> {
                try {
                    if (getActivity() != null) {
                        videoBg.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }, 400);
        });

        // Loops the video with a 5 s gap. The restart is posted to the main thread and is
        // cancelled when the fragment pauses.
        videoview.setOnCompletionListener(player -> {
            //播放完成以后的回调
            restartHandler.removeCallbacks(restartVideo);
            // The removeCallbacks just before this keeps at most one restart queued, even if
            // completion fires again.
            restartHandler.postDelayed(restartVideo, TimeUnit.SECONDS.toMillis(5));//延迟5秒播放完成以后的回调

        });
    }

    /**
     * Runs when consent is accepted. It dismisses the dialog, runs several CommonApp initialisers,
     * then stores the consent flag so initViews skips the dialog next time, and loads site
     * configuration last.
     */
    private static void agreePrivacy(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
        dialog.dismiss();
        CommonApp.getInstance().initSentry();
        CommonApp.getInstance().initializeTrueTime();
        CommonApp.getInstance().initUMengAndOther();
        CommonApp.getInstance().initClassRoom();
        SettingUtils.setIsAgreePrivacy(true);
        LoadConfigData.INSTANCE.loadSiteConfig();
    }

    /**
     * Performs the same steps as agreePrivacy, in the same order.
     */
    private static void agreePrivacyOther(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
        dialog.dismiss();
        CommonApp.getInstance().initSentry();
        CommonApp.getInstance().initializeTrueTime();
        CommonApp.getInstance().initUMengAndOther();
        CommonApp.getInstance().initClassRoom();
        SettingUtils.setIsAgreePrivacy(true);
        LoadConfigData.INSTANCE.loadSiteConfig();
    }

    /**
     * Static, so the last looked-up code is shared across fragment instances.
     */
    static String countryCode = "";

    private void loadIPAddress() {
        ApiSite.INSTANCE.getIpAddress(new ICallback() {
            @Override
            public void onError(@NonNull Throwable t) {
                super.onError(t);
            }

            @Override
            public void onSuccess(@NonNull String s) {
                // Reads countryCode, lower-cases it and stores need_show_crm as true only for cn,
                // hk or mo. For example, "HK" becomes "hk" and stores true, while "US" stores
                // false. An empty code returns before writing, so any earlier stored value stays.
                JsonObject json = getJson(s);
                countryCode = json.get("countryCode").getAsString();
                if (TextUtils.isEmpty(countryCode)) return;
                countryCode = countryCode.toLowerCase();
                if (TextUtils.equals("cn", countryCode)
                        || TextUtils.equals("hk", countryCode)
                        || TextUtils.equals("mo", countryCode)) {
                    SPUtils.putBoolean(SPUtils.getDefaultSharedPreferences(), "need_show_crm", true);
                } else {
                    SPUtils.putBoolean(SPUtils.getDefaultSharedPreferences(), "need_show_crm", false);
                }
            }
        });
    }

    private void useEmailLogin() {
        // The campus-top check picks LoginFragment, and everything else gets LoginFragmentOld;
        // either way the page opens in a new MyXPageActivityReSize.
        if (AppConfig.INSTANCE.isCampusTopApp()) {
            PageOption.to(LoginFragment.class).setNewActivity(true, MyXPageActivityReSize.class).open(this);
        } else {
            PageOption.to(LoginFragmentOld.class).setNewActivity(true, MyXPageActivityReSize.class).open(this);
        }
    }

    private void usePhoneLogin() {
        try {
            // Loads the page class by name at run time. If it is not on the classpath, the stack
            // trace is printed and no page opens.
            Class<?> aClass = Class.forName("com.torretix.online.fragment.login.LoginFragmentForCPTop",
                    true, Thread.currentThread().getContextClassLoader());
            PageOption.to(aClass).setNewActivity(true, MyXPageActivityReSize.class).open(this);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getLayoutId() {
        StatusBarUtils.q(getActivity());
        return R.layout.fragment_splash_video_main;
    }

    @Override
    public TitleBar initTitle() {
        return null;
    }

    @Override
    public void initViews() {
        loadIPAddress();
        ininVideoData();
        initVideo();
        // The consent dialog appears only while SettingUtils reports no stored consent, and
        // accepting it runs agreePrivacy.
        if (!SettingUtils.isAgreePrivacy()) {
            Utils.showMyPrivacyDialog(getContext(), SplashVideoFragment::agreePrivacy);
        }
    }

    @OnClick({R.id.bt_login, R.id.voice_image, R.id.bt_register})
    @SingleClick
    public void onClick(View view) {
        // Login and register pause the video before opening another page, and onResume starts it
        // again when this page resumes.
        switch (view.getId()) {
            case R.id.bt_login:
                videoview.pause();
                useEmailLogin();
                break;
            case R.id.bt_register:
                videoview.pause();
                // Stores the string "true" under sp_register_page_frist before any register page
                // is chosen.
                SPUtils.putString(SPUtils.getDefaultSharedPreferences(), "sp_register_page_frist", "true");
                // The first matching AppConfig check picks the target. The first check opens
                // RegisterFragment in a new MyXPageActivityReSize. The CN and adult checks load
                // RegisterAutoFragment by name in the current activity. If none match, only the
                // pause and the stored flag happen.
                if (AppConfig.INSTANCE.isQQEnglishApp()) {
                    PageOption.to(RegisterFragment.class).setNewActivity(true,
                            MyXPageActivityReSize.class).open(this);
                } else if (AppConfig.INSTANCE.isCNApp()) {
                    try {
                        Class<?> aClass = Class.forName("com.main.torretix.register" +
                                        ".RegisterAutoFragment",
                                true, Thread.currentThread().getContextClassLoader());
                        PageOption.to(aClass).open(this);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (AppConfig.INSTANCE.isAdultApp()) {
                    try {
                        Class<?> aClass = Class.forName("com.main.torretix.register" +
                                        ".RegisterAutoFragment",
                                true, Thread.currentThread().getContextClassLoader());
                        PageOption.to(aClass).open(this);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.voice_image:
                settingVideoSound();
                break;
            default:
        }
    }


    @Override
    public void onExit() {
        // Ends the whole process, not just the activity, once the double back press completes.
        System.exit(0);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed here. ClickUtils.exitBy2Click tracks the 2000 ms double-press
        // window and reports back through onRetry or onExit.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ClickUtils.exitBy2Click(2000, this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusBean polling) {
        // Finishes the host activity only when the event is a login result that also succeeded.
        if (polling.isLoginSuccess()) {
            if (polling.isSuccess()) {
                getActivity().finish();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancels any queued 5 s restart; pausing alone would leave it to start the video while
        // the page is paused.
        restartHandler.removeCallbacks(restartVideo);
        if (videoview != null) videoview.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resets the app language through MultiLanguages on every resume.
        MultiLanguages.clearAppLanguage(getContext());
        // Attaches both listeners again, replacing the earlier ones, before playback resumes.
        initVideo();
        if (videoview != null) videoview.start();
    }

    @Override
    public void onRetry() {
        //返回
        XToastUtils.toast(getString(R.string.touch_exit));
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public void settingVideoSound() {
        // Taps before the video is prepared do nothing, not even the icon change.
        if (mediaPlayer == null)
            return;

        // The tag is the mute state that the prepare listener reads, so toggling it here keeps the
        // chosen volume on later prepares.
        if ("voice_no".equals(voiceImage.getTag())) {
            voiceImage.setTag("voice");
            voiceImage.setImageResource(R.drawable.voice);
            mediaPlayer.setVolume(1f, 1f);
        } else {
            voiceImage.setTag("voice_no");
            voiceImage.setImageResource(R.drawable.voice_no);
            mediaPlayer.setVolume(0f, 0f);
        }
    }
}
