/*
 * Bundle of the context, vendor, app id and secret key, read through accessors by
 * XrtcEngine.create.
 */
package com.av.xrtc.params;

import android.content.Context;

import com.av.xrtc.type.RtcType;

/**
 * What XrtcEngine.create needs: the context, the vendor and that vendor's app id and secret key.
 */
public class InitParams {
    /**
     * All fields are final and set only in the constructor; no argument is checked for null, so
     * create receives them exactly as given.
     */
    private final Context context;
    private final RtcType rtcType;
    private final String appId;
    private final String secretKey;

    public InitParams(Context context, RtcType rtcType, String appId, String secretKey) {
        this.context = context;
        this.rtcType = rtcType;
        this.appId = appId;
        this.secretKey = secretKey;
    }

    public Context context() {
        return context;
    }

    public RtcType rtcType() {
        return rtcType;
    }

    public String appId() {
        return appId;
    }

    public String secretKey() {
        return secretKey;
    }
}
