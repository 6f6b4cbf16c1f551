/*
 * Sets up a WebView that loads the wei_qi page from the room's web server, exposes a JavaScript
 * bridge to it, and relays room messages into the page. Messages stored in MSGMAP are replayed to
 * the page when onPageFinished fires. openWeiQi publishes or deletes the "WeiQi" room message, and
 * closing also blanks and drops the stored WebView. All state is static and shared by every
 * caller; reset clears the flags and the message buffer but leaves the stored WebView and Activity
 * in place.
 */
package com.zalnotra.viewutils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.pm.ApplicationInfo;
import android.net.http.SslError;
import android.view.KeyEvent;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.talmeno.manage.RoomPubMsgToIdUtil;
import com.talmeno.utils.GoogleUtil;
import com.zalnotra.R;
import com.zalnotra.room.RoomClient;
import com.zalnotra.room.RoomSession;
import com.zalnotra.tools.TKToast;
import com.zalnotra.tools.Tools;
import com.zalnotra.utils.TKUserUtil;
import com.zalnotra.utils.WeiQiAndroidToJsUtil;
import com.velmeren.room.TKRoomManager;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Static-only holder, so a second onWebInit call replaces the WebView and Activity that openWeiQi
 * and showDialog use.
 */
public class WeiQiWebViewUtil {

    /**
     * Set by onWebInit and cleared by openWeiQi(false); null means there is no page to blank.
     */
    private static WebView mWb;
    /**
     * Kept after closing; only showDialog reads it, and it checks that the activity is still alive
     * first.
     */
    private static Activity mActivity;
    public static boolean WEIQISHOESTATE = false;
    /**
     * Set true in onPageFinished and back to false only by reset.
     */
    public static boolean WEBVIEWPAGEFINSH = false;//网页加载完成
    /**
     * Buffered messages keyed by name; onPageFinished sends each value's toString() to the page,
     * so values must be non-null.
     */
    public static Map<String, Object> MSGMAP = new HashMap<>();

    /**
     * Stores the WebView and Activity, configures the settings, and installs the alert and page
     * clients before calling loadUrl, so the first page-finished and SSL events reach them.
     */
    @SuppressLint("JavascriptInterface")
    public static void onWebInit(Activity activity, WebView wv) {
        mWb = wv;
        mActivity = activity;
        WebSettings settings = wv.getSettings();
        // 设置能够解析Javascript
        settings.setJavaScriptEnabled(true);
        //可以访问File协议的文件
        settings.setAllowFileAccess(!GoogleUtil.isGooglePacket);
        //是否允许通过 file url 加载的 Javascript 读取其他的本地文件
        settings.setAllowUniversalAccessFromFileURLs(false);
        // Remote debugging of page content is turned on only when the app is built with
        // FLAG_DEBUGGABLE.
        WebView.setWebContentsDebuggingEnabled(
                (activity.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        settings.setBuiltInZoomControls(false); // 不显示缩放按钮
        settings.setBlockNetworkImage(false); // 不阻止加载网络图片
        // 设置如果地址栏添加新的窗口,也能继续在主窗口运行
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setBlockNetworkLoads(false);
        settings.setDomStorageEnabled(true);
        //注册js接口
        wv.addJavascriptInterface(new WeiQiAndroidToJsUtil(activity, wv), "JSWhitePadInterface");
        wv.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                // JS alerts also appear as a toast; the superclass result is then returned,
                // leaving the default handling in place.
                TKToast.showToast(activity.getApplicationContext(), message);
                return super.onJsAlert(view, url, message, result);
            }
        });

