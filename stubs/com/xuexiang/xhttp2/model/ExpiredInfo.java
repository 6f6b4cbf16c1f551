// Stand-in for XHttp2's ExpiredInfo (com.github.xuexiangjys:XHttp2): whether, and how, an answer reports expiry
// (code 0 means not expired).
package com.xuexiang.xhttp2.model;

public class ExpiredInfo {
    private final int code;

    public ExpiredInfo(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public boolean isExpired() {
        return code != 0;
    }
}
