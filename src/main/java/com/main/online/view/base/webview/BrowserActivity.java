/*
 * Shows a web page through a Sonic session in a WebView or, when started with the
 * "enter_classroom" marker, reads a stored classroom link and joins a live class instead. onCreate
 * checks the intent extras and then takes one of these two paths. Both join routes store their
 * parameters in pendingUrlParams or pendingParams and ask for camera and microphone access.
 * joinPendingClass runs after the prompt is answered, or at once when nothing needs asking. The
 * state field counts resumes after a join so that coming back from the class closes this activity,
 * and onJoinResult turns room join error codes into dialogs.
 */
package com.main.online.view.base.webview;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.Toast;

import app.main.online.util.ActivityHelper;
import app.main.online.util.LogUtil;
import app.main.online.view.base.browser.BrowserSonicRuntime;
import app.main.online.view.base.browser.BrowserSonicSessionClient;
import app.main.online.view.base.browser.BrowserWebChromeClient;
import app.main.online.view.base.browser.BrowserWebViewClient;
import app.main.online.view.base.browser.DialogOkListener;
import app.main.online.view.base.browser.RetryClickListener;
import app.main.online.view.base.browser.SonicJavaScriptInterface;
import app.room.callback.RoomEventListener;
import app.room.callback.RoomJoinListener;
import app.room.client.ClassroomClient;

import com.main.classroom.XdyActivity;
import com.main.online.view.base.TitleBar;
import com.torretix.online.R;
import com.tencent.sonic.sdk.SonicConfig;
import com.tencent.sonic.sdk.SonicEngine;
import com.tencent.sonic.sdk.SonicSession;
import com.tencent.sonic.sdk.SonicSessionConfig;
import com.pritalio.libclass.XdyClassEngine;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.jessyan.autosize.internal.CancelAdapt;

/**
 * Implements both room listener interfaces so that ClassroomClient callbacks, registered in
 * startBrowserJoin, arrive on this activity.
 */
public class BrowserActivity extends Activity implements RoomJoinListener, RoomEventListener, CancelAdapt {
    /**
     * Set to this only after the extras check in onCreate; joinXdyClass and startBrowserJoin cast
     * it to Activity, so they need onCreate to have passed that point.
     */
    public Context context = null;

    public View errorView;
    public WebView webView;
    public SonicSession sonicSession;
    public boolean ready = false;

    /**
     * Takes values 0 to 2 and is changed only in onCreate (set to joined) and onResume (advanced
     * once); the browser path leaves it at 0, so onResume never closes that path.
     */
    public int state = 0;
    public final int STATE_INIT = 0;
    private final int STATE_JOINED = 1;
    private final int STATE_CLOSED = 2;

    /**
     * startWebJoin and startParamJoin each set one of these and clear the other, so at most one is
     * non-null when joinPendingClass reads them.
     */
    public Map pendingParams = null;
    public Map pendingUrlParams = null;

