// Stand-in for XHttp2's IProgressResponseCallBack (com.github.xuexiangjys:XHttp2): upload progress reports.
package com.xuexiang.xhttp2.callback.impl;

public interface IProgressResponseCallBack {
    void onResponseProgress(long bytesWritten, long contentLength, boolean done);
}
