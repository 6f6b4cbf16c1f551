/*
 * Supplies the native layer with the platform's default web view user agent and the web view
 * version in use, logging each value before returning it. ZappCommonJni creates one instance and
 * calls its nativeInit during load.
 */
package us.zoom.zapp.common.jni

import android.webkit.WebSettings
import androidx.annotation.Keep
import us.zoom.proguard.AppContextHolder
import us.zoom.proguard.Logger2
import us.zoom.proguard.WebViewVersionProvider
import us.zoom.proguard.ZappWebViewApi

@Keep
public class ZappWebViewDelegate : ZappWebViewApi {

    override fun GetOriginalUserAgent(webviewGuid: String): String {
        // webviewGuid is not used, so every web view gets the same default user agent, read
        // through the application context.
        val ua = WebSettings.getDefaultUserAgent(AppContextHolder.getAppContext())
        Logger2.e(TAG, "GetOriginalUserAgent: $ua")
        return ua
    }

    override fun GetWebviewVersionInUse(): String {
        val version = WebViewVersionProvider.getWebViewVersion()
        Logger2.e(TAG, "GetWebviewVersionInUse: ${version}")
        return version
    }

    external fun nativeInit()

    companion object {
        private const val TAG = "ZappWebViewDelegate"
    }
}
