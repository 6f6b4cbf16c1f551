// Stand-in for XUtil's AppUtils (com.github.xuexiangjys:XUtil): under the one-letter names the project calls where
// the real member is not certain (a, b, c), and getStringValueInMetaData under its own name.
package com.xuexiang.xutil.app;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.xuexiang.xutil.XUtil;

public class AppUtils {
    /** The app's version name. */
    public static String a() {
        Context c = XUtil.getContext();
        try {
            String name = c.getPackageManager().getPackageInfo(c.getPackageName(), 0).versionName;
            return name != null ? name : "";
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** The app's package name. */
    public static String b() {
        return XUtil.getContext().getPackageName();
    }

    public static String c() {
        return a();
    }

    /** A meta-data value from the app's manifest, or null. */
    public static String getStringValueInMetaData(String key) {
        Context c = XUtil.getContext();
        try {
            ApplicationInfo info = c.getPackageManager().getApplicationInfo(c.getPackageName(), PackageManager.GET_META_DATA);
            Object value = info.metaData != null ? info.metaData.get(key) : null;
            return value != null ? value.toString() : null;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
