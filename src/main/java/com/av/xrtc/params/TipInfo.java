/*
 * Code-and-message pair for errors and warnings, built only through create; the code is read
 * through a getter and the message only through toString.
 */
package com.av.xrtc.params;

/**
 * An engine's error or warning: its code and message.
 */
public class TipInfo {
    private final int code;
    private final String message;

    private TipInfo(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public static TipInfo create(int code, String message) {
        return new TipInfo(code, message);
    }

    public int getCode() {
        return code;
    }

    @Override
    public String toString() {
        return "TipInfo{code=" + code + ", message=" + message + "}";
    }
}
