/*
 * Hosts a questionnaire page in a WebView under an optional header and bridges it to native code
 * in both directions. Native-to-page messages are JSON objects passed to
 * window.nativeToWebFormAction after a short delay. Page-to-native messages arrive as JSON strings
 * through webFormAction, which is registered as the JSWhitePadInterface object. The page's save
 * action stores answer data here, and when the page later reports ready in write mode, that data
 * is sent back with a continue action. Submit, close and error messages are forwarded to an
 * OnLiveFormListener if one is set.
 */
package com.zalnotra.ui.live;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.net.http.SslError;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.zalnotra.R;

import org.json.JSONException;
import org.json.JSONObject;

public class TKLiveWebView extends LinearLayout {

    private Context mContext;
    private OnLiveFormListener onLiveFormListener;
    private WebSettings webSetting;
    private WebView mWebView;
    private FrameLayout mHeaderContainerFl;
    /**
     * It is reset only when the retry limit is reached and in onDestroy, not when a page loads
     * successfully.
     */
    private int errorCount = 0; //重新加载问卷,失败次数

    /**
     * Answers last saved by the page; readyQuestionnaire sends nothing while this is null.
     */
    private JSONObject answerData;
    /**
     * Only the value "write" changes behaviour: it enables the continue message on ready.
     */
    private String mode;

    public TKLiveWebView(Context context) {
        this(context, null);
    }

    public TKLiveWebView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TKLiveWebView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext=context;
        // initView must run first, because initWebView configures the WebView that initView looks
        // up in the inflated layout.
        initView(context);
        initWebView();
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    private void initView(Context context){
        inflate(context, R.layout.tk_layout_live_webview, this);
        setBackgroundResource(R.drawable.bg_white_r12);

        mHeaderContainerFl = findViewById(R.id.fl_wv_header_container);
        mWebView = findViewById(R.id.wv_live);

    }

    public void setHeaderLayout(ViewGroup layout){
        // Only the first header is kept: once the container has a child, later calls are ignored.
        if (mHeaderContainerFl!=null && mHeaderContainerFl.getChildCount()==0){
            mHeaderContainerFl.addView(layout);
        }
    }

    public FrameLayout getHeaderLayout() {
        return mHeaderContainerFl;
    }

