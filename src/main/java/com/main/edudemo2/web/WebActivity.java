/*
 * Hosts a WebView portal and turns classroom links into room or class joins. initData takes the
 * start URL from the Intent and configures the WebView. onStart then either loads currentUrl with
 * app headers or, for a room-entry URL, builds a join map. onResume consumes a classroom URL left
 * in SharedPreferences. Each join is staged in pendingJoinExtras or pendingDataUrlParams, and
 * checkPermissions dispatches it at once or after the camera and audio request returns with code
 * 3. File picks return under request code 10000. The back key walks page history and, at its root,
 * exits only on a second press within 2000 ms.
 */
package com.main.edudemo2.web;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.ValueCallback;
import android.webkit.WebBackForwardList;
import android.webkit.WebHistoryItem;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import core.capture.util.CapturePermission;
import core.classroom.callback.JoinRoomCallback;
import core.classroom.callback.RoomNotify;
import core.classroom.client.ClassroomClient;
import core.main.app.config.AppSettings;
import core.main.app.config.AppState;
import core.main.app.config.HttpRequest;
import core.main.app.web.ChromeClient;
import core.main.app.web.DialogOkListener;
import core.main.app.web.ErrorViewClickListener;
import core.main.app.web.MainHandler;
import core.main.app.web.UiHandler;
import core.main.app.web.VersionCheckCallback;
import core.main.app.web.WebClient;
import core.main.app.web.WebLongClickListener;

import com.main.edudemo2.R;
import com.main.edudemo2.base.BaseActivity;
import com.main.classroom.XdyActivity;
import com.pritalio.libclass.XdyClassEngine;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.jessyan.autosize.internal.CancelAdapt;

/**
 * ClassroomClient registers this activity as both room listener and join callback in initData;
 * only onJoinResult and onClassBegin react, while the RoomNotify ping and notify hooks are left
 * empty.
 */
public class WebActivity extends BaseActivity implements RoomNotify, JoinRoomCallback, CancelAdapt {

    @SuppressLint({"HandlerLeak"})
    private final Handler mHandler = new MainHandler(this);

    AlertDialog dialog = null;
    private Context activityContext = null;
    /**
     * Page onStart reloads; set from the Intent's "Url" extra, from the WebView's URL on later
     * starts, and by shouldOverrideUrl for each URL it lets load.
     */
    private String currentUrl = "";
    /**
     * Time in ms of the last back press at the history root, compared in handleBackPress for the
     * 2000 ms double-press exit.
     */
    long lastExitPressTime = 0;

    private WebView webView;

    private View errorView;

    private boolean loadingFlag = false;

    /**
     * File chooser callbacks for one URI and for several; onActivityResult answers at most one of
     * them per result and then clears it, so each is answered once.
     */
    private ValueCallback<Uri> uploadCallback;
    private ValueCallback<Uri[]> uploadCallbackMulti;

    private boolean backNavigating = false;
    private int errorCode = 0;
    private int retryCount = 0;

    private long startTime = 0;
    private long endTime = 0;

    @Override
    public void onRoomNotify() {

    }

    @Override
    public void onPing(int ping) {

    }

    @Override
    public void onJoinResult(int result) {
        // Codes 100, 0, 4007, 4008 and 4110 show nothing; 101 and 5005 both show the
        // wrong-password message; any code not listed shows the network-waiting message.
        switch (result) {
            case 100:
                break;
            case 101:
                //密码错误
                showErrorDialog(WebActivity.this, R.string.checkmeeting_error_5005);

                break;
            case 3001:
                //会议室不存在
                showErrorDialog(WebActivity.this, R.string.checkmeeting_error_3001);
                break;
            case 3002:
                //会议已停用
                showErrorDialog(WebActivity.this, R.string.checkmeeting_error_3002);
                break;
            case 3003:
                //会议已过期
                showErrorDialog(WebActivity.this, R.string.checkmeeting_error_3003);
                break;
            case 4012:
                //老师已在教室
                showErrorDialog(WebActivity.this, R.string.checkmeeting_error_4012);
                break;
            case 4103:
                //人数已满
                showErrorDialog(WebActivity.this, R.string.checkmeeting_error_4103);
                break;
            case 4007:
            case 4008:
                break;
            case 4109:
                //老师没有上课
                showErrorDialog(WebActivity.this, R.string.checkmeeting_error_4109);
                break;
            case 4110:
                break;
            case 5005:
                showErrorDialog(this, R.string.checkmeeting_error_5005);
                break;
            case 0:
                break;
            default:
                //网络不稳定，请重试
                showErrorDialog(WebActivity.this, R.string.WaitingForNetwork);
                break;
        }
    }

