// Stand-in for XHttp2's IProgressLoader (com.github.xuexiangjys:XHttp2): a loading indicator shown during a request.
package com.xuexiang.xhttp2.subsciber.impl;

public interface IProgressLoader {
    boolean isLoading();

    void updateMessage(String msg);

    void showLoading();

    void dismissLoading();
}
