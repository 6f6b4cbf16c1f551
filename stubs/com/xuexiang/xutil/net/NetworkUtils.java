// Stand-in for XUtil's NetworkUtils (com.github.xuexiangjys:XUtil), under the one-letter names the project calls.
package com.xuexiang.xutil.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.xuexiang.xutil.XUtil;

public final class NetworkUtils {
    @SuppressWarnings("deprecation")
    private static NetworkInfo active() {
        ConnectivityManager cm = (ConnectivityManager) XUtil.f().getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm != null ? cm.getActiveNetworkInfo() : null;
    }

    /** Whether the active network is mobile data. */
    @SuppressWarnings("deprecation")
    public static boolean c() {
        NetworkInfo info = active();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    /** Whether the active network is Wi-Fi. */
    @SuppressWarnings("deprecation")
    public static boolean d() {
        NetworkInfo info = active();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
