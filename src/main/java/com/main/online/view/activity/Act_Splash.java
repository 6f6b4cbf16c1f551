/*
 * Shows a full-screen splash with the app version, starts statistics and shared setup, then reads
 * any launching link before a 100 ms timer hands off to the login page or the web page. A link
 * marked for token login decodes a nested address, takes its id and token and saves them through
 * LoginManager. A link marked for entering a room may log in the same way and also stores a
 * classroom address, opening the classroom when no usable login address came with it. resumeState
 * links these paths: while a classroom entry is pending, navigation is held back until the
 * activity resumes again.
 */
package com.main.online.view.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.Uri;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import app.lib.account.login.LoginManager;
import app.lib.common.handler.splash.SplashTimerConsumer;
import app.lib.common.service.StartupService;
import app.lib.common.util.AppUtil;
import app.lib.common.util.ClassroomManager;
import app.lib.common.util.InitUtil;
import app.lib.common.util.LogUtil;

import com.main.edudemo2.web.WebActivity;
import com.main.online.view.absActivity.BaseActivity;
import com.torretix.online.R;
import com.tencent.stat.MtaSDkException;
import com.tencent.stat.StatService;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.concurrent.TimeUnit;

import me.jessyan.autosize.internal.CancelAdapt;

/**
 * description ：引导页
 */
public class Act_Splash extends BaseActivity implements CancelAdapt {

    /**
     * 外部链接中表示通过token自动登录的标识
     */
    public static String LOGIN_WITH_TOKEN = "login_with_token";

    /**
     * 外部链接中表示进入教室的标识
     * url_login_mobile : 经过URLEncoder转化过的token地址
     * url_enterroom ： 经过URLEncoder转化过的直播地址
     */
    public static String ENTER_ROOM = "enterroom";

    //恢复状态，0正常，1是请求中，2，直接进入主页面（处理过了）
    public int resumeState = 0;

    /**
     * Delegates to navigateAfterSplash, so the resumeState gate applies to this caller too.
     */
    public static void navigate(Act_Splash splash) {
        splash.navigateAfterSplash();
    }

    @Override
    public void initContent() {
        //全屏
        Window window = getWindow();

        // The flag is set before setContentView, so the splash layout is drawn without the status
        // bar.
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.act_splash);
        TextView  tv = findViewById(R.id.tv_app_version);
        tv.setText("V"+ AppUtil.getVersionName(this));
        tv.setVisibility(View.VISIBLE);

        // Statistics start first, then InitUtil and ClassroomManager setup, all before
        // initPresenter reads the launching link.
        initStatistics();

        InitUtil.init(Act_Splash.this);


