// Stand-in for XHttp2's SimpleCallBack (com.github.xuexiangjys:XHttp2): a CallBack that needs only success and error.
package com.xuexiang.xhttp2.callback;

public abstract class SimpleCallBack<T> extends CallBack<T> {
    @Override
    public void onStart() {
    }

    @Override
    public void onCompleted() {
    }
}
