/*
 * Holds one process-wide Context, null until init runs; init keeps the application context so that
 * a passed Activity is not held.
 */
package app.lib.common.util;

import android.content.Context;

/**
 * 启动时记下应用的 Context，给登录信息和教室用
 */
public class InitUtil {

    private static Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
