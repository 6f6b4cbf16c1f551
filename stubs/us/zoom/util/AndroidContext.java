// Stand-in for the meeting SDK's us.zoom.util.AndroidContext (not available): holds the application context
// handed to the native layer.
package us.zoom.util;

import android.content.Context;

public final class AndroidContext {
    private static volatile Context context;

    private AndroidContext() {}

    public static void initialize(Context ctx) { context = ctx.getApplicationContext(); }
}
