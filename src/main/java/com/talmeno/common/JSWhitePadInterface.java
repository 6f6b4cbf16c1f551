package com.talmeno.common;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import com.talmeno.interfaces.IWBCallback;
import com.talmeno.manage.WBSession;

/**
 * The "JSWhitePadInterface" object of the whiteboard page: the page's script calls these methods (on the WebView's
 * thread); each is handed to the whiteboard on the main thread.
 */
public class JSWhitePadInterface {
    /** Whether the class has begun, as the whiteboard knows it. */
    public static boolean isClassbegin;
    private static final JSWhitePadInterface INSTANCE = new JSWhitePadInterface();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private IWBCallback callBack;

    public static JSWhitePadInterface getInstance() {
        return INSTANCE;
    }

    public void setWBCallBack(IWBCallback callBack) {
        this.callBack = callBack;
    }

    private void hand(Runnable r) {
        handler.post(() -> {
            if (callBack != null) r.run();
        });
    }

    /** The page has loaded and can take courseware. */
    @JavascriptInterface
    public void onPageFinished() {
        hand(() -> {
            WBSession.isPageFinish = true;
            callBack.onPageFinished();
        });
    }

    @JavascriptInterface
    public void docLoadSuccess(String args) {
        hand(() -> callBack.docLoadSuccess(args));
    }

    @JavascriptInterface
    public void docLoadFail(String error) {
        hand(() -> callBack.docLoadFail(error == null ? "" : error));
    }

    /** The page shows another page or step: {currentPage, pageTotal, pptStep, stepTotal, initiative}. */
    @JavascriptInterface
    public void changePage(String data) {
        hand(() -> callBack.changePage(data));
    }

    @JavascriptInterface
    public void pubMsg(String json) {
        hand(() -> callBack.pubMsg(json));
    }

    @JavascriptInterface
    public void delMsg(String json) {
        hand(() -> callBack.delMsg(json));
    }

    @JavascriptInterface
    public void iframeToNative(String args) {
        hand(() -> callBack.iframeToNative(args == null ? "" : args));
    }
}
