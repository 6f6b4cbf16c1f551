// Stand-in for XHttp2's XHttpRequest (com.github.xuexiangjys:XHttp2): a request description carrying its URL.
package com.xuexiang.xhttp2.model;

public class XHttpRequest {
    private String url;

    public String getUrl() {
        return url;
    }
}
