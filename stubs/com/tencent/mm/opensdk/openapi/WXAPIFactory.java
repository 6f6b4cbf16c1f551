// Stand-in for the WeChat OpenSDK's WXAPIFactory. The WeChat service can't be had here, so a request is refused
// (false) as the SDK refuses it when WeChat isn't there or the app id isn't registered with it.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.util.Log;

public class WXAPIFactory {
    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return req -> {
            Log.w("WXAPI", "WeChat not available, request " + (req == null ? null : req.transaction) + " not sent");
            return false;
        };
    }
}
