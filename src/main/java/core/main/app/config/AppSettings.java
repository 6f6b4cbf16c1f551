/*
 * Static app facts: a fixed platform code, the application context held by the class engine, and
 * the installed version code.
 */
package core.main.app.config;

import android.content.Context;
import android.content.pm.PackageManager;

import com.pritalio.libclass.XdyClassEngine;

/**
 * 应用信息：平台（1 为 Android 手机）、版本号
 */
public class AppSettings {

    public static int getPlatform() {
        return 1;
    }

    /**
     * 网页教室初始化时记下的应用
     */
    public static Context getContext() {
        return XdyClassEngine.getInstance().getApplicationContext();
    }

    public static long getVersionCode() {
        Context context = getContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).getLongVersionCode();
        } catch (PackageManager.NameNotFoundException | NullPointerException e) {
            return 0;
        }
    }
}
