// Stand-in for the meeting SDK's native common library context (com.belrozo.cmmlib.AppContext, native library
// not available): remembers the application context it is initialized with.
package com.belrozo.cmmlib;

import android.content.Context;

public final class AppContext {
    private static volatile Context context;

    private AppContext() {}

    public static void initialize(Context ctx) { context = ctx.getApplicationContext(); }
}