    /**
     * The title, message and OK text come from string resources and DialogOkListener handles OK;
     * nothing is shown once the activity is finishing, so no dialog is attached to a window that
     * is going away.
     */
    public void showErrorDialog(Activity mContext, int messageId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle(getString(R.string.remind));
        String message = getString(messageId);
        builder.setMessage(message);
        builder.setPositiveButton(getString(R.string.OK), new DialogOkListener(this));
        if (!isFinishing()) {
            builder.show();
        }
    }

    Handler uiHandler = new UiHandler(this);

    /**
     * Accepts any openable content type and uses request code 10000, the code onActivityResult
     * matches to answer the upload callbacks.
     */
    private void showImageChooser() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("*/*");
        startActivityForResult(Intent.createChooser(i, "Image Chooser"), 10000);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only code 10000 carries a picked file; any other code, such as the capture request 200,
        // passes null to a pending upload callback so the page's file input is not left waiting.
        if (requestCode == 10000) {

            if (null == uploadCallback && null == uploadCallbackMulti) {
                return;
            }

            // A cancelled result or one without data becomes null, which the single-URI callback
            // receives as no file.
            Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();

            if (uploadCallbackMulti != null) {
                handleFileChooserResult(requestCode, resultCode, data);
            } else if (null != uploadCallback) {
                uploadCallback.onReceiveValue(result);
                uploadCallback = null;
            }
        } else {
            if (uploadCallback != null) {
                uploadCallback.onReceiveValue(null);
                uploadCallback = null;
            } else if (uploadCallbackMulti != null) {
                uploadCallbackMulti.onReceiveValue(null);
                uploadCallbackMulti = null;
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.canGoBack()) {
                backNavigating = true;

                // start walks back from the last index while the URL contains either skipped site
                // word; for example, with 5 entries where entry 4 matches and entry 3 does not,
                // end is 4 and start ends at 3, giving a step of -1.
                String url = webView.getUrl().toLowerCase();
                WebBackForwardList webBackForwardList = webView.copyBackForwardList();
                int end = webBackForwardList.getSize() - 1;
                int start = end;
                // 跳过土豆、优酷的历史页面
                while (url.contains("tudou") || url.contains("youku")) {
                    webBackForwardList = webView.copyBackForwardList();
                    WebHistoryItem item = webBackForwardList.getItemAtIndex(--start);
                    url = item.getUrl().toLowerCase();
                    Log.e("url:" + start, url);
                    continue;
                }
                // If no entry was skipped, step back one anyway so an ordinary back still leaves
                // the current page.
                if (end == start) {
                    --start;
                }
                Log.e("url:" + end, start + "");
                // start - end is negative, so this moves back that many entries; the check first
                // lets an out-of-range step be ignored.
                if (webView.canGoBackOrForward(start - end)) {
                    webView.goBackOrForward(start - end);
                }
                return true;
            } else {
                handleBackPress();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * A first press, or one more than 2000 ms after the last, shows a toast and records the time;
     * a second press within 2000 ms finishes this activity and those below it in the task through
     * finishAffinity.
     */
    public void handleBackPress() {
        if (System.currentTimeMillis() - lastExitPressTime > 2000) {
            showMessage(getString(R.string.touch_exit));
            lastExitPressTime = System.currentTimeMillis();
        } else {
            finishAffinity();
            finish();
        }
    }

    private void requestCameraPermissions() {
        checkPermissions(new String[]{"android.permission.CAMERA", "android.permission.RECORD_AUDIO"});
    }

    /**
     * The result of request 200 arrives in onActivityResult, which only clears a pending upload
     * callback for it.
     */
    public void requestCapturePermission() {
        CapturePermission.request(this, 200);
    }


    /**
     * Called from onResume. The stored URL is removed before use, so it is acted on only once; a
     * URL that matches no classroom pattern is dropped.
     */
    void consumePendingUrl() {
        Context ctx = getApplicationContext();
        SharedPreferences sharedPref = ctx.getSharedPreferences("AppConfig", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        String action = sharedPref.getString("classroom_url", "");
        if (action.length() > 0) {
            editor.remove("classroom_url").apply();
            if (action.contains("pclive.xuedianyun.com/pcRelease")
                    || action.contains("pclive.xuedianyun.com/pcBase")
                    || (action.contains("WebAPI/entry/domain/kkyy"))
                    ) {
                WebActivity.this.handleClassUrl(action);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        consumePendingUrl();

    }

    @Override
    protected void onStart() {
        super.onStart();
        // On a later start, the page the WebView is showing wins; on the first start, the URL
        // comes from the Intent, or else from AppState.
        if (currentUrl != null && currentUrl != "") {
            if (webView.getUrl() != null) {
                currentUrl = webView.getUrl();
            }
        } else {
            currentUrl = AppState.getInstance().url;
        }
        if (currentUrl == null) {
            return;
        }
        // Every load sends these headers to mark the Android app and the device model.
        Map<String, String> extraHeaders = new HashMap<>();
        extraHeaders.put("appfrom", "android");
        extraHeaders.put("device", Build.MODEL);
        // A room-entry URL is not loaded. The lowercased path is split, and the value after each
        // key is collected in the order the keys appear; for example
        // /serial/123/username/ann/confuserpwd/x gives 123, ann, x, read back by position as
        // serial, nickname and password.
        if (currentUrl.contains("WebAPI/entry/domain/kkyy")) {
            String[] urlParts = currentUrl.toLowerCase().split("/");
            List meetingParams = new ArrayList();
            // Stopping one segment short of the end keeps urlParts[iPart + 1] in range.
            for (int iPart = 1; iPart < urlParts.length - 1; iPart++) {
                String partLowper = urlParts[iPart];
                if (partLowper.equals("serial") || partLowper.equals("username")
                        || partLowper.equals("confuserpwd")) {
                    meetingParams.add((urlParts[iPart + 1]).trim());
                }
            }

            HashMap meetingMap = new HashMap();
            meetingMap.put("userrole", 2);// 后台角色
            meetingMap.put("host", "global.talk-cloud.net");
            meetingMap.put("port", 80);
            meetingMap.put("serial", paramAt(meetingParams, 0));
            meetingMap.put("nickname", paramAt(meetingParams, 1));
            // A password of 16 or more characters is replaced by a fixed default.
            if (paramAt(meetingParams, 2).length() < 16) {
                meetingMap.put("password", paramAt(meetingParams, 2));
            } else {
                meetingMap.put("password", "123456");
            }
            meetingMap.put("tk_version", "1");
            meetingMap.put("clientType", "2");
            // The join waits for the camera and audio check, and currentUrl then falls back to the
            // URL held by AppState.
            deferJoinWithExtras(meetingMap);
            currentUrl = AppState.getInstance().url;
        } else if (!currentUrl.contains("webchat.7moor.com")) {
            webView.loadUrl(currentUrl, extraHeaders);
        }
    }

    /**
     * Returns an empty string when fewer values were found, so a missing key gives an empty field
     * instead of an exception.
     */
    private static String paramAt(List params, int index) {
        return index < params.size() ? (String) params.get(index) : "";
    }

    /**
     * The version endpoint is queried only on platform 1, and VersionCheckCallback handles the
     * response.
     */
    private void checkVersion() {
        int phoneType = AppSettings.getPlatform();
        if (phoneType == 1) {
            AppSettings.getVersionCode();

            String url = "https://www.school.example/q/api/1/app/version?signature=APP&lang=zh";
            HttpRequest.get(url, new VersionCheckCallback(this));
        }
    }

    /**
     * Room-join map waiting for permissions; at most one of this and pendingDataUrlParams is set,
     * since each defer method clears the other.
     */
    private Map pendingJoinExtras = null;

    private void deferJoinWithExtras(Map extras) {
        pendingJoinExtras = extras;
        pendingDataUrlParams = null;
        requestCameraPermissions();
    }

    /**
     * The data-URL join wins when both are checked, and nothing happens when neither is staged;
     * the staged value stays set after dispatch.
     */
    private void dispatchPendingJoin() {
        if (pendingDataUrlParams != null) {
            joinXdyClass(pendingDataUrlParams);
        } else if (pendingJoinExtras != null) {
            joinRoom(pendingJoinExtras);
        }
    }

    private Map pendingDataUrlParams = null;

    private void deferJoinDataUrl(Map params) {
        pendingDataUrlParams = params;
        pendingJoinExtras = null;
        requestCameraPermissions();
    }

    /**
     * Live-class URLs join through XdyClassEngine with the whole URL as dataUrl; room-entry URLs
     * are parsed as in onStart, but also read an assistant password and a usertype role.
     */
    public void handleClassUrl(String action) {
        if (action.contains("pclive.xuedianyun.com/pcRelease") || action.contains("pclive.xuedianyun.com/pcBase")) {
            XdyClassEngine.getInstance().isInited();
            XdyClassEngine.getInstance().isX5Core();

            HashMap meetingMap = new HashMap();
            //需要处理很多xdy特殊字符
            action = action.replace("#/", "");
            meetingMap.put("dataUrl", action + "&mobileWeb=true");
            deferJoinDataUrl(meetingMap);
        } else if (action.contains("WebAPI/entry/domain/kkyy")) {
            String[] urlParts = action.toLowerCase().split("/");
            List meetingParams = new ArrayList();
            int userType = 2;
            for (int iPart = 1; iPart < urlParts.length - 1; iPart++) {
                String partLowper = urlParts[iPart];
                if (partLowper.equals("serial") || partLowper.equals("username")
                        || partLowper.equals("confuserpwd") || partLowper.equals("assistantpwd")) {
                    meetingParams.add((urlParts[iPart + 1]).trim());
                }
                if (partLowper.equals("usertype")) {
                    // The role defaults to 2 when usertype is absent; a value that is not a number
                    // throws NumberFormatException.
                    userType = Integer.parseInt((urlParts[iPart + 1]).trim());
                }
            }

            HashMap meetingMap = new HashMap();
            meetingMap.put("userrole", userType);// 后台角色
            meetingMap.put("host", "global.talk-cloud.net");
            meetingMap.put("port", 80);
            meetingMap.put("serial", paramAt(meetingParams, 0));
            meetingMap.put("nickname", paramAt(meetingParams, 1));
            if (paramAt(meetingParams, 2).length() < 16) {
                meetingMap.put("password", paramAt(meetingParams, 2));
            } else {
                // Role 4 gets its own default when the password is too long.
                if (userType == 4) {
                    meetingMap.put("password", "567890");
                } else {
                    meetingMap.put("password", "123456");
                }
            }
            meetingMap.put("tk_version", "1");
            meetingMap.put("clientType", "2");
            currentUrl = AppState.getInstance().url;
            deferJoinWithExtras(meetingMap);
        }
    }

    //强制清理并重置Cookie
    private void clearCookies() {
        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // Session cookies and then all cookies are removed, so the next login starts without the
        // old session.
        cookieManager.removeSessionCookie();
        cookieManager.removeAllCookie();
    }

    /**
     * Returns true when the URL was handled here and false after loading it in the WebView with
     * the app headers; an empty URL is swallowed.
     */
    private boolean shouldOverrideUrl(WebView view, String action) {
        String Url = action;
        Map extraHeaders = new HashMap();
        extraHeaders.put("appfrom", "android");
        extraHeaders.put("device", Build.MODEL);
        if (TextUtils.isEmpty(action)) {
            return true;
        }
        // tel: links open the dialer through ACTION_VIEW instead of loading.
        if (action.startsWith("tel:")) {
            Intent mIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(action));
            startActivity(mIntent);
            return true;
        }

        if (action.contains("pclive.xuedianyun.com/pcRelease")
                || action.contains("pclive.xuedianyun.com/pcBase")
                || (action.contains("WebAPI/entry/domain/kkyy"))) {
            handleClassUrl(action);
            return true;
        } else if (action.startsWith("enterroom://")) {
            // The query of AppState's URL, not of the enterroom link, is split into key=value
            // pairs, so "?a=1&b=2" gives {a=1, b=2}; a pair with no '=' throws
            // ArrayIndexOutOfBoundsException.
            currentUrl = AppState.getInstance().url;
            action = AppState.getInstance().url;
            String parameters = action.substring(action.indexOf("?") + 1);
            String[] urlParts = parameters.split("&");
            Map myargs = new HashMap();
            for (String item : urlParts) {
                String[] itemSet = item.split("=");
                myargs.put(itemSet[0], itemSet[1]);
            }
            // With a path key, the raw query string goes to ClassroomClient.joinByParams at once;
            // without one, the map with port 80 waits for permissions.
            if (myargs.containsKey("path")) {
                String path = "http://" + myargs.get("path");
                myargs.put("path", path);

                ClassroomClient.getInstance().joinByParams((Activity) activityContext, parameters);
            } else {
                myargs.put("port", 80);
                deferJoinWithExtras(myargs);
            }
            return true;
        } else if (action.endsWith("/logout/") || action.endsWith("/login/")) {
            clearCookies();
            AppState.logout(AppSettings.getContext());
            Intent intent = new Intent(activityContext, AppState.loginActivityClass);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
            return true;
        } else {
            // currentUrl follows each page the WebView loads, so onStart can reload it.
            currentUrl = action;
            view.loadUrl(Url, extraHeaders);
        }
        return false;
    }

    /**
     * Starts the live class in XdyActivity with the staged dataUrl; activityContext is set in
     * initView.
     */
    private void joinXdyClass(Map params) {
        String action = params.get("dataUrl").toString();
        XdyClassEngine.getInstance().joinClass((Activity) activityContext, XdyActivity.class, action);
    }

    @Override
    public void onClassBegin() {
        Toast.makeText(this, this.getString(R.string.class_started), Toast.LENGTH_LONG).show();
    }

    final int flags = 0;


    /**
     * Collects every ClipData URI for a multi-select, but a non-null data string then replaces
     * that array with its single URI. A cancelled result hands null, and the callback is cleared
     * so it is answered only once.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void handleFileChooserResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 10000 && uploadCallbackMulti != null) {
            Uri[] results = null;
            if (resultCode == RESULT_OK && data != null) {
                String dataString = data.getDataString();
                ClipData clipData = data.getClipData();
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                if (dataString != null)
                    results = new Uri[]{Uri.parse(dataString)};
            }
            uploadCallbackMulti.onReceiveValue(results);
            uploadCallbackMulti = null;
        }
    }

    /**
     * initData reads webView, which is looked up here, and the capture permission is requested as
     * soon as the layout is set.
     */
    @Override
    public void initView() {
        setContentView(R.layout.activity_web);  //设置页面布局
        requestCapturePermission();
        webView = (WebView) findViewById(R.id.webView1); //获取webView控件
        errorView = findViewById(R.id.h5_error2);
        errorView.setOnClickListener(new ErrorViewClickListener(this));


        activityContext = this;

        webView.setOnLongClickListener(new WebLongClickListener(this));
    }

    /**
     * The WebView gets JavaScript, DOM storage, file and content access and an 8 MB app cache in
     * the app cache directory; WebClient and ChromeClient then receive this activity.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        currentUrl = getIntent().getStringExtra("Url");
        ClassroomClient.getInstance().register(this, this);

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setSupportMultipleWindows(true);
        settings.setAllowContentAccess(true);

        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // 开启 localStorage (本地存储)
        settings.setDomStorageEnabled(true);
        // 开启 Application Caches 功能
        settings.setAppCacheMaxSize(8 * 1024 * 1024);//缓存最多可以有8M
        settings.setAppCachePath(getApplicationContext().getCacheDir().getAbsolutePath());
        settings.setAllowFileAccess(true);
        // 启用缓存
        settings.setAppCacheEnabled(true);

        Map extraHeaders = new HashMap();
        extraHeaders.put("appfrom", "android");
        extraHeaders.put("device", Build.MODEL);
        webView.setWebViewClient(new WebClient(this));

        webView.setWebChromeClient(new ChromeClient(this, settings));
    }

    private void joinRoom(Map extras) {
        ClassroomClient.getInstance().joinRoom((Activity) activityContext, extras);
    }

    /**
     * 检查摄像头和录音权限，缺少时申请，已全部拥有时继续进入教室
     *
     * @param permissions 传入的权限数组（固定检查摄像头和录音权限）
     * @return 始终返回true
     */
    public boolean checkPermissions(String[] permissions) {
        // Before API 23 permissions are granted at install, so the join is dispatched at once.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> permissionsList = new ArrayList<>();
            if (checkSelfPermission("android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED
                    && android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                permissionsList.add("android.permission.CAMERA");
            }
            if (checkSelfPermission("android.permission.RECORD_AUDIO") != PackageManager.PERMISSION_GRANTED
                    && android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                permissionsList.add("android.permission.RECORD_AUDIO");
            }

            int sizeRequest = permissionsList.size();
            String[] permiss = (String[]) permissionsList.toArray(new String[sizeRequest]);
            // Only missing permissions are requested, under code 3; when none are missing, the
            // join goes ahead at once.
            if (sizeRequest > 0 && null != permiss[0]) {
                requestPermissions(permiss, 3);
            } else if (sizeRequest == 0) {
                dispatchPendingJoin();
            }
        } else {
            dispatchPendingJoin();
        }
        return true;
    }

    /**
     * Uses the long version code from API 28 on and the int versionCode before that; 0 is returned
     * when the package lookup fails. Flag 1 is PackageManager.GET_ACTIVITIES.
     */
    protected static Long getAppVersionCode(Context context) {
        Long appVersionCode = 0L;
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 1);
            if (Build.VERSION.SDK_INT >= 28) {
                appVersionCode = packageInfo.getLongVersionCode();
            } else {
                appVersionCode = Long.valueOf(packageInfo.versionCode);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (NoSuchMethodError e) {
            e.printStackTrace();
        }

        return appVersionCode;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // grantResults is not read, so the staged join is dispatched even if a permission was
        // denied.
        if (requestCode == 3) {
            dispatchPendingJoin();
        }
    }
}
