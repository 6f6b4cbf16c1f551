// Stand-in for Tencent MTA analytics (com.tencent.stat StatService), an analytics SDK that can't be had: starting it records nothing.
package com.tencent.stat;

import android.content.Context;

public class StatService {
    public static boolean startStatService(Context context, String appKey, String sdkVersion) throws MtaSDkException {
        return true;
    }
}
