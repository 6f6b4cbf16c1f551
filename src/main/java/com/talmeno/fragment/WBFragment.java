/*
 * Hosts the courseware view, which is a web view plus an ImageView used for plain image pages. The
 * web view loads a bundled or remote page, and the two sides talk through JsSocket script calls
 * and the JSWhitePadInterface bridge. Room events arrive through NotificationCenter and are
 * dropped until the bridge's no-argument onPageFinished sets isPageFinished; that callback then
 * replays events cached in WBSession and any document parked in catchDoc. onCourseLoad routes
 * dynamic PPT and H5 documents to onWebLoad and image documents to onImgLoad, and records the
 * document in loadDoc. Success and failure callbacks then drive page selection, the flushing of
 * queued H5 messages, and the server fallback chain held in reload and DocBaseUrl. The data and
 * action fields are shared scratch JSON objects that initJsonObject resets before most outgoing
 * payloads.
 */
package com.talmeno.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.talmeno.Config;
import com.talmeno.Constant;
import com.talmeno.R;
import com.talmeno.TKH5DocumentManage;
import com.talmeno.bean.ShareDoc;
import com.talmeno.bean.ShowPageBean;
import com.talmeno.bean.WhiteBroadActionBean;
import com.talmeno.common.JSWhitePadInterface;
import com.talmeno.common.Packager;
import com.talmeno.common.RoomControler;
import com.talmeno.http.HttpHelp;
import com.talmeno.http.ResponseCallBack;
import com.talmeno.interfaces.IWBCallback;
import com.talmeno.interfaces.LoadImageCourseInterface;
import com.talmeno.manage.RoomPubMsgToIdUtil;
import com.talmeno.manage.SharePadMgr;
import com.talmeno.manage.WBSession;
import com.talmeno.manage.WhiteBoradConfig;
import com.talmeno.manage.WhiteBoradManager;
import com.talmeno.thirdpartysource.glide.Glide;
import com.talmeno.thirdpartysource.glide.load.DataSource;
import com.talmeno.thirdpartysource.glide.load.engine.DiskCacheStrategy;
import com.talmeno.thirdpartysource.glide.load.engine.GlideException;
import com.talmeno.thirdpartysource.glide.request.RequestListener;
import com.talmeno.thirdpartysource.glide.request.target.Target;
import com.talmeno.thirdpartysource.http.RequestParams;
import com.talmeno.utils.NotificationCenter;
import com.talmeno.utils.TKLog;
import com.talmeno.utils.Tools;
import com.talmeno.viewUi.X5WebView;
import com.velmeren.room.TKRoomManager;
import com.velmeren.room.entity.RoomUser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 白板文件 fragment
 */

public class WBFragment extends Fragment implements NotificationCenter.NotificationCenterDelegate, IWBCallback, SharePadMgr.ShowWbFragmentViewListener, LoadImageCourseInterface {
    /**
     * Width-to-height ratio of the last image page measured in onImgLoad. It stays 0 until an
     * image arrives, and while it is 0 the layout listener leaves imgCourse alone.
     */
    private double ratio;
    private X5WebView x5WebView;
    private ImageView imgCourse;
    private ProgressBar docLoading;
    /**
     * Created lazily in the Glide failure callback and used to post docLoadFail. It stays null
     * until the first image failure, so onDestroy checks it before clearing its callbacks.
     */
    private Handler handler;
    /**
     * Count of course reload attempts. onErrorReLoadCourse raises it, and a successful page or
     * image load resets it to 0. It indexes the backup server list and picks the text of the SSL
     * dialog.
     */
    private int reload;
    /**
     * Set when a load fails and cleared when one succeeds. onErrorReLoadCourse does nothing unless
     * it is true.
     */
    private boolean isReload;
    /**
     * While true, onShow leaves the web view hidden. hideWalkView sets it.
     */
    public boolean setHide;
    // 是否上课
    private boolean isClassBegin = false;
    /**
     * Shared scratch objects for outgoing payloads. initJsonObject replaces both, and
     * iframeToNative overwrites data with the page's payload, so each payload must be built and
     * sent before another method reuses them.
     */
    private JSONObject data, action;
    /**
     * catchDoc holds a document requested before the page was ready. loadDoc is a copy of the
     * document last handed to a loader and is compared by file id, page and step to skip repeated
     * loads. currentFile is the document last taken from a ShowPage message or the class-begin
     * publish.
     */
    private ShareDoc catchDoc, loadDoc, currentFile;
    // 编辑的图片排版  白板上显示的编辑区域
    private int relWbContainerWid, relWbContainerHid;
    /**
     * Suffix that onWebLoad appends to a dynamic PPT path to form its page URL.
     */
    private final String PPTURL = "/newppt.html";
    /**
     * Base number of reload attempts. It is added to the backup list size to give the attempt
     * limit, and subtracted from reload to index that list.
     */
    private final static int reloadCount = 2;
    private final static String NATIVE_ACTION_FINISHASS = "finishAssessment";
    private final static String NATIVE_ACTION_PPTINSIDEAUDIOPLAY = "pptInsideAudioPlay";
    private final static String NATIVE_ACTION_PPTINSIDEVIDEOPLAY = "pptInsideVideoPlay";
    private final static String NATIVE_ACTION_RECORD = "record";
    private final static String NATIVE_ACTION_STARTASS = "startAssessment";
    /**
     * Receives the data of H5DocumentAction messages published by the page. It is set through
     * setH5DocumentCustomMessageCallback, or taken from WhiteBoradConfig in onPageFinished if
     * still null.
     */
    private TKH5DocumentManage.OnH5DocumentListener listener;
    private AudioManager audioManager;