    public WebView getWebView(){
        return mWebView;
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView(){

        webSetting = mWebView.getSettings();

        webSetting.setJavaScriptEnabled(true);//设置js支持
        webSetting.setUseWideViewPort(true);
        // LOAD_NO_CACHE makes each load go to the network instead of reusing cached pages.
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE); // 不使用缓存
        mWebView.setVerticalScrollBarEnabled(false);
        mWebView.setHorizontalScrollBarEnabled(false);

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // An empty URL means nothing is loaded yet, and a subresource error leaves the page
                // as it is, so in both cases the error passes to the default handling without a reload.
                if (request.isForMainFrame() && !TextUtils.isEmpty(mWebView.getUrl())) {
                    // With a limit of three, a failing page is reloaded three times; the fourth
                    // consecutive main-frame error goes to default handling and the counter
                    // restarts at zero.
                    if (errorCount >= 3) {
                        super.onReceivedError(view, request, error);
                        errorCount = 0;
                        return;
                    }
                    errorCount++;
                    // After scheduling the reload the code falls through, so the default handler
                    // still sees this error as well.
                    view.loadUrl(mWebView.getUrl());
                }
                super.onReceivedError(view, request, error);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();// Android默认的处理方式
                new AlertDialog.Builder(mContext)
                        .setTitle(getResources().getString(R.string.ssl_error))// 设置对话框标题
                        .setMessage(getResources().getString(R.string.ssl_fail)) // 设置显示的内容
                        .setPositiveButton(getResources().getString(com.talmeno.R.string.ssl_continue), (dialog, which) -> dialog.dismiss()) // 确定按纽监听
                        .setOnKeyListener((dialog, keyCode, event) -> {
                            // Handles only the back key's release; the press passes through
                            // unhandled.
                            if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK){
                                dialog.dismiss();
                                return true;
                            }
                            return false;
                        }).create().show();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //覆盖WebView默认使用第三方或系统默认浏览器打开网页的行为，使网页用WebView打开
                view.loadUrl(url);
                return true; // 返回True
            }

        });

        mWebView.setWebChromeClient(new WebChromeClient());

        // Exposes this view to page scripts as window.JSWhitePadInterface; only methods marked
        // @JavascriptInterface, here webFormAction, are callable from the page.
        mWebView.addJavascriptInterface(this, "JSWhitePadInterface");

    }

    public void loadUrl(final String templateUrl) {
        if (mWebView == null) return;
        mWebView.loadUrl(templateUrl);
    }

    public void native2WebFormAction(final JSONObject jsonObj) {
        // Each message waits 500 ms on the WebView's queue and then runs on the UI thread; calls
        // made one after another keep their order.
        mWebView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // JSONObject.toString yields a JSON literal that is also a JavaScript object
                // literal, e.g.
                // window.nativeToWebFormAction({"type":"webFormAction_forceSubmit"}).
                mWebView.loadUrl("javascript:window.nativeToWebFormAction("+jsonObj.toString()+")");
            }
        },500);
    }

    private void readyQuestionnaire() {
        // Without saved answers the page gets no continue message at all.
        if (answerData == null) return;

        try {
            JSONObject jsonObj = new JSONObject();
            jsonObj.put("type", "webFormAction_continue");

            // The only caller already checks for write mode, so when reached from webFormAction
            // the data field is always included.
            if ("write".equals(mode)) {
                jsonObj.put("data", answerData);
            }
            native2WebFormAction(jsonObj);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public void endQuestionnaire() {
        try {
            JSONObject jsonObj = new JSONObject();
            // Sent without any check of mode or saved answers.
            jsonObj.put("type", "webFormAction_forceSubmit");
            native2WebFormAction(jsonObj);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public JSONObject getAnswerData() {
        return answerData;
    }

    public void setAnswerData(JSONObject answerData) {
        this.answerData = answerData;
    }

    public void onDestroy() {
        errorCount = 0;
        // Loads a blank page to stop the form; the WebView itself is kept and can load another URL
        // afterwards.
        if (mWebView != null) mWebView.loadUrl("about:blank");
    }

    public void setOnLiveFormListener(OnLiveFormListener onLiveFormListener) {
        this.onLiveFormListener = onLiveFormListener;
    }

    /**
     * Called by page script with a JSON string such as {"type":"webFormAction_save","data":{...}};
     * WebView invokes interface methods on a background thread, so the listener calls and field
     * writes here happen off the UI thread.
     */
    @JavascriptInterface
    public void webFormAction(String result) {
        try {
            JSONObject jsonObj = new JSONObject(result);

            // Messages without a type are ignored.
            if (jsonObj.has("type")) {
                String action = jsonObj.getString("type");

                // The type string is first mapped to an index and then acted on; unknown types
                // keep -1 and reach the default branch.
                int index = -1;
                switch (action) {
                    case "webFormAction_submit":
                        index = 0;
                        break;
                    case "webFormAction_close":
                        index = 1;
                        break;
                    case "webFormAction_error":
                        index = 2;
                        break;
                    case "webFormAction_save":
                        index = 3;
                        break;
                    case "webFormAction_ready":
                        index = 4;
                        break;
                    default:break;
                }

                switch (index) {
                    case 0:
                        if (onLiveFormListener != null) onLiveFormListener.onSubmitListener();
                        break;
                    case 1:
                        if (onLiveFormListener != null) onLiveFormListener.onCloseListener();
                        break;
                    case 2:
                        if (onLiveFormListener != null) {
                            // getJSONObject throws when data is missing or is not an object, and
                            // the catch below then swallows it, so in that case the listener is
                            // not called.
                            JSONObject errorJson = jsonObj.getJSONObject("data");
                            String errorMsg;
                            if (errorJson != null && errorJson.has("message")) {
                                errorMsg = errorJson.getString("message");
                            } else {
                                errorMsg = "";
                            }

                            onLiveFormListener.onErrorListener(errorMsg);
                        }
                        break;
                    case 3:
                        // Replaces any earlier answers; a save without an object data field throws
                        // and leaves the previous answers in place.
                        answerData = jsonObj.getJSONObject("data");
                        setAnswerData(answerData);
                        break;
                    case 4:

                        // In write mode, ready triggers sending the saved answers back to the
                        // page; in other modes ready is ignored.
                        if (mode != null && mode.equals("write")) readyQuestionnaire();
                        break;
                    default:break;
                }
            }

        } catch (JSONException e) {
            // Malformed JSON from the page is only logged.
            e.printStackTrace();
        }
    }

    /**
     * Callbacks come from webFormAction, so they run on the WebView's JavaScript bridge thread.
     */
    public interface OnLiveFormListener {
        void onSubmitListener();

        void onErrorListener(String msg);

        void onCloseListener();
    }

}
