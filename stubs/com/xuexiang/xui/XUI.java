// Stand-in for XUI's entry class (com.github.xuexiangjys:XUI): getContext() gives the application context,
// taken from the running application.
package com.xuexiang.xui;

import android.annotation.SuppressLint;
import android.content.Context;

public class XUI {
    private static Context sContext;

    @SuppressLint("PrivateApi")
    public static Context getContext() {
        if (sContext == null) {
            try {
                sContext = ((Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null));
            } catch (Exception e) {
                throw new IllegalStateException("no running application", e);
            }
        }
        return sContext;
    }
}
