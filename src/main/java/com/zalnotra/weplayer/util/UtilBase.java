package com.zalnotra.weplayer.util;

import android.content.Context;

/** The player's hold on the application (for what it reads outside a screen). */
public class UtilBase {
    private static Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
