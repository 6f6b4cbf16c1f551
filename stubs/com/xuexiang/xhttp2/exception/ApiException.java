// Stand-in for XHttp2's ApiException (com.github.xuexiangjys:XHttp2): a failed request's code and message;
// handle(..) turns any failure into one.
package com.xuexiang.xhttp2.exception;

import com.google.gson.JsonParseException;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLException;

import org.json.JSONException;

public class ApiException extends Exception {
    public static final int UNKNOWN = 5000;
    public static final int PARSE_ERROR = 5001;
    public static final int NETWORK_ERROR = 5002;
    public static final int HTTP_ERROR = 5003;
    public static final int SSL_ERROR = 5004;
    public static final int TIMEOUT_ERROR = 5005;
    public static final int CAST_ERROR = 5007;
    public static final int UNKNOWN_HOST_ERROR = 5009;
    public static final int NULL_POINTER_EXCEPTION = 5010;

    private final int code;

    public ApiException(String message, int code) {
        super(message);
        this.code = code;
    }

    public ApiException(Throwable cause, int code, String message) {
        super(message, cause);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public String getDisplayMessage() {
        return getMessage() + "(code:" + code + ")";
    }

    /**
     * In this stub, handle never gives HTTP_ERROR: a Retrofit HttpException falls through to the
     * UNKNOWN case with its own message, unlike XHttp2, which maps it to HTTP_ERROR.
     */
    public static ApiException handle(Throwable e) {
        if (e instanceof ApiException) {
            return (ApiException) e;
        }
        if (e instanceof JsonParseException || e instanceof JSONException) {
            return new ApiException(e, PARSE_ERROR, "解析错误");
        }
        if (e instanceof ClassCastException) {
            return new ApiException(e, CAST_ERROR, "类型转换错误");
        }
        if (e instanceof NullPointerException) {
            return new ApiException(e, NULL_POINTER_EXCEPTION, "空指针错误");
        }
        if (e instanceof SocketTimeoutException) {
            return new ApiException(e, TIMEOUT_ERROR, "网络连接超时，请稍后再试");
        }
        if (e instanceof SSLException) {
            return new ApiException(e, SSL_ERROR, "证书验证失败");
        }
        if (e instanceof UnknownHostException) {
            return new ApiException(e, UNKNOWN_HOST_ERROR, "网络不给力，请检查网络设置");
        }
        if (e instanceof ConnectException || e instanceof IOException) {
            return new ApiException(e, NETWORK_ERROR, "网络连接异常，请稍后再试");
        }
        return new ApiException(e, UNKNOWN, String.valueOf(e.getMessage()));
    }
}
