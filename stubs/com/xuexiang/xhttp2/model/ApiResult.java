// Stand-in for XHttp2's ApiResult (com.github.xuexiangjys:XHttp2): the server's answer envelope (code, message,
// data); subclasses map their own field names onto these getters.
package com.xuexiang.xhttp2.model;

public class ApiResult<T> {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public boolean isSuccess() {
        return code == 0;
    }
}
