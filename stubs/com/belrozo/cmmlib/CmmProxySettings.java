// Stand-in for the meeting SDK's native proxy settings (com.belrozo.cmmlib.CmmProxySettings, native library not
// available): initializing records the context; no proxy is configured.
package com.belrozo.cmmlib;

import android.content.Context;

public final class CmmProxySettings {
    private static volatile Context context;

    private CmmProxySettings() {}

    public static void initialize(Context ctx) { context = ctx.getApplicationContext(); }
}
