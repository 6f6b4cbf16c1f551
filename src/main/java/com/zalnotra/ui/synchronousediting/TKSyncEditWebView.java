/*
 * Hosts the collaborative code editor page in a WebView and bridges messages between it and the
 * room. Construction enables JavaScript and DOM storage with no-cache loading, installs the
 * clients, exposes this object to the page as JSWhitePadInterface and loads the editor URL built
 * from room and user data. The page calls coopEditorAction: a ready message sets isJsEditorReady
 * and fires the callback, while update messages are republished to the room. Room data goes the
 * other way through nativeToJavaScriptAction, which injects it after a delay. reset clears the
 * ready flag and blanks the page, and onDestroy removes the bridge.
 */
package com.zalnotra.ui.synchronousediting;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.net.http.SslError;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

import com.talmeno.R;
import com.talmeno.common.RoomControler;
import com.talmeno.manage.RoomPubMsgToIdUtil;
import com.talmeno.utils.TKLog;
import com.zalnotra.room.RoomClient;
import com.zalnotra.room.RoomInfo;
import com.zalnotra.ui.live.helper.TKLiveConstants;
import com.zalnotra.utils.TKUserUtil;
import com.velmeren.room.TKRoomManager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TKSyncEditWebView extends WebView {

    private static String TAG = TKSyncEditWebView.class.getSimpleName();
    private WebViewLoadUrlCallBack callBack;
    private Context mContext;
    private WebSettings webSetting;

    /**
     * Set only when the page reports CoopEditor_ready and cleared by reset, so callers can check
     * it before pushing data into the editor.
     */
    private boolean isJsEditorReady = false;


    public TKSyncEditWebView(Context context) {
        super(context);
        this.mContext = context;
        initWebView();
    }

    public TKSyncEditWebView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initWebView();
    }

    public TKSyncEditWebView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initWebView();
    }


    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        webSetting = getSettings();


        webSetting.setJavaScriptEnabled(true);
        webSetting.setUseWideViewPort(true);
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSetting.setDomStorageEnabled(true);


        // Playback viewers get a non-focusable view, so the editor does not take keyboard focus.
        if (TKUserUtil.mySelf_isPlayback()) {
            setFocusable(false);
        } else {
            setFocusable(true);
        }


        // Remote debugging of page content is on only when the app's manifest marks it debuggable.
        WebView.setWebContentsDebuggingEnabled((mContext.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        setWebViewClient(new WebViewClient() {


            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // The failed SSL load is cancelled rather than proceeded; the dialog only informs
                // the user, and both its button and the back key just close it.
                sslErrorHandler.cancel();


                new AlertDialog.Builder(mContext)
                        .setTitle(getResources().getString(com.zalnotra.R.string.ssl_error))
                        .setMessage(getResources().getString(com.zalnotra.R.string.ssl_fail))
                        .setPositiveButton(getResources().getString(com.talmeno.R.string.ssl_continue), (dialog, which) -> dialog.dismiss())
                        .setOnKeyListener((dialogInterface, i, keyEvent) -> {


                            if (keyEvent.getAction() == KeyEvent.ACTION_UP && i == KeyEvent.KEYCODE_BACK) {

                                dialogInterface.dismiss();
                                return true;
                            }
                            return false;
                        })
                        .create()
                        .show();
            }


            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                TKLog.d(TAG, "shouldOverrideUrlLoading_" + url);
                // Only links under BASE_URL plus '/' load in this view; because true is returned
                // for every URL, any other navigation is dropped.
                if (isEditorUrl(url)) {
                    view.loadUrl(url);
                }
                return true;
            }
        });

        setWebChromeClient(new WebChromeClient());


        // Under this name the page can reach only methods annotated with @JavascriptInterface,
        // here coopEditorAction.
        addJavascriptInterface(this, "JSWhitePadInterface");


        loadUrl(getURL());
    }


    /**
     * Rebuilds the URL, so the current role, name and editor version are picked up again.
     */
    public void LoadWebUrl() {
        loadUrl(getURL());
    }


    private static boolean isEditorUrl(String url) {
        if (url == null || TextUtils.isEmpty(TKLiveConstants.BASE_URL)) {
            return false;
        }
        return url.startsWith(TKLiveConstants.BASE_URL + "/");
    }


    /**
     * Called by the page's JavaScript on a WebView background thread, not the UI thread; message
     * is a JSON string with a "type" and an optional "data".
     */
    @JavascriptInterface
    public void coopEditorAction(String message) {


        TKLog.d(TAG, "coopEditorAction : " + message);

        try {
            JSONObject jsonObject = new JSONObject(message);
            if (jsonObject.has("type")) {
                String type = jsonObject.getString("type");
                int code = -1;


                // Maps the type string to a code; an unknown type keeps -1 and matches no case
                // below.
                switch (type) {
                    case "CoopEditor_ready":
                        code = 0;
                        break;
                    case "CoopEditor_update_message":
                        code = 1;
                        break;
                    case "CoopEditor_update_scroll":
                        code = 2;
                        break;
                    case "CoopEditor_result":
                        code = 3;
                        break;
                    default:
                        break;
                }


                switch (code) {


                    case 0:

                        isJsEditorReady = true;
                        if (callBack != null) {
                            callBack.loadUrlReady();
                        }
                        break;


                    // Edits arrive as a JSON array and are relayed unchanged to the room under
                    // CoopEditor_message; without a "data" key nothing is published.
                    case 1:
                        if (jsonObject.has("data")) {
                            JSONArray jsonArray = jsonObject.getJSONArray("data");
                            TKRoomManager.getInstance().pubMsg("CoopEditor_message",
                                    "CoopEditor_message",
                                    RoomPubMsgToIdUtil.getInstance().getToExauditorAddSender(),
                                    jsonArray,
                                    true,
                                    "CoopEditor", null);
                        }
                        break;


                    // Scroll state is a JSON object relayed the same way under CoopEditor_scroll.
                    case 2:
                        if (jsonObject.has("data")) {
                            JSONObject jsonData = jsonObject.getJSONObject("data");
                            TKRoomManager.getInstance().pubMsg("CoopEditor_scroll",
                                    "CoopEditor_scroll",
                                    RoomPubMsgToIdUtil.getInstance().getToExauditorAddSender(),
                                    jsonData,
                                    true,
                                    "CoopEditor", null);
                        }
                        break;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    public String getURL() {


        // Fallback editor version, used when the room bean is absent or reports an empty version;
        // it picks the static folder coop_editor_<version>.
        String version = "1.0.0.7";
        if (RoomClient.getInstance().getCheckRoomBean() != null) {
            String _v = RoomClient.getInstance().getCheckRoomBean().getSynceditingversion();
            if (!TextUtils.isEmpty(_v)) {
                version = _v;
            }
        }


        String BASE_URL = TKLiveConstants.BASE_URL + "/static/coop_editor_" + version + "/index.html?";
        StringBuilder stringBuilder = new StringBuilder(BASE_URL);
        try {
            stringBuilder.append("clientType=");
            stringBuilder.append("app");

            stringBuilder.append("&cursor=");


            // The boolean from isShowWriteUpTheName is appended as the text true or false.
            stringBuilder.append(RoomControler.isShowWriteUpTheName());


            stringBuilder.append("&role=");
            stringBuilder.append(TKUserUtil.mySelf_role());


            stringBuilder.append("&serial=");
            stringBuilder.append(RoomInfo.getInstance().getSerial());

            stringBuilder.append("&userName=");
            // Only the nickname is URL-encoded, so spaces or '&' in a name cannot break the query;
            // role and serial are appended as they are.
            stringBuilder.append(URLEncoder.encode(TKUserUtil.mySelf().getNickName(), "UTF-8"));


        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }


        TKLog.d(TAG, stringBuilder.toString());

        return stringBuilder.toString();
    }


    public boolean isJsEditorReady() {
        return isJsEditorReady;
    }


    public void nativeToJavaScriptAction(JSONObject message) {
        if (message == null) {
            return;
        }

        TKLog.d(TAG, "nativeToJavaScriptAction:" + message.toString());


        // If either key is missing, the exception leaves jsonData null and nothing is sent; inList
        // then stays false or keeps the value already read.
        JSONObject jsonData = null;
        boolean inList = false;
        try {

            inList = message.getBoolean("inList");
            jsonData = message.getJSONObject("jsonData");

        } catch (JSONException e) {
            e.printStackTrace();
        }


        // queued messages wait longer before being forwarded to the editor
        int time;
        if (inList) {
            time = 2000;
        } else {
            time = 200;
        }

        if (jsonData != null) {
            TKLog.d(TAG, "nativeToJavaScriptAction:" + jsonData.toString() + "  delayTime:" + time);
            int finalTime = time;
            JSONObject finalJsonData = jsonData;
            // The delay is 2000 ms for queued ("inList") messages and 200 ms otherwise. The JSON
            // is injected as a JavaScript object literal, '%' escaped as the URL is percent-decoded.
            postDelayed(() -> loadUrl("javascript:window.nativeToCoopEditorAction(" + finalJsonData.toString().replace("%", "%25") + ")"), finalTime);
        }
    }


    /**
     * Removes the bridge, so the page can no longer call coopEditorAction.
     */
    public void onDestroy() {
        removeJavascriptInterface("JSWhitePadInterface");
    }


    /**
     * After this, isJsEditorReady stays false until a newly loaded editor sends CoopEditor_ready
     * again, for example after LoadWebUrl.
     */
    public void reset() {
        clearHistory();
        isJsEditorReady = false;
        loadUrl("about:blank");
    }


    public void setCallBack(WebViewLoadUrlCallBack callBack) {
        this.callBack = callBack;
    }


    /**
     * Notified once per CoopEditor_ready message, after isJsEditorReady has been set.
     */
    public interface WebViewLoadUrlCallBack {
        void loadUrlReady();
    }
}
