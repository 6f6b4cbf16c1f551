package com.talmeno.interfaces;

/** What the whiteboard page tells the native side through JSWhitePadInterface. */
public interface IWBCallback {
    void onPageFinished();

    void docLoadSuccess(String args);

    void docLoadFail(String error);

    void changePage(String data);

    void pubMsg(String json);

    void delMsg(String json);

    void iframeToNative(String args);
}