        wv.setWebViewClient(new WebViewClient() {
            public void onPageFinished(WebView view, String url) {
                // 页面加载完成后把缓存的消息发送给js
                super.onPageFinished(view, url);
                WEBVIEWPAGEFINSH = true;
                // Replays every buffered entry without removing it, so a later page load sends all
                // of them again.
                Iterator iter = MSGMAP.keySet().iterator();
                while (iter.hasNext()) {
                    String key = (String) iter.next();
                    String msg = MSGMAP.get(key).toString();
                    // Keys containing WeiQi_playId_ are all sent under the single name WeiQi_play;
                    // any other key is sent under its own name.
                    if (key.contains("WeiQi_playId_")) {
                        WeiQiAndroidToJsUtil.remoteMsg(msg, "WeiQi_play", true);
                    } else {
                        WeiQiAndroidToJsUtil.remoteMsg(msg, key, true);
                    }

                }
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError error) {
                // The load is cancelled before anything else, so the page does not proceed past a
                // certificate error; the dialog that follows only informs the user.
                handler.cancel();
                // Skips the dialog when the activity can no longer host one; the load stays
                // cancelled either way.
                if (activity == null || activity.isFinishing() || activity.isDestroyed() || activity.getWindow() == null) {
                    return;
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                final AlertDialog dialog = builder
                        .setTitle(activity.getString(R.string.ssl_error))
                        .setMessage(activity.getResources().getString(R.string.ssl_fail))
                        .setPositiveButton(activity.getResources().getString(R.string.ssl_continue), (dialogInterface, i) -> dialogInterface.dismiss())
                        .setOnKeyListener((dialog1, keyCode, event) -> {
                            // Releasing the back key dismisses the dialog and consumes the event;
                            // the key-down event is left unhandled.
                            if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                                dialog1.dismiss();
                                return true;
                            }
                            return false;
                        })
                        .create();
                dialog.show();
            }
        });
        // Each call builds a fresh URL; see weiQiUrl.
        wv.loadUrl(weiQiUrl());
    }

    /**
     * Sends either a publish or a delete for the WeiQi message; the target is getToExauditor()
     * once RoomSession.isClassBegin is true, otherwise this user's own peer id.
     */
    public static void openWeiQi(boolean open) {
        if (open) {
            TKRoomManager.getInstance().pubMsg("WeiQi", "WeiQi", RoomSession.isClassBegin ? RoomPubMsgToIdUtil.getInstance().getToExauditor() : TKUserUtil.mySelf().getPeerId(), null, true, "ClassBegin", "");
        } else {
            TKRoomManager.getInstance().delMsg("WeiQi", "WeiQi", RoomSession.isClassBegin ? RoomPubMsgToIdUtil.getInstance().getToExauditor() : TKUserUtil.mySelf().getPeerId(), null);
            // Closing blanks the page and drops the reference, so a repeated close only sends the
            // delete, and onWebInit must run again before the page can be shown.
            if (mWb != null) {
                mWb.loadUrl("about:blank");
                mWb = null;
            }
        }
    }

    /**
     * Clears only the flags and buffered messages; mWb and mActivity are untouched.
     */
    public static void reset(){
        WEIQISHOESTATE = false;
        WEBVIEWPAGEFINSH = false;
        MSGMAP.clear();
    }

    private static String weiQiUrl() {
        // The ts query value is the current time in milliseconds, so each load requests a distinct
        // URL; role comes from TKUserUtil.mySelf_role().
        return "https://" + RoomClient.webServer
                + "/static/wei_qi/index.html?client_type=app&role="
                + TKUserUtil.mySelf_role()
                + "&ts=" + System.currentTimeMillis();
    }

    public static void showDialog() {
        // Shows nothing if onWebInit never ran or its activity is finishing or destroyed.
        if (mActivity != null && !mActivity.isDestroyed() && !mActivity.isFinishing()) {
            Tools.showDialog(mActivity, R.string.weiqi_dialog_title, mActivity.getString(R.string.weiqi_dialog_content),
                    mActivity.getString(R.string.cancel), mActivity.getString(R.string.ensure), mActivity.getDrawable(R.drawable.bg_eb4e3d_26)
                    , new Tools.OnDialogClickListener() {
                        @Override
                        public void dialog_cancle(Dialog dialog) {
                            dialog.dismiss();
                        }

                        @Override
                        public void dialog_ok(Dialog dialog) {
                            // Confirming goes through openWeiQi(false), which sends the delete and
                            // blanks the page before the dialog is dismissed.
                            WeiQiWebViewUtil.openWeiQi(false);
                            dialog.dismiss();
                        }
                    });
        }
    }

}