    /**
     * The stored link is used once: an empty default means no link, and a found link is removed
     * before matching, so a link that matches none of the markers is still discarded.
     */
    public void consumeClassroomUrl() {
        SharedPreferences preferences = getApplicationContext().getSharedPreferences("AppConfig", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        String classroomUrl = preferences.getString("classroom_url", "");
        if(classroomUrl.length()>0){
            editor.remove("classroom_url").apply();
            if( classroomUrl.contains("pclive.xuedianyun.com/pcRelease") || classroomUrl.contains("pclive.xuedianyun.com/pcBase") || classroomUrl.contains("WebAPI/entry/domain/kkyy")){
                openClassroomUrl(classroomUrl);
            }
        }
    }

    /**
     * pendingUrlParams wins if both are set; if neither is set, nothing happens.
     */
    public final void joinPendingClass() {
        if ( pendingUrlParams != null ) {
            joinXdyClass(pendingUrlParams);
        } else if ( pendingParams != null ) {
            startBrowserJoin(pendingParams);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState ) {
        super.onCreate(savedInstanceState );

        // 获取 Intent参数
        Intent intent = getIntent();
        String url = intent.getStringExtra("param_url");
        String title = intent.getStringExtra("param_title");
        ActivityHelper.register(this, BrowserActivity.class);
        int mode = intent.getIntExtra("param_mode", -1);
        // Without a url or with mode missing (default -1) the activity closes, and the return is
        // needed because finish does not stop the rest of onCreate.
        if ( TextUtils.isEmpty(url) || -1 == mode) {
            finish();
            return;
        }

        context = this;

        // 硬件加速
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);

        // The classroom path returns before setContentView, so no layout is shown and webView and
        // sonicSession stay null; onDestroy checks for that null.
        if ("enter_classroom".equals(url)) {
            state = STATE_JOINED;
            consumeClassroomUrl();
            return;
        }

        // 判断SonicEngine是否创建
        if (!SonicEngine.isGetInstanceAllowed()) {
            SonicEngine.createInstance(new BrowserSonicRuntime(getApplication()), new SonicConfig.Builder().build());
        }

        LogUtil.log(SonicEngine.getInstance().isSonicAvailable() + "");

        // 创建 SonicSession对象
        sonicSession = SonicEngine.getInstance().createSession(url, new SonicSessionConfig.Builder().build());

        // 设置sonicSession
        BrowserSonicSessionClient sonicClient;
        if ( null != sonicSession ) {
            sonicClient = new BrowserSonicSessionClient();
            sonicSession.bindClient(sonicClient);
        } else {
            // A session that cannot be created ends onCreate with an error instead of falling back
            // to a plain WebView load.
            throw new UnknownError("create session fail!");
        }

        // 设置webview
        setContentView(R.layout.act_browser);

        webView = findViewById(R.id.webview);

        errorView = findViewById(R.id.h5_error);
        errorView.setOnClickListener(createRetryListener());

        TitleBar mTitleBar = findViewById(R.id.title_bar);

        ProgressBar mProgressBar = findViewById(R.id.progressBar);
        if ( !TextUtils.isEmpty(title) ) {
            mTitleBar.setTitle(title);
        }

        webView.setWebViewClient(new BrowserWebViewClient(this, title, mTitleBar ));
        webView.setWebChromeClient( new BrowserWebChromeClient(this, mProgressBar));

        // 将初始化时设置的url参数告诉页面JS
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Removes the interface that older WebView versions register under this name, so page
        // scripts can reach only the "sonic" bridge added below.
        webView.removeJavascriptInterface("searchBoxJavaBridge_");

        // The load timestamp is put into the intent before the intent is handed to the script
        // interface, so page scripts can read it.
        intent.putExtra("loadUrlTime", System.currentTimeMillis());
        webView.addJavascriptInterface(new SonicJavaScriptInterface( sonicClient, intent), "sonic");

        webSettings.setAllowContentAccess(true);

        //开启数据库支持
        webSettings.setDatabaseEnabled(true);

        //启用DOM存储
        webSettings.setDomStorageEnabled(true);

        //启用网页缓存
        webSettings.setAppCacheEnabled(true);

        //禁用自动密码填充
        webSettings.setSavePassword(false);

        //禁用自动表单数据填充
        webSettings.setSaveFormData(false);

        //启用广角缩放
        webSettings.setUseWideViewPort(true);

        //宽屏支持
        webSettings.setLoadWithOverviewMode(true);

        webSettings.setDomStorageEnabled(true);

        //应用缓存的最大尺寸
        webSettings.setAppCacheMaxSize(8 * 1024 * 1024);

        //应用缓存路径
        webSettings.setAppCachePath(getApplicationContext().getCacheDir().getAbsolutePath());

        //访问权限
        webSettings.setAllowFileAccess(true);

        //应用缓存
        webSettings.setAppCacheEnabled(true);

        // Binding and clientReady come after every setting so that the session loads the page with
        // the finished configuration.
        sonicClient.bindWebView(webView);
        sonicClient.clientReady();
    }

    @Override
    public void onDestroy() {
        //释放SonicSession
        if( null != sonicSession ) {
            sonicSession.destroy();
            sonicSession = null;
        }

        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // On the classroom path onCreate sets state to 1 and the first onResume raises it to 2.
        // The next resume, after returning from the class screen, finds 2 and finishes.
        if ( state >= STATE_CLOSED ) {
            finish();
        }
        if ( state == STATE_JOINED ) {
            state++;
        }
    }

    public final void startBrowserJoin(Map params) {
        // This activity is both the join and event listener, so the outcome comes back through
        // onJoinResult.
        ClassroomClient.getInstance().registerListeners(this, this);
        ClassroomClient.getInstance().joinClassroom((Activity)context, params);
    }

    public final View.OnClickListener createRetryListener() {
        return new RetryClickListener(this);
    }

    public final void joinXdyClass(Map params) {
        // Requires a "dataUrl" entry, which openClassroomUrl puts in on its first branch.
        XdyClassEngine.getInstance().joinClass((Activity) context, XdyActivity.class, params.get("dataUrl").toString());
    }

    public void openClassroomUrl(String url) {
        Map params = null;
        // The link is rewritten before joining, for example "x/#/?id=7" becomes
        // "x/?id=7&mobileWeb=true".
        if ( url.contains("pclive.xuedianyun.com/pcRelease") || url.contains("pclive.xuedianyun.com/pcBase") ) {
            XdyClassEngine engine = XdyClassEngine.getInstance();
            boolean isInit = engine.isInited();
            boolean isX5 = engine.isX5Core();
            params = new HashMap();
            url = url.replace("#/", "");
            url = url + "&mobileWeb=true";
            params.put("dataUrl", url);
            startWebJoin(params);
            return;
        }
        if ( url.contains("WebAPI/entry/domain/kkyy") ) {
            // 取路径中 serial、username、confuserpwd 之后的一段
            String[] items = url.toLowerCase().split("/");
            List listUrl = new ArrayList();
            for ( int i = 1; i < items.length - 1; i++ ) {
                if ( items[i].equals("serial") || items[i].equals("username") || items[i].equals("confuserpwd") ) {
                    listUrl.add(items[i + 1].trim());
                }
            }
            while (listUrl.size() < 3) listUrl.add("");
            params = new HashMap();
            params.put("userrole", 2);
            params.put("host", "global.talk-cloud.net");
            params.put("port", 80);
            params.put("serial", listUrl.get(0));
            params.put("nickname", listUrl.get(1));
            String pwd = (String)listUrl.get(2);
            // A password shorter than 16 characters is passed on unchanged; a longer one is
            // replaced with a fixed value.
            if (pwd.length()<16) {
                params.put("password",pwd);
            } else {
                params.put("password","123456");
            }
            params.put("tk_version", "1");
            params.put("clientType", "2");
            startParamJoin(params);
            return;
        }
    }

    public final void startWebJoin(Map params) {
        pendingUrlParams = params;
        pendingParams = null;
        requestClassPermissions();
    }

    public final void requestClassPermissions() {
        // The array is passed on, but checkAndRequestPermissions checks camera and microphone by
        // name itself.
        String[] necessaryPermissions = new String[]{"android.permission.CAMERA", "android.permission.RECORD_AUDIO"};
        checkAndRequestPermissions(necessaryPermissions);
    }

    @Override
    public void onClassBegin() {
        Toast.makeText(this, getString(R.string.class_started), Toast.LENGTH_LONG).show();
    }

    public final void startParamJoin(Map params) {
        pendingParams = params;
        pendingUrlParams = null;
        requestClassPermissions();
    }

    /**
     * On API 23 and later only the permissions not yet granted (checkSelfPermission not 0) are
     * requested, with code 3, and the join waits for onRequestPermissionsResult. When none are
     * missing it joins at once. Below API 23 permissions are granted at install, so it joins
     * directly. It returns true on every path.
     */
    public boolean checkAndRequestPermissions(String[] permissions) {
        if (Build.VERSION.SDK_INT >= 23) {
            ArrayList<String> requestPermissionList = new ArrayList();
            if (this.checkSelfPermission("android.permission.CAMERA") != 0 && Build.VERSION.SDK_INT >= 23) {
                requestPermissionList.add("android.permission.CAMERA");
            }
            if (this.checkSelfPermission("android.permission.RECORD_AUDIO") != 0 && Build.VERSION.SDK_INT >= 23) {
                requestPermissionList.add("android.permission.RECORD_AUDIO");
            }
            int count = requestPermissionList.size();
            String[] requestPermissions = (String[]) requestPermissionList.toArray(new String[count]);
            if (count > 0 && requestPermissions[0] != null) {
                this.requestPermissions(requestPermissions, 3);
            } else {
                if (count == 0) {
                    joinPendingClass();
                }
            }
        } else {
            joinPendingClass();
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // the pending join goes on once the camera and microphone prompt (request code 3) is answered
        if (requestCode == 3) {
            // grantResults is not read, so the join goes ahead whether or not the user allowed
            // access.
            joinPendingClass();
        }
    }

    /**
     * Uses the given activity for the dialog but this activity for strings and as the listener's
     * target.
     */
    public void showErrorDialog(Activity context, int msgId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(this.getString(R.string.remind));
        builder.setMessage(this.getString(msgId));
        builder.setPositiveButton(this.getString(R.string.OK), new DialogOkListener(this));
        builder.show();
    }

    @Override
    public void onJoinResult(int error) {
        // Code 0 and codes 100, 4007, 4008 and 4110 show nothing; 101 and 5005 share one message;
        // any code not listed shows the network waiting message.
        switch (error) {
            case 0:
            {
                break;
            }
            case 101:
            case 5005: {
                showErrorDialog(this, R.string.checkmeeting_error_5005);
                break;
            }
            case 3001: {
                showErrorDialog(this, R.string.checkmeeting_error_3001);
                break;
            }
            case 4109: {
                showErrorDialog(this, R.string.checkmeeting_error_4109);
                break;
            }
            case 3002: {
                showErrorDialog(this, R.string.checkmeeting_error_3002);
                break;
            }
            case 3003: {
                showErrorDialog(this, R.string.checkmeeting_error_3003);
                break;
            }
            case 4103: {
                showErrorDialog(this, R.string.checkmeeting_error_4103);
                break;
            }
            case 4012: {
                showErrorDialog(this, R.string.checkmeeting_error_4012);
                break;
            }
            case 100:
            case 4007:
            case 4008:
            case 4110: {
                break;
            }
            default: {
                showErrorDialog(this, R.string.WaitingForNetwork);
                break;
            }
        }
    }

    /**
     * Left empty: the listener interface requires these callbacks, but this activity does nothing
     * when a class ends or the room state changes.
     */
    @Override
    public void onClassEnd() {
    }

    @Override
    public void onRoomStateChanged(int progress) {
    }
}
