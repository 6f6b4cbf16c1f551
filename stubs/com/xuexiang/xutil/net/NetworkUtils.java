// Stand-in for XUtil's NetworkUtils (com.github.xuexiangjys:XUtil): c() under the shrunk name the project calls
// (isMobile or is3G, not certain which), isWifi under its own.
package com.xuexiang.xutil.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.xuexiang.xutil.XUtil;

public final class NetworkUtils {
    @SuppressWarnings("deprecation")
    private static NetworkInfo active() {
        ConnectivityManager cm = (ConnectivityManager) XUtil.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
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
    public static boolean isWifi() {
        NetworkInfo info = active();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
