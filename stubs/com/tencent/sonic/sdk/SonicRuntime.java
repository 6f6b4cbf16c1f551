// Stand-in for Tencent VasSonic (com.tencent.sonic:sdk, not on Maven Central): the app's environment for the engine.
package com.tencent.sonic.sdk;

import android.content.Context;

public abstract class SonicRuntime {
    protected final Context context;

    public SonicRuntime(Context context) {
        this.context = context;
    }
}