        initListeners2();
        ClassroomManager.getInstance().init();

    }

    @Override
    public Resources getResources() {
        // Every resource lookup made through this activity returns the base class's localized
        // resources instead of the default ones.
        return super.getLocalizedResources();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A value of 2 resets to 0 and navigates. A value of 1 only becomes 2, so the resume that
        // follows entering the classroom waits, and the next resume navigates.
        if (resumeState >= 2) {
            resumeState = 0;
            navigateAfterSplash();
        } else if(resumeState == 1) {
            resumeState ++;
        }
    }

    @Override
    public void initListeners() {

    }

    public final void initListeners2() {

    }

    @Override
    public void initPresenter() {
        // The link is read before the timer starts, so checkClassroomUrl can set resumeState
        // before the delayed navigation runs.
        handleIntentData();
        startDelayedJump();
    }

    /**
     * 初始化应用统计
     */
    public final void initStatistics() {
        try {
            StatService.startStatService(this, "YOUR_MTA_APP_KEY", "3.4.7");
            LogUtil.log("MTA","MTA初始化成功");
        } catch (MtaSDkException e) {
            LogUtil.log("MTA","MTA初始化失败" + e);
        }
    }

    /**
     * ================外界启动处理=====================
     */


    public void handleIntentData() {
        Uri data = getIntent().getData();
        if (data == null) {
            return;
        }
        String url = data.toString();
        // The marker may appear anywhere in the full link text. The token marker is checked first,
        // so a link holding both markers takes only the token branch.
        if (url.indexOf(LOGIN_WITH_TOKEN) != -1) {
            String url_login_mobile = "";
            try {
                url_login_mobile = data.getQueryParameter("url_login_mobile");
                if (url_login_mobile != null) {
                    // A missing parameter stays null, and loginWithUrl then returns without
                    // logging in.
                    url_login_mobile = URLDecoder.decode(url_login_mobile, "UTF-8");
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                url_login_mobile = "";
            }
            loginWithUrl(url_login_mobile);
        } else if (url.indexOf(ENTER_ROOM) != -1) {
            try {
                //解析，用来自动登录
                String url_login_mobile = data.getQueryParameter("url_login_mobile");

                //进入教室的参数
                String urlEncode = data.getQueryParameter("url_enterroom");
                // Only a login address longer than 3 characters is decoded and used. For example,
                // "abc" is ignored and treated as absent.
                if (url_login_mobile != null && url_login_mobile.length()>3) {
                    url_login_mobile = URLDecoder.decode(url_login_mobile,"UTF-8");
                    loginWithUrl(url_login_mobile);
                }
                if (urlEncode != null && urlEncode.length() > 0) {
                    String classroomUrl = URLDecoder.decode(urlEncode, "UTF-8");
                    //保存入教室参数
                    ClassroomManager.getInstance().setClassroomUrl(classroomUrl);
                    //没有有效的登录地址时，检查已保存的教室地址
                    if (url_login_mobile == null || url_login_mobile.length() <= 3) {
                        checkClassroomUrl();
                    }

                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }
    public void checkClassroomUrl() {
        //检查已保存的教室地址，符合条件则进课室
        SharedPreferences sp = getApplicationContext().getSharedPreferences("AppConfig",Activity.MODE_PRIVATE);
        sp.edit();

        // An empty default means no saved address, and nothing happens.
        String sessionId = sp.getString("classroom_url", "");
        if (sessionId.length() > 0) {
            if (sessionId.contains("pclive.xuedianyun.com/pcRelease") ||
                    sessionId.contains("pclive.xuedianyun.com/pcBase") ||
                    sessionId.contains("WebAPI/entry/domain/kkyy")) {
                // Setting 1 makes navigateAfterSplash return early until onResume moves the state
                // through 2 back to 0.
                resumeState = 1;
                ClassroomManager.getInstance().enterClassroom(this, "enter_classroom", "", 1);
            }
        }
    }

    public final void navigateAfterSplash() {
        // Any nonzero state means a classroom entry is pending, so the timer's call does nothing.
        if(resumeState != 0){
            return;
        }

        //判断是否已登录，否跳转到登录页，是则去课程学习Activity
        if (LoginManager.isLoggedIn()) {


            // A logged-in user's session is refreshed before the web page opens.
            LoginManager.getInstance().refresh();

            AppUtil.startActivity(Act_Splash.this, WebActivity.class);

        } else {
            // The startup service prepares login before the login screen is shown.
            StartupService.getInstance().prepareLogin();


            AppUtil.startActivity(Act_Splash.this, Act_Login.class);
        }
    }

    /**
     * 延时100毫秒后跳转
     */
    @SuppressLint("CheckResult")
    public final void startDelayedJump() {



        // After 100 ms the tick is delivered on the main thread to SplashTimerConsumer, which gets
        // this activity. The returned subscription is not kept, which is why CheckResult is
        // suppressed.
        io.reactivex.Observable.timer(100L, TimeUnit.MILLISECONDS)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new SplashTimerConsumer(this));
    }

    /**
     * =========登录逻辑操作=========
     */


    /**
     * 从地址中解析token和id并登录
     */
    public final void loginWithUrl(String url_login_mobile) {
        if (url_login_mobile == null) {
            return;
        }

        try {
            Uri uri = Uri.parse(url_login_mobile);
            // A missing or non-numeric id throws here, and the catch ends the method without
            // saving a login.
            int appId = Integer.parseInt(uri.getQueryParameter("id"));
            String token = uri.getQueryParameter("token");

            loginWithToken(token,url_login_mobile,appId);
        } catch (Exception e) {
        }
    }

    public final void loginWithToken(String token,String url,int id) {
        // Only the token, the full login address and the id are stored. The other four text fields
        // are saved as empty strings, and refresh then runs with the new values.
        LoginManager.saveLoginInfo(token, "",  "", "","",
                url,
                id,
                this);
        LoginManager.getInstance().refresh();

    }


}