    /**
     * Host used to build relative document URLs. It starts at WBSession.DocServerAddr, moves
     * through the backup hosts on reload, and changes to the host named by an accepted changeCdnIp
     * message.
     */
    private String DocBaseUrl;
    /**
     * Primary host captured when the view is created. It is kept so isKnownDocServer still accepts
     * it after WBSession.DocServerAddr is changed.
     */
    private String initialDocServerAddr;
    private boolean isPlayBack = false;
    private boolean isEnableTouch;
    /**
     * Set only by the bridge's onPageFinished. Until then notifications are dropped, course loads
     * are parked in catchDoc, and web view errors trigger whiteboard reloads.
     */
    private boolean isPageFinished;
    /**
     * True from docLoadSuccess until the next onWebLoad. Live H5 messages that arrive while it is
     * false are queued in msgList instead of being sent.
     */
    private boolean isLoadSuccess;
    /**
     * Last restored H5 message from history, with isRestore added. docLoadSuccess republishes it
     * once the document is loaded and then clears it.
     */
    String urlmsg = "";
    /**
     * Live H5 messages from other users held while a document is loading. docLoadSuccess flushes
     * them, and a ShowPage message clears the list.
     */
    List<String> msgList = new ArrayList<>();
    /**
     * Sent to the page as pptPageTimeout in every onWebLoad payload.
     */
    private final int COURSE_TIME_OUT = 5000;
    /**
     * Web view load errors since the last finished page. Its parity chooses the page source in
     * reloadWhiteboard.
     */
    private int retryTime = 0;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registers with SharePadMgr for show/hide and image-course callbacks. The five observer
        // ids below each map to a case in didReceivedNotification, and onDetach removes the
        // observer again.
        SharePadMgr.getInstance().setShowWbFragmentViewListener(this);
        SharePadMgr.getInstance().setLoadImageCourseListener(this);
        NotificationCenter.getInstance().addObserver(this, 103);
        NotificationCenter.getInstance().addObserver(this, 105);
        NotificationCenter.getInstance().addObserver(this, 1);
        NotificationCenter.getInstance().addObserver(this, 106);
        NotificationCenter.getInstance().addObserver(this, 107);
    }

    @SuppressLint({"JavascriptInterface", "ClickableViewAccessibility"})
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tk_fragment_white_pad, null);
        // DocBaseUrl can drift to backup hosts later, while initialDocServerAddr keeps this
        // starting value.
        DocBaseUrl = WBSession.DocServerAddr;
        initialDocServerAddr = WBSession.DocServerAddr;
        x5WebView = (X5WebView) view.findViewById(R.id.wb_h5_course);
        imgCourse = (ImageView) view.findViewById(R.id.iv_img_course);
        docLoading = (ProgressBar) view.findViewById(R.id.tk_doc_loadding);
        x5WebView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        x5WebView.setHorizontalScrollBarEnabled(false);
        // Remote debugging of the page is enabled only when the application is built with the
        // debuggable flag.
        WebView.setWebContentsDebuggingEnabled((inflater.getContext().getApplicationInfo().flags & android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        // The bridge must have this fragment as its callback before the page loads, so that calls
        // such as docLoadSuccess, changePage and pubMsg from script reach it.
        JSWhitePadInterface.getInstance().setWBCallBack(this);
        // Lets courseware audio and video start from script without a user tap.
        x5WebView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        x5WebView.addJavascriptInterface(JSWhitePadInterface.getInstance(), "JSWhitePadInterface");
        // A fixed text zoom of 100 percent keeps page layout independent of the system font scale.
        x5WebView.getSettings().setTextZoom(100);
        // Color value 0 is fully transparent, so content behind the web view shows through.
        x5WebView.setBackgroundColor(0);//设置背景色
        x5WebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                // Only error and log level console messages go to the uploaded log; other levels
                // are not forwarded.
                if (consoleMessage.messageLevel().equals(ConsoleMessage.MessageLevel.ERROR)) {
                    TKLog.uploadLog("[WB_FLOW]:CONSOLE:error:" + consoleMessage.message());
                }

                if (consoleMessage.messageLevel().equals(ConsoleMessage.MessageLevel.LOG)) {
                    TKLog.uploadLog("[WB_FLOW]:CONSOLE:info:" + consoleMessage.message());
                }


                return super.onConsoleMessage(consoleMessage);
            }
        });
        // Applies a touch setting made through setEnableTouch before the view existed.
        x5WebView.setEnabled(isEnableTouch);
        x5WebView.setWebViewClient(new WebViewClient() {
            // This callback only logs. The isPageFinished flag is set by the bridge's
            // onPageFinished, not here.
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (!TextUtils.isEmpty(url))
                    TKLog.uploadLog("[WB_FLOW]:[WebViewClient]:onPageFinished:" + url);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                if (error != null) {
                    String value = String.valueOf(error.getDescription());
                    if (!TextUtils.isEmpty(value))
                        TKLog.uploadLog("[WB_FLOW]:[WebViewClient]:onReceivedError code=" + error.getErrorCode() + " msg:" + value);
                } else {
                    TKLog.uploadLog("[WB_FLOW]:[WebViewClient]:onReceivedError : [null]");
                }

                // Each error raises retryTime so that reloadWhiteboard alternates sources. The
                // first error (1, odd) loads the remote page, the second (2, even) loads the
                // bundled asset, and so on. Once the page has finished, reloadWhiteboard does
                // nothing.
                retryTime++;
                reloadWhiteboard();
            }

            @Nullable
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                return super.shouldInterceptRequest(view, request);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Requests for URLs containing this fixed image path return at once, without
                // logging or a dialog.
                if (error.getUrl().contains("traffic-manager/tk.jpg")) {
                    return;
                }
                TKLog.uploadLog("[WB_FLOW]:[WebViewClient]:onReceivedSslError:" + error.getUrl());
                // Chooses the dialog text. With 3 backup hosts the final message appears when
                // reload minus 2 equals 2, that is at reload 4, after the last list host was
                // tried. Without a list it appears at reload 1.
                boolean isBackup = false;
                if (WBSession.DocServerAddrBackupList != null && WBSession.DocServerAddrBackupList.size() > 0) {
                    isBackup = reload - reloadCount == WBSession.DocServerAddrBackupList.size() - 1;
                } else {
                    isBackup = reload == 1;
                }
                // handler here is the SslErrorHandler parameter, not the field, so the failing
                // request is cancelled before the dialog opens.
                handler.cancel();
                new AlertDialog.Builder(getContext())
                        .setTitle(getString(R.string.ssl_error))
                        .setMessage(getResources().getString(isBackup ? R.string.ssl_fail : R.string.tkedu_sslfail1))
                        .setPositiveButton(getResources().getString(R.string.ssl_continue), (dialog, which) -> {
                            dialog.dismiss();
                            docLoadFail(error.getUrl());
                        })
                        .setOnKeyListener((dialog, keyCode, event) -> {
                            if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                                dialog.dismiss();
                                docLoadFail(error.getUrl());
                                return true;
                            } else {
                                return false;
                            }
                        }).create().show();
            }
        });
        // Third-party cookies are accepted for this web view so documents served from other hosts
        // can use their cookies.
        CookieManager.getInstance().setAcceptThirdPartyCookies(x5WebView, true);

        // In test mode a development page is loaded instead of the bundled asset.
        if (Config.isWhiteBoardTest) {
            TKLog.uploadLog("[WB_FLOW]:[loadUrl]:test");
            x5WebView.loadUrl("http://192.168.0.104:8080/index.html");
        } else {
            x5WebView.loadUrl("file:///android_asset/react_mobile_new_publishdir/index.html");
            // The load is logged with room and user details only when both peer id and nickname
            // are non-empty.
            if (!TextUtils.isEmpty(TKRoomManager.getInstance().getMySelf().getPeerId()) &&
                    !TextUtils.isEmpty(TKRoomManager.getInstance().getMySelf().getNickName())) {
                TKLog.uploadLog("[WB_FLOW]:file:///android_asset/react_mobile_new_publishdir/index.html&serial=" + (TKRoomManager.getInstance().getRoomEntity() == null ? "" : TKRoomManager.getInstance().getRoomEntity().getRoomId()) +
                        "&userid=" + TKRoomManager.getInstance().getMySelf().getPeerId() + "&username=" + TKRoomManager.getInstance().getMySelf().getNickName());
            }
        }

        // 页面未加载完成时重新加载白板
        x5WebView.postDelayed(() -> reloadWhiteboard(), 3000L);

        // Runs on every layout pass but acts only when the measured size changes. The page is
        // asked to resize only after it has finished loading.
        view.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            // 更新整个白板布局
            int wid = view.getMeasuredWidth();
            int hid = view.getMeasuredHeight();
            if (wid != relWbContainerWid || hid != relWbContainerHid) {
                relWbContainerWid = wid;
                relWbContainerHid = hid;
                if (isPageFinished) {
                    x5WebView.onLoadJavascript("javascript:JsSocket.webviewResize()", null);
                }
                // Fits imgCourse inside the container while keeping the image ratio. In 1000x600
                // at ratio 4/3: 600*1.333=800 < 1000, so height is 600 and width 800. In 1000x700
                // at ratio 16/9: 700*1.778 >= 1000, so height is 1000/1.778=562 and width is
                // 562*1.778=999.
                if (imgCourse.getVisibility() == View.VISIBLE && ratio != 0) {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imgCourse.getLayoutParams();
                    layoutParams.height = relWbContainerHid * ratio < relWbContainerWid ? relWbContainerHid : (int) (relWbContainerWid / ratio);
                    layoutParams.width = (int) (layoutParams.height * ratio);
                    imgCourse.setLayoutParams(layoutParams);
                }
            }
        });
        WBSession.getInstance().onPageFinished();
        return view;
    }

    /**
     * 白板页面未加载完成时重新加载, 奇数次重试加载在线页面, 否则加载本地页面
     */
    private void reloadWhiteboard() {
        // Acts only while the page has not finished. The delayed call from onCreateView sees
        // retryTime 0 unless an error came first, so it reloads the bundled asset.
        if (!isPageFinished && x5WebView != null) {
            if (retryTime % 2 != 0) {
                TKLog.uploadLog("[WB_FLOW]:reloadWhiteboard:https://static.example/static/mobile_wb/v1.0/index.html");
                x5WebView.loadUrl("https://static.example/static/mobile_wb/v1.0/index.html");
            } else {
                TKLog.uploadLog("[WB_FLOW]:reloadWhiteboard:file:///android_asset/react_mobile_new_publishdir/index.htmls");
                x5WebView.loadUrl("file:///android_asset/react_mobile_new_publishdir/index.html");
            }
        }
    }

    /**
     * 通知中心消息接收
     */
    @Override
    public void didReceivedNotification(int id, Object... args) {
        // Notifications that arrive before the page finished are dropped here, not queued.
        // Accepted ones are handled on the UI thread.
        if (args == null || !isPageFinished) {
            return;
        }
        getActivity().runOnUiThread(() -> {
            switch (id) {
                case 1:
                    // Id 1 reloads the current file only when it is a dynamic PPT or H5 document;
                    // image documents are left as they are.
                    ShareDoc doc = WhiteBoradManager.getInstance().getCurrentFileDoc();
                    if (doc.isDynamicPPT() || doc.isH5Docment()) {
                        onWebLoad(doc, doc.isH5Docment());
                    }
                    break;
                case 103:
                    // Id 103 unpacks ten positional arguments in exactly the order and types that
                    // onRemoteMsg takes, so senders must keep that layout.
                    onRemoteMsg((Boolean) args[0], (String) args[1], (String) args[2], (Long) args[3], args[4], (Boolean) args[5], (String) args[6], (String) args[7], (String) args[8], (JSONObject) args[9]);
                    break;
                case 105:
                    onUserJoined((RoomUser) args[0]);
                    break;
                case 106:
                    onUserLeft((RoomUser) args[0], (String) args[1]);
                    break;
                case 107:
                    onUserChanged((RoomUser) args[0], (Map<String, Object>) args[1], (String) args[2], (JSONObject) args[3]);
                    break;
            }
        });
    }

    /**
     * 用户进来 离开
     */
    private void onUserJoined(RoomUser user) {
        // Sends an onUserChange action whose data has type join and a one-element users array
        // holding id, nickname and role, through JsSocket.nativeToIframe.
        if (getActivity() != null && x5WebView != null && isPageFinished) {
            try {
                initJsonObject();
                action.put("action", "onUserChange");
                data.put("type", "join");
                JSONArray array = new JSONArray();
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("id", user.getUserId());
                jsonObject.put("nickname", user.getNickName());
                jsonObject.put("role", user.getRole());
                array.put(jsonObject);
                data.put("users", array);
                action.put("data", data);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            x5WebView.onLoadJavascript("javascript:JsSocket.nativeToIframe(" + action.toString() + ")", null);
        }
    }

    private void onUserLeft(RoomUser user, String fromID) {
        // Same payload shape as onUserJoined, with type leave.
        if (getActivity() != null && x5WebView != null && isPageFinished) {
            try {
                initJsonObject();
                action.put("action", "onUserChange");
                data.put("type", "leave");
                JSONArray array = new JSONArray();
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("id", user.getUserId());
                jsonObject.put("nickname", user.getNickName());
                jsonObject.put("role", user.getRole());
                array.put(jsonObject);
                data.put("users", array);
                action.put("data", data);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            x5WebView.onLoadJavascript("javascript:JsSocket.nativeToIframe(" + action.toString() + ")", null);
        }
    }

    /**
     * 用户资料改变
     *
     * @param user
     * @param changedPeoperties
     * @param operatorId
     * @param extensionObj
     */
    private void onUserChanged(RoomUser user, Map<String, Object> changedPeoperties, String operatorId, JSONObject extensionObj) {
        // Acts only for role 2, and only when the changed user is this user and the change
        // includes totalauthority. The new value goes to the page as isAllowVideoInNative.
        if (TKRoomManager.getInstance().getMySelf().getRole() == 2) {
            if (user.getPeerId().equals(TKRoomManager.getInstance().getMySelf().getPeerId()) && changedPeoperties.containsKey("totalauthority")) {
                onUpdateConfig(Tools.isTure(changedPeoperties.get("totalauthority")));
            }
        }
    }

    @Override
    public void docLoadSuccess(String args) {
        // Clearing isReload stops further retries. Setting isLoadSuccess sends later live H5
        // messages straight to the page instead of msgList.
        isReload = false;
        isLoadSuccess = true;
        docLoading.post(() -> docLoading.setVisibility(View.GONE));
        // For role 0 during class, the page is told to allow native video.
        if (TKRoomManager.getInstance().getMySelf().getRole() == 0 && WBSession.isClassBegin) {
            onUpdateConfig(true);
        }
        // Replays the cached notifications in order. Both this method and onPageFinished clear the
        // lists after replaying, so each cached entry is replayed once.
        if (WBSession.getInstance().getTkRoomJoinCatchCodeList() != null && !WBSession.getInstance().getTkRoomJoinCatchCodeList().isEmpty()) {
            for (int i = 0; i < WBSession.getInstance().getTkRoomJoinCatchCodeList().size(); i++) {
                didReceivedNotification((Integer) WBSession.getInstance().getTkRoomJoinCatchCodeList().get(i), (Object[]) WBSession.getInstance().getTkRoomJoinCatchMsgList().get(i));
            }
            WBSession.getInstance().getTkRoomJoinCatchCodeList().clear();
            WBSession.getInstance().getTkRoomJoinCatchMsgList().clear();
        }
        // A successful load ends the fallback chain, so the next failure starts again from the
        // first retry.
        reload = 0;
        ShareDoc mLastPage = WhiteBoradManager.getInstance().getCurrentFileDoc();
        // Moves the freshly loaded document to the current file's page and step.
        // interactiveJSSelectPage does nothing while loadDoc is null.
        interactiveJSSelectPage(mLastPage.getCurrentPage(), mLastPage.getPptstep(), false);
        ShowPageBean showPageBean = Packager.getShowPageBean(WhiteBoradManager.getInstance().getCurrentFileDoc());
        // For dynamic PPT, H5 or SVG pages, reports scale 2 and irregular taken from the page's
        // own scale value. H5 documents also report isLoadSuccess, and isHideToolbar when the page
        // supplied it.
        if (WhiteBoradConfig.getsInstance().getCurrentFileDoc().isDynamicPPT() || WhiteBoradConfig.getsInstance().getCurrentFileDoc().isH5Docment() || showPageBean.isSvg()) {
            JSONObject jsonObject = new JSONObject();
            try {
                JSONObject json = new JSONObject(args);
                double irregular = json.optDouble("scale");
                jsonObject.put("scale", 2);
                jsonObject.put("irregular", irregular);
                if (WhiteBoradConfig.getsInstance().getCurrentFileDoc().isH5Docment()) {
                    jsonObject.put("isLoadSuccess", true);
                    if (json.has("isHideToolbar")) {
                        jsonObject.put("isHideToolbar",json.optBoolean("isHideToolbar"));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            WhiteBoradManager.getInstance().onWhiteBoradReceiveActionCommand(jsonObject.toString(), false);
        }
        // A restored message is sent first, wrapped as the data of an H5DocumentAction, and then
        // cleared; the queued live messages follow. Without a restored message only the queue is
        // sent.
        if (!TextUtils.isEmpty(urlmsg)) {
            try {
                initJsonObject();
                action.put("name", "H5DocumentAction");
                action.put("data", urlmsg);
                x5WebView.onLoadJavascript("javascript:JsSocket.pubMsg(" + action.toString() + ")", null);
                urlmsg = "";
                if (msgList.size() > 0) {
                    for (String msg : msgList) {
                        x5WebView.onLoadJavascript("javascript:JsSocket.pubMsg(" + msg + ")", null);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            if (msgList.size() > 0) {
                for (String msg : msgList) {
                    x5WebView.onLoadJavascript("javascript:JsSocket.pubMsg(" + msg + ")", null);
                }
            }
        }
        // Tells the page whether swiping may turn pages, then asks it to fit the current size.
        refreshInhibitTurnPage();
        x5WebView.onLoadJavascript("javascript:JsSocket.webviewResize()", null);
    }

    @Override
    public void changePage(String dataStr) {
        // Turns the page's page-change report into a page object and stores the page and step on
        // the current file. With pageTotal 10 at currentPage 10, nextPage is false. With stepTotal
        // 5, nextStep is true at pptStep 3 (3+1<5) and false at pptStep 4.
        JSONObject changepage = new JSONObject();
        try {
            JSONObject json = new JSONObject(dataStr);
            //从JS接收的数据如果翻页就需要传递到接口
            boolean initiative = json.optBoolean("initiative");
            changepage.put("fileTypeMark", WhiteBoradManager.getInstance().getCurrentFileDoc().getFiletype());
            JSONObject page = new JSONObject();
            page.put("totalPage", json.optInt("pageTotal"));
            page.put("currentPage", json.optInt("currentPage"));
            page.put("pptStep", json.optInt("pptStep"));
            page.put("stepTotal", json.optInt("stepTotal"));
            page.put("prevStep", json.optInt("pptStep") > 1);
            page.put("prevPage", json.optInt("currentPage") > 1);
            page.put("nextPage", json.optInt("currentPage") < json.optInt("pageTotal"));
            page.put("nextStep", json.optInt("stepTotal") > 1 && json.optInt("pptStep") + 1 < json.optInt("stepTotal"));
            WhiteBoradManager.getInstance().getCurrentFileDoc().setCurrentPage(json.optInt("currentPage"));
            WhiteBoradManager.getInstance().getCurrentFileDoc().setPptstep(json.optInt("pptStep"));
            changepage.put("page", page);
            // Only user-triggered changes are broadcast to the room. This happens only during
            // class, and only for role 0 or a user whose totalauthority or candraw property is
            // true; the copy sent carries the new page, step and step total.
            if (initiative) {//initiative 表示用户触发的翻页
                // 发送全体消息并通知修改
                if (WBSession.isClassBegin && (TKRoomManager.getInstance().getMySelf().getRole() == 0 || Tools.isTure(TKRoomManager.getInstance().getMySelf().getProperties().get("totalauthority")) || Tools.isTure(TKRoomManager.getInstance().getMySelf().getProperties().get("candraw")))) {
                    ShareDoc shareDoc = Packager.pageDoc(Packager.pageSendData(WhiteBoradManager.getInstance().getCurrentFileDoc()));
                    shareDoc.setCurrentPage(json.optInt("currentPage"));
                    shareDoc.setPptstep(json.optInt("pptStep"));
                    shareDoc.setSteptotal(json.optInt("stepTotal"));
                    TKRoomManager.getInstance().pubMsg("ShowPage", "DocumentFilePage_ShowPage", RoomPubMsgToIdUtil.getInstance().getToAll(), Packager.pageSendData(shareDoc), true, "", "");
                }
            }
            // initiative is passed along unchanged with the page object.
            WhiteBoradManager.getInstance().onWhiteBoradReceiveActionCommand(changepage.toString(), initiative);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void iframeToNative(String args) {
        // An empty string is ignored. Unparsable JSON leaves action empty, so no case below
        // matches.
        if (args.isEmpty()) {
            return;
        }
        String action = "";
        try {
            JSONObject jsonObject = new JSONObject(args);
            //javascrip回调的 action
            action = jsonObject.optString("action");
            // Overwrites the shared data field with the page's payload. The record case reads
            // data.optInt, so record messages need a data object.
            data = jsonObject.optJSONObject("data");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        switch (action) {
            //开始评测
            case NATIVE_ACTION_STARTASS:
                // startAssessment passes the page's data to WhiteBoradManager, while
                // finishAssessment passes null.
                WhiteBoradManager.getInstance().onAssessment(0, data);
                break;
            //完成评测
            case NATIVE_ACTION_FINISHASS:
                WhiteBoradManager.getInstance().onAssessment(1, null);
                break;
            // The video and audio cases only log the current and maximum music-stream volume. The
            // AudioManager is fetched once and then reused.
            case NATIVE_ACTION_PPTINSIDEVIDEOPLAY:
                // 记录当前音量
                if (getActivity() != null) {
                    if (audioManager == null) {
                        audioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
                    }
                    int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                    TKLog.uploadLog("[pptInsideVideoPlay] ---volume=" + audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) + "----maxVolume=" + maxVolume);
                }
                break;
            case NATIVE_ACTION_PPTINSIDEAUDIOPLAY:
                // 记录当前音量
                if (getActivity() != null) {
                    if (audioManager == null) {
                        audioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
                    }
                    int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                    TKLog.uploadLog("[pptInsideAudioPlay] ---volume=" + audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) + "----maxVolume=" + maxVolume);
                }
                break;
            case NATIVE_ACTION_RECORD:
                // The page's state integer is passed to WhiteBoradManager as is.
                WhiteBoradManager.getInstance().onRecordAudio(data.optInt("state"));
                break;
        }
    }

    //重新加载课件
    public void refreshCourse() {
        ShareDoc currentDoc = WhiteBoradManager.getInstance().getCurrentFileDoc();
        // Only web documents are asked to reload; image documents are left alone.
        if (currentDoc.isDynamicPPT() || currentDoc.isH5Docment()) {
            if (x5WebView != null)
                x5WebView.onLoadJavascript("javascript:JsSocket.loadCourseware()", null);
        }
    }

    /**
     * URL加载失败
     */
    @Override
    public void docLoadFail(String error) {
        // Dropping loadDoc when the error mentions its file id makes the next onCourseLoad treat
        // that file as new and load it again.
        if (loadDoc != null && error.contains(loadDoc.getFileid())) {
            loadDoc = null;
        }
        docLoading.post(() -> docLoading.setVisibility(View.GONE));

        // Role -1 stops here, after hiding the spinner, with no report and no retry.
        if (TKRoomManager.getInstance().getMySelf().getRole() == -1) {
            return;
        }
        RequestParams params = new RequestParams();
        params.put("serial", WhiteBoradManager.getInstance().getSerial());
        params.put("userid", WhiteBoradManager.getInstance().getPeerId());
        // Timestamp in whole seconds since the epoch.
        params.put("ts", (System.currentTimeMillis() / 1000));
        initJsonObject();
        try {
            action.put("notice", "loadFail");
            // 遍历失败的文件
            List<ShareDoc> docList = WhiteBoradManager.getInstance().getDocList();
            // The first document whose swfpath occurs in the error text supplies data. If none
            // matches, data stays the empty object from initJsonObject.
            for (ShareDoc doc : docList) {
                if (error.contains(doc.getSwfpath())) {
                    data = Packager.pageSendData(doc);
                    break;
                }
            }
            action.put("data", data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("detail", action);
        // The failure report is sent without waiting; neither callback affects the retry that
        // follows.
        HttpHelp.getInstance().post("https://api.example:443/ClientAPI/addcoursewareinfo", params, new ResponseCallBack() {
            @Override
            public void success(int code, JSONObject json) {
                if (json != null) {
                    int result = json.optInt("result");
                }
            }

            @Override
            public void failure(int code, Throwable error, JSONObject json) {
            }
        });

        // isReload must be true for onErrorReLoadCourse to go on.
        isReload = true;
        onErrorReLoadCourse();
    }

    /**
     * 课件 重加载
     */
    public void onErrorReLoadCourse() {
        // Returns at once unless a failure set isReload; a success clears it.
        if (!isReload) {
            return;
        }
        reload++;
        TKLog.uploadLog("[WB_FLOW]:onErrorReLoadCourse:" + reload);
        // 现在至少做到尝试重新加载两次
        int count = reloadCount + (WBSession.DocServerAddrBackupList != null ? WBSession.DocServerAddrBackupList.size() : 0);
        if (reload < count) {
            if (DocBaseUrl.contains(WBSession.DocServerAddr)) {
                DocBaseUrl = WBSession.DocServerAddrBackup;
            } else if (WBSession.DocServerAddrBackupList != null) {
                // When the index runs past the end of the list, the primary host is used again.
                if (WBSession.DocServerAddrBackupList.size() > reload - reloadCount) {
                    DocBaseUrl = WBSession.DocServerAddrBackupList.get(reload - reloadCount);
                } else {
                    DocBaseUrl = WBSession.DocServerAddr;
                }
            }

            //画板重置刷新
            x5WebView.post(() -> onCourseLoad( true));
        }
    }

    //云课件
    public void interactiveJSSelectPage(int idx, int pptstep, boolean isNeedAnim) {
        // Acts only after a document has been loaded. It records page and step on loadDoc so
        // onCourseLoad can skip an identical request, and adds forceGoPage for page 1 of a dynamic
        // PPT.
        if (loadDoc != null) {
            JSONObject pageJson = new JSONObject();
            try {
                pageJson.put("currentPage", idx);
                pageJson.put("pptStep", pptstep);
                pageJson.put("initiative", isNeedAnim);
                if (loadDoc.isDynamicPPT() && idx == 1) {
                    pageJson.put("forceGoPage", true);
                }
                loadDoc.setCurrentPage(idx);
                loadDoc.setPptstep(pptstep);
                x5WebView.onLoadJavascript("javascript:JsSocket.changePage(" + pageJson + ")", null);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onCourseLoad( boolean needDel) {
        // Checks run in order: attached, page ready, document present, file exists, then web or
        // image. A request made before the page is ready is parked in catchDoc; onPageFinished
        // later posts onCourseLoad again.
        if (getActivity() == null) {
            return;
        }
        ShareDoc newDoc = WhiteBoradManager.getInstance().getCurrentFileDoc();
        if (!isPageFinished) {//如果画板没准备好抛出去
            catchDoc = newDoc;
            return;
        }
        if (newDoc == null) {
            return;
        }
        // 课件加载 处理翻页
        if (newDoc.isNotExists()) {
            // A missing file is recorded in loadDoc, and the page is told to load courseware with
            // no payload.
            loadDoc = newDoc;
            if (x5WebView != null) {
                x5WebView.onLoadJavascript("javascript:JsSocket.loadCourseware()", null);
            }
            return;
        }
        if (newDoc.isDynamicPPT() || newDoc.isH5Docment()) {//加载 h5
            // For the same file id, a web document is not reloaded and only changes page when the
            // page or step differs.
            if (loadDoc != null && loadDoc.getFileid() != null && loadDoc.getFileid().equals(newDoc.getFileid())) {
                if (loadDoc.getCurrentPage() != newDoc.getCurrentPage() || loadDoc.getPptstep() != newDoc.getPptstep()) {
                    interactiveJSSelectPage(newDoc.getCurrentPage(), newDoc.getPptstep(), false);
                }
            } else {
                onWebLoad(newDoc, newDoc.isH5Docment());
            }
        } else {//加载图片
            // For the same file id, an image document is reloaded only when the page number
            // differs; a step change alone does nothing.
            if (loadDoc != null && loadDoc.getFileid() != null && loadDoc.getFileid().equals(newDoc.getFileid())) {
                if (loadDoc.getCurrentPage() != newDoc.getCurrentPage()) {
                    onImgLoad(newDoc);
                }
            } else {
                onImgLoad(newDoc);
            }
        }
    }

    /**
     * 初始化 json 数据对象
     */
    private void initJsonObject() {
        // Each call replaces both objects, so earlier references held elsewhere keep their old
        // contents.
        data = new JSONObject();
        action = new JSONObject();
    }

    /**
     * 课件加载
     *
     * @param doc
     */
    private void onImgLoad(ShareDoc doc) {
        // Tells the page to load courseware with no payload before the image is requested.
        if (x5WebView != null) {
            x5WebView.onLoadJavascript("javascript:JsSocket.loadCourseware()", null);
        }
        String[] filepath = doc.getSwfpath().split("\\.");
        String url;
        if (filepath != null) {
            if (filepath.length >= 2) {
                url = filepath[0] + "-" + doc.getCurrentPage() + "." + filepath[1];
            } else {
                url = filepath[0] + "-" + doc.getCurrentPage() + ".jpg";
            }
        } else {
            url = ".jpg";
        }
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            url = "https://" + DocBaseUrl + url;
        }
        // Stores a copy made by a pageSendData and pageDoc round trip, so later changes to the
        // current file do not alter loadDoc.
        loadDoc = Packager.pageDoc(Packager.pageSendData(doc));
        TKLog.uploadLog("[WB_FLOW]:CourseLoadImgurl:" + url);
        String fileAddress = url;
        // Memory caching is skipped while disk caching stays on. The decoded size is limited to
        // the container size, and the error request asks for the same URL again.
        Glide.with(this)
                .load(url)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .override(relWbContainerWid,relWbContainerHid)
                .error(Glide.with(this)
                        .load(url))
                .addListener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        TKLog.uploadLog("[WB_FLOW]:CourseLoadFailed url:" + fileAddress + "-msg:" + e.getMessage());
                        // A failure marks a reload as due and drops loadDoc, so the retry is
                        // treated as a new document.
                        isReload = true;
                        loadDoc = null;
                        if (handler == null) {
                            handler = new Handler();
                        }
                        // Only a message naming SSLPeerUnverifiedException opens the SSL dialog,
                        // which uses the same final-host test as the web view's SSL handler. Every
                        // other failure posts docLoadFail directly.
                        if (e.getMessage() != null && e.getMessage().contains("SSLPeerUnverifiedException")) {
                            boolean isBackup = false;
                            if (WBSession.DocServerAddrBackupList != null && WBSession.DocServerAddrBackupList.size() > 0) {
                                isBackup = reload - reloadCount == WBSession.DocServerAddrBackupList.size() - 1;
                            } else {
                                isBackup = reload == 1;
                            }

                            new AlertDialog.Builder(getContext())
                                    .setTitle(getString(R.string.ssl_error))
                                    .setMessage(getResources().getString(isBackup ? R.string.ssl_fail : R.string.tkedu_sslfail1))
                                    .setPositiveButton(getResources().getString(R.string.ssl_continue), (dialog, which) -> {
                                        dialog.dismiss();
                                        handler.post(() -> docLoadFail(fileAddress));
                                    })
                                    .setOnKeyListener((dialog, keyCode, event) -> {
                                        if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                                            dialog.dismiss();
                                            handler.post(() -> docLoadFail(fileAddress));
                                            return true;
                                        } else {
                                            return false;
                                        }
                                    }).create().show();
                        } else {
                            handler.post(() -> docLoadFail(fileAddress));
                        }

                        // Returning false leaves Glide to go on with its own failure handling.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        TKLog.uploadLog("[WB_FLOW]:onResourceReady url:" + fileAddress + " isFirst:" + isFirstResource);
                        // A successful image ends the fallback chain.
                        reload = 0;
                        isReload = false;
                        // Applies only when the current file is still a plain image document. The
                        // ratio is measured against the parent's current size and reported as
                        // scale 2 with irregular equal to that ratio.
                        if (!WhiteBoradManager.getInstance().getCurrentFileDoc().isNotExists() && !WhiteBoradManager.getInstance().getCurrentFileDoc().isH5Docment() && !WhiteBoradManager.getInstance().getCurrentFileDoc().isDynamicPPT()) {
                            int imageViewWidth = ((RelativeLayout) imgCourse.getParent()).getWidth();
                            int imageViewHeight = ((RelativeLayout) imgCourse.getParent()).getHeight();
                            int intrinsicWidth = resource.getIntrinsicWidth();
                            int intrinsicHeight = resource.getIntrinsicHeight();
                            ratio = intrinsicWidth * 1.0 / intrinsicHeight;
                            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imgCourse.getLayoutParams();
                            layoutParams.height = imageViewHeight * ratio < imageViewWidth ? imageViewHeight : (int) (imageViewWidth / ratio);
                            layoutParams.width = (int) (layoutParams.height * ratio);

                            //发送更新
                            WhiteBroadActionBean whiteBroadActionBean = new WhiteBroadActionBean();
                            whiteBroadActionBean.setScale(2);
                            whiteBroadActionBean.setIrregular(ratio);
                            WhiteBoradManager.getInstance().onWhiteBoradReceiveActionCommand(whiteBroadActionBean.toString(), false);
                        }
                        return false;
                    }
                })
                .into(imgCourse);
    }

    @Override
    public void delMsg(String jsonStr) {
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            String name = jsonObject.optString("name");
            String id = jsonObject.optString("id");
            String toID = jsonObject.optString("toID");
            String data = jsonObject.optString("data");
            JSONObject jsonObject1 = new JSONObject(data);
            jsonObject1.put("toType", "h5-sdk");
            TKRoomManager.getInstance().delMsg(name, id, toID,jsonObject1.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void pubMsg(String jsonStr) {
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            String name = jsonObject.optString("name");
            String data = jsonObject.optString("data");
            if (name.equals("H5DocumentAction") && listener != null) {
                listener.h5DocumentListener(data);
            }
            if (WBSession.isClassBegin && (TKRoomManager.getInstance().getMySelf().getRole() == 0 || Tools.isTure(TKRoomManager.getInstance().getMySelf().getProperties().get("totalauthority")) || Tools.isTure(TKRoomManager.getInstance().getMySelf().getProperties().get("candraw")))) {
                String id = jsonObject.optString("id");
                String toID = jsonObject.optString("toID");
                String associatedMsgID = jsonObject.optString("associatedMsgID");
                String associatedUserID = jsonObject.optString("associatedUserID");
                boolean save = false;
                // When the page leaves out save, customized builds treat it as true and others as
                // false.
                if (Constant.IS_CUSTOMZIED) {//定制，需求要求，如果不传save就当save为true处理。
                    save = jsonObject.optBoolean("save", true);
                } else {
                    save = jsonObject.optBoolean("save", false);
                }
                JSONObject jsonObject1 = new JSONObject(data);
                jsonObject1.put("toType", "h5-sdk");
                String expandParams = jsonObject.optString("expandParams");

                // If expandParams does not convert to a map, customized builds fill three fixed
                // keys and other builds send an empty map.
                HashMap hashMap = new HashMap<>();
                if (Tools.toHashMap(expandParams) == null) {
                    if (Constant.IS_CUSTOMZIED) {
                        hashMap.put("mergeWithHistory", "vipKidCourseware");
                        hashMap.put("isThrottle", false);
                        hashMap.put("name", name);
                    }
                } else {
                    hashMap = Tools.toHashMap(expandParams);
                }
                TKRoomManager.getInstance().pubMsg(name, id, toID, jsonObject1.toString(), save, associatedMsgID, associatedUserID, hashMap);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void setH5DocumentCustomMessage(final String data) {
        // Wraps the caller's JSON with action taken from its method field and delivers it on the
        // UI thread. Nothing is sent while the fragment is detached.
        try {
            JSONObject jsonObject = new JSONObject();
            JSONObject json = new JSONObject(data);
            jsonObject.put("action", json.optString("method"));
            jsonObject.put("data", json);
            if (getActivity() != null) {
                getActivity().runOnUiThread(() -> {
                    if (x5WebView != null) {
                        x5WebView.onLoadJavascript("javascript:JsSocket.nativeToIframe(" + jsonObject + ")", null);
                    }
                });
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 关闭动态ppt直接打开的音视频
     */
    public void closeNewPptVideo() {
        if (x5WebView != null)
            x5WebView.onLoadJavascript("javascript:JsSocket.closeDynamicPptWebPlay()", null);
    }

    public void setEnableTouch(boolean enableTouch) {
        // The value is stored so onCreateView can apply it if the web view does not exist yet.
        this.isEnableTouch = enableTouch;
        if (x5WebView != null) {
            x5WebView.setEnabled(enableTouch);
        }
    }

    /**
     * 将触摸事件传递给白板
     */
    public void scrollXWalkView(MotionEvent event) {
        // Touch events are replayed into the web view on the UI thread; a detached fragment
        // ignores them.
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(() -> {
            if (x5WebView != null) {
                x5WebView.onTouchEvent(event);
            }
        });
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Removes every registration made in onAttach for this observer.
        NotificationCenter.getInstance().removeObserver(this);
        WBSession.getInstance().onRelease();
    }

    @Override
    public void onDestroy() {
        // The web view is destroyed, and pending handler posts are dropped so no docLoadFail runs
        // after destruction.
        if (x5WebView != null) {
            x5WebView.destroy();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        reload = 0;
        super.onDestroy();
    }

    /**
     * 刷新右滑 是否可以翻到 动态ppt动画 或下一页
     */
    public void refreshInhibitTurnPage() {
        try {
            // Sends the result of getIsInhibitTurnPage to the page as an isInhibitTurnPage action.
            initJsonObject();
            action.put("action", "isInhibitTurnPage");
            data.put("isInhibitTurnPage", getIsInhibitTurnPage());
            action.put("data", data);
            if (x5WebView != null) {
                x5WebView.onLoadJavascript("javascript:JsSocket.nativeToIframe(" + action.toString() + ")", null);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 是否禁止翻页
     *
     * @return
     */
    public String getIsInhibitTurnPage() {
        // Returns the text "false" for role 0, or for role 2 with totalauthority; every other user
        // gets "true", and the text is placed into the JSON payload as is.
        if (TKRoomManager.getInstance().getMySelf().getRole() == 0
                || (TKRoomManager.getInstance().getMySelf().getRole() == 2
                    && Tools.isTure(TKRoomManager.getInstance().getMySelf().getProperties().get("totalauthority")))) {
            return "false";
        } else {
            return "true";
        }
    }

    public WebView getWebView() {
        // Returns null when detached or before the view is created.
        if (getActivity() != null) {
            if (x5WebView != null)
                return x5WebView;
        }
        return null;
    }

    public View getImgCourse() {
        return imgCourse;
    }

    /**
     * @param bool 是否隐藏当前webview
     */
    public void hideWalkView(boolean bool) {
        // setHide is recorded whenever both views exist, but visibility changes only for dynamic
        // PPT or H5 documents. The image view is hidden in both branches.
        if (x5WebView != null && imgCourse != null) {
            setHide = bool;
            ShareDoc shareDoc = WhiteBoradManager.getInstance().getCurrentFileDoc();
            if (shareDoc != null && (shareDoc.isDynamicPPT() || shareDoc.isH5Docment())) {
                if (bool) {
                    x5WebView.setVisibility(View.INVISIBLE);
                    imgCourse.setVisibility(View.GONE);
                } else {
                    imgCourse.setVisibility(View.GONE);
                    x5WebView.setVisibility(View.VISIBLE);
                }
            }
        }
    }


    @Override
    public void onShowWhiteBoard() {
        if (getActivity() == null) {
            return;
        }
        if (x5WebView != null) {
            if (imgCourse != null) {
                imgCourse.setVisibility(View.INVISIBLE);
                x5WebView.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void onHide() {
        if (getActivity() == null) {
            return;
        }
        if (x5WebView != null) {
            if (imgCourse.getVisibility() != View.VISIBLE) {
                imgCourse.setVisibility(View.VISIBLE);
            }
            x5WebView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onShow(ShowPageBean m_ShowPageBean) {
        if (getActivity() == null) {
            return;
        }
        if (x5WebView != null) {
            if (!setHide) {
                imgCourse.setVisibility(View.GONE);
                x5WebView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Acts only for dynamic PPT documents, while attached and after the page has finished, sending
     * isAllowVideoInNative through JsSocket.updateConfig.
     */
    private void onUpdateConfig(boolean bool) {
        if (!WhiteBoradManager.getInstance().getCurrentFileDoc().isDynamicPPT()) {
            return;
        }
        if (getActivity() == null) {
            return;
        }

        if (x5WebView != null && isPageFinished) {
            initJsonObject();
            try {
                action.put("isAllowVideoInNative", bool);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            x5WebView.onLoadJavascript("javascript:JsSocket.updateConfig(" + action.toString() + ")", null);

        }
    }

    /**
     * Builds the recording URL from cospath and swfpath. Cospath "X" with swfpath "/p/f.mp3" gives
     * "X/p/f-1.mp3", split at the first dot, so swfpath must contain a dot or substring throws.
     */
    public void onUpdateWav(JSONObject json) {
        StringBuffer swfpath = new StringBuffer();
        swfpath.append(json.optString("cospath"));
        swfpath.append(json.optString("swfpath").substring(0, json.optString("swfpath").indexOf(".")));
        swfpath.append("-1");
        swfpath.append(json.optString("swfpath").substring(json.optString("swfpath").indexOf(".")));
        initJsonObject();
        try {
            action.put("action", "recordSuccess");
            data.put("url", swfpath.toString());
            action.put("data", data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        x5WebView.onLoadJavascript("javascript:JsSocket.nativeToIframe(" + action + ")", null);
    }

    /**
     * 关闭评测流程返回结果（整型code）
     * @param code
     */
    public void startAssessemntResult(int code) {
        // Produces the payload {action: startAssessmentRes, data: {data: {code}}}.
        initJsonObject();
        JSONObject codeObject = new JSONObject();
        JSONObject dataObject = new JSONObject();
        try {
            codeObject.put("code", code);
            action.put("action", "startAssessmentRes");
            dataObject.put("data", codeObject);
            action.put("data", dataObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        x5WebView.onLoadJavascript("javascript:JsSocket.nativeToIframe(" + action + ")", null);

    }

    /**
     * 评测结束后,上传评测结果 (结果：整型code,分数：score)
     * @param code
     * @param score
     */
    public void uploadAssessemntResult(int code, double score) {
        // Produces the same nesting as startAssessemntResult with action assessmentEnd and score
        // added next to code.
        initJsonObject();
        JSONObject codeObject = new JSONObject();
        JSONObject dataObject = new JSONObject();
        try {
            codeObject.put("code", code);
            action.put("action", "assessmentEnd");
            codeObject.put("score", score);
            dataObject.put("data", codeObject);
            action.put("data", dataObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        x5WebView.onLoadJavascript("javascript:JsSocket.nativeToIframe(" + action + ")", null);

    }

    public ShareDoc getLoadDoc() {
        return loadDoc;
    }

    private void onRemoteMsg(boolean isPub, String id, String name, long ts, Object data, boolean inList, String fromID, String associatedMsgID, String associatedUserID, JSONObject ext) {
        // isPub chooses between publish and delete handling; the other arguments pass through
        // unchanged.
        if (isPub) {
            onRemotePubMsg(id, name, ts, data, inList, fromID, associatedMsgID, associatedUserID, ext);
        } else {
            onRemoteDelMsg(id, name, ts, data, inList, fromID, associatedMsgID, associatedUserID, ext);
        }
    }

    private void onRemotePubMsg(String id, String name, long ts, Object data, boolean inList, String fromID, String associatedMsgID, String associatedUserID, JSONObject ext) {
        // Message data may be a String or a Map. Any other type leaves msgData null.
        String msgData = null;
        if (data instanceof String) {
            msgData = (String) data;
        } else if (data instanceof Map) {
            msgData = new JSONObject((Map<String, Object>) data).toString();
        }
        switch (name) {
            case "RemoteControl":
                doRemoteControl(msgData, fromID);
                break;
            case "ShowPage":
                acceptDocumentFilePage_ShowPage(msgData);
                // A page change discards the live H5 messages still queued for the previous page.
                msgList.clear();
                break;
            case "DocumentChange":
                acceptDocumentChange(msgData);
                break;
            case "ClassBegin":
                acceptClassBegin(inList);
                break;
            case "NewPptTriggerActionClick":
            case "H5DocumentAction": {
                // Messages sent by this user are not echoed back. Restored history uses data,
                // marked isRestore and kept in urlmsg for docLoadSuccess; live ones use ext and
                // are queued until the document has loaded.
                if (!fromID.equals(TKRoomManager.getInstance().getMySelf().getPeerId())) {
                    if (inList) {
                        try {
                            JSONObject json = new JSONObject(data.toString());
                            json.put("isRestore", true);
                            urlmsg = json.toString();
                            x5WebView.onLoadJavascript("javascript:JsSocket.pubMsg(" + urlmsg + ")", null);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        if (isLoadSuccess) {
                            x5WebView.onLoadJavascript("javascript:JsSocket.pubMsg(" + ext.toString() + ")", null);
                        } else {
                            msgList.add(ext.toString());
                        }
                    }
                }
                break;
            }
        }
    }

    private void onRemoteDelMsg(String id, String name, long ts, Object data, boolean inList, String fromID, String associatedMsgID, String associatedUserID, JSONObject ext) {
        switch (name) {
            case "ClassBegin":
                acceptDelClassBegin();
                break;
            case "NewPptTriggerActionClick":
            case "H5DocumentAction":
                // Deletions of H5 messages are forwarded to the page using ext.
                x5WebView.onLoadJavascript("javascript:JsSocket.delMsg(" + ext.toString() + ")", null);
                break;
        }
    }

    private void acceptClassBegin(boolean inlist) {
        // Both the local flag and the bridge's static flag are set.
        isClassBegin = true;
        JSWhitePadInterface.isClassbegin = true;
        if (TKRoomManager.getInstance().getMySelf().getRole() == 0) {
            onUpdateConfig(true);
        }
        // Only for role 0, when class did not begin automatically and the message is live rather
        // than history, the current page is published again if this user can draw.
        if (TKRoomManager.getInstance().getMySelf().getRole() == 0
            && !RoomControler.isAutoClassBegin() && !inlist) {
            currentFile = WhiteBoradManager.getInstance().getCurrentFileDoc();
            if (currentFile == null) return;
            if (TKRoomManager.getInstance().getMySelf().isCanDraw()) {
                JSONObject docJson = Packager.pageSendData(currentFile);
                TKRoomManager.getInstance().pubMsg("ShowPage", "DocumentFilePage_ShowPage", RoomPubMsgToIdUtil.getInstance().getToExauditor(), docJson.toString(), true, null, null);
            }
        }
    }

    /**
     * Clears both flags that acceptClassBegin set.
     */
    private void acceptDelClassBegin() {
        isClassBegin = false;

        JSWhitePadInterface.isClassbegin = false;
    }


    private void acceptDocumentChange(String data) {
        ShareDoc doc;
        boolean flag;
        // The isDel flag is passed on with the document to WhiteBoradManager.onRoomFileChange.
        if (null != data) {
            doc = new ShareDoc();
            try {
                JSONObject json = new JSONObject(data);
                flag = Tools.isTure(json.get("isDel"));
                doc = Packager.pageDoc(json);

                // Before class, changing the file that is playing as shared media stops that media
                // first.
                if (!isClassBegin && doc.getFileid().equals(WhiteBoradConfig.getsInstance().getCurrentMediaDoc().getFileid())) {
                    //先停止该文件的音视频播放
                    TKRoomManager.getInstance().stopShareMedia();
                }
                WhiteBoradManager.getInstance().onRoomFileChange(doc, flag, false, isClassBegin);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private void acceptDocumentFilePage_ShowPage(String data) {
        ShareDoc currentFileDoc = WhiteBoradManager.getInstance().getCurrentFileDoc();
        try {
            JSONObject jsonObject = new JSONObject(data);
            currentFile = Packager.pageDoc(jsonObject);
            // For the same file, the dynamic PPT thumbnail of the current document is carried over
            // into the new one.
            if (currentFile.getFileid().equals(currentFileDoc.getFileid())) {
                currentFile.setDynamicppt_thumb(currentFileDoc.getDynamicppt_thumb());
            }
            WhiteBoradManager.getInstance().setCurrentFileDoc(currentFile);
            WhiteBoradManager.getInstance().refreshFileList(currentFile);

        } catch (JSONException e) {
            // On a parse failure currentFile falls back to the current document, and
            // WhiteBoradManager is not updated.
            currentFile = WhiteBoradManager.getInstance().getCurrentFileDoc();
            e.printStackTrace();
        }
    }

    private void doRemoteControl(String data, String fromID) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            if (jsonObject.has("action")) {
                String action = jsonObject.optString("action");
                if (action != null) {
                    // A query is answered only to its sender, with the current primary host under
                    // serverInfo.serverKey.
                    if (action.equals("nowSomeoneCdnIp")) {//查询请求
                        JSONObject serverInfoKey = new JSONObject();
                        serverInfoKey.put("serverKey", WBSession.DocServerAddr);

                        JSONObject reply = new JSONObject();
                        reply.put("action", "callCdnIp");
                        reply.put("serverInfo", serverInfoKey);

                        TKRoomManager.getInstance().pubMsg("RemoteControl", "RemoteControl", fromID, reply.toString(), true, null, null);
                        return;
                    }
                    if (action.equals("changeCdnIp")) {//切换请求
                        String ip = jsonObject.optString("key");
                        // A switch is accepted only for a known host. It updates both DocBaseUrl
                        // and WBSession.DocServerAddr, then reloads the current document through
                        // the web or image path.
                        if (ip != null && isKnownDocServer(ip)) {
                            this.DocBaseUrl = ip;
                            WBSession.DocServerAddr = ip;

                            ShareDoc currentDoc = WhiteBoradManager.getInstance().getCurrentFileDoc();
                            if (currentDoc.isDynamicPPT() || currentDoc.isH5Docment()) {
                                onWebLoad(currentDoc, currentDoc.isH5Docment());
                            } else {
                                onImgLoad(currentDoc);
                            }
                            return;
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private boolean isKnownDocServer(String ip) {
        // Accepts the primary host, the backup host, the host captured at view creation, or any
        // entry of the backup list; an empty value is refused.
        if (TextUtils.isEmpty(ip)) {
            return false;
        }
        if (ip.equals(WBSession.DocServerAddr) || ip.equals(WBSession.DocServerAddrBackup) || ip.equals(initialDocServerAddr)) {
            return true;
        }
        return WBSession.DocServerAddrBackupList != null && WBSession.DocServerAddrBackupList.contains(ip);
    }


    /**
     * 远端 h5Document 加载
     *
     * @param currentDoc
     * @param isH5Doc    是否h5文档
     */
    private void onWebLoad(ShareDoc currentDoc, boolean isH5Doc) {
        // Live H5 messages are queued from here until docLoadSuccess runs.
        isLoadSuccess = false;
        if (isH5Doc) {
            // H5 documents report scale 2 and irregular 2 before loading; the real values follow
            // in docLoadSuccess.
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("scale", 2);
                jsonObject.put("irregular", 2);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            WhiteBoradManager.getInstance().onWhiteBoradReceiveActionCommand(jsonObject.toString(), false);
        }
        if (imgCourse != null) {
            imgCourse.setVisibility(View.GONE);
        }
        JSONObject jsonObject = new JSONObject();
        JSONObject extra = new JSONObject();
        try {
            String url;
            String swfpath = "";
            if (currentDoc.getSwfpath().startsWith("http://") || currentDoc.getSwfpath().startsWith("https:")) {
                if (Constant.IS_CUSTOMZIED) {
                    String host = Uri.parse(currentDoc.getSwfpath()).getHost();
                    if (host.contains("talk-cloud")) {
                        swfpath = currentDoc.getSwfpath().replace(host, DocBaseUrl);
                    } else {
                        swfpath = currentDoc.getSwfpath();
                    }
                    url = swfpath + (currentDoc.isDynamicPPT() ? PPTURL : "");
                } else {
                    url = currentDoc.getSwfpath() + (currentDoc.isDynamicPPT() ? PPTURL : "");
                }
            } else {
                url = "https://" + DocBaseUrl + currentDoc.getSwfpath() + (currentDoc.isDynamicPPT() ? PPTURL : "");
            }
            // When filesetup is 2 and the document has a baseurl, that URL is loaded. The play
            // protocol, host and port go in extraParams, and the original swfpath is passed
            // separately.
            if (currentDoc.getFilesetup() == 2) {
                if (!TextUtils.isEmpty(currentDoc.getBaseurl())) {
                    url = currentDoc.getBaseurl();
                    String protocol = "https";
                    extra.put("playProtocol", protocol);
                    extra.put("playHostname", DocBaseUrl);
                    extra.put("playPort", "443");
                    jsonObject.put("swfpath", currentDoc.getSwfpath());
                }
            }

            jsonObject.put("url", url);
            jsonObject.put("fileId", currentDoc.getFileid());
            jsonObject.put("fileType", currentDoc.isDynamicPPT() ? "dynamicPPT" : "h5Document");
            jsonObject.put("role", TKRoomManager.getInstance().getMySelf().getRole());
            jsonObject.put("userId", TKRoomManager.getInstance().getMySelf().getPeerId());
            jsonObject.put("userName", TKRoomManager.getInstance().getMySelf().getNickName());
            if (TKRoomManager.getInstance().getRoomEntity() != null) {
                jsonObject.put("serial", TKRoomManager.getInstance().getRoomEntity().getRoomId());
            }
            jsonObject.put("playback", isPlayBack);
            jsonObject.put("isAllowVideoInNative", false);
            if (Constant.IS_CUSTOMZIED) {
                jsonObject.put("isTriggerPlayVideo", "true");
            }
            jsonObject.put("dynamicPptDebug", false); // (optional)动态ppt in sdk 的时候的调试模式

            if (WBSession.getInstance().h5docpar != null && !WBSession.getInstance().h5docpar.isEmpty()) {
                extra.put("h5docpar", WBSession.getInstance().h5docpar);
            }
            jsonObject.put("extraParams", extra);
            jsonObject.put("pageLoadingText", getActivity().getResources().getString(R.string.wk_tk_course_error));
            jsonObject.put("pptPageTimeout", COURSE_TIME_OUT);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The spinner is shown only for H5 documents; dynamic PPT pages are loaded without it.
        if (currentDoc != null && !currentDoc.isDynamicPPT()) {
            docLoading.setVisibility(View.VISIBLE);
        }
        // loadDoc is recorded before loading, so a repeated request for the same file only changes
        // page.
        loadDoc = Packager.pageDoc(Packager.pageSendData(currentDoc));
        x5WebView.onLoadJavascript("javascript:JsSocket.loadCourseware(" + jsonObject + ")", null);
    }

    @Override
    public void onPageFinished() {
        if (listener == null && WhiteBoradConfig.getsInstance().getOnH5DocumentListener() != null) {
            listener = WhiteBoradConfig.getsInstance().getOnH5DocumentListener();
        }
        // From here on notifications are handled and reloadWhiteboard stops acting; retryTime
        // starts again at 0.
        isPageFinished = true;
        retryTime = 0;
        // Replays room events that were cached in WBSession before the page was ready; the lists
        // are cleared afterwards.
        if (WBSession.getInstance().getTkRoomJoinCatchCodeList() != null && !WBSession.getInstance().getTkRoomJoinCatchCodeList().isEmpty()) {
            for (int i = 0; i < WBSession.getInstance().getTkRoomJoinCatchCodeList().size(); i++) {
                didReceivedNotification((Integer) WBSession.getInstance().getTkRoomJoinCatchCodeList().get(i), (Object[]) WBSession.getInstance().getTkRoomJoinCatchMsgList().get(i));
            }
            WBSession.getInstance().getTkRoomJoinCatchCodeList().clear();
            WBSession.getInstance().getTkRoomJoinCatchMsgList().clear();
        }
        // A course parked in catchDoc is loaded on the next UI pass.
        if (catchDoc != null) {
            x5WebView.post(() -> onCourseLoad( false));
        }
    }

    /**
     * 刷新界面高度
     */
    public void transmitWindowSize(int transmitWindowWidth, int transmitWindowHeight){
        // Only the web view's height is changed. Any exception is caught and ignored.
        try{
            if(x5WebView != null){
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) x5WebView.getLayoutParams();

                //设置X5webView的属性
                layoutParams.height = transmitWindowHeight;
                x5WebView.setLayoutParams(layoutParams);
            }
        }catch (Exception e){

        }

    }

    /**
     * h5Document 自定义消息回调
     */
    public void setH5DocumentCustomMessageCallback(TKH5DocumentManage.OnH5DocumentListener listener) {
        // Replaces any listener taken from WhiteBoradConfig; onPageFinished only fills it when it
        // is null.
        this.listener = listener;
    }

    public void setPlayBack(boolean playBack) {
        // The value goes into the playback field of the next onWebLoad payload.
        isPlayBack = playBack;
    }
}
