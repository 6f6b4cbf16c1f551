// Stand-in for the in-meeting apps (zapp) runtime's callback interfaces that its native library calls
// (us.zoom.proguard.ZappCommonListener, ZappWebViewApi; native library not available), and its WebView
// version helper, which reads the platform's current WebView package.
package us.zoom.proguard

import android.webkit.WebView

interface ZappCommonListener {
    fun GetExtraRequestHeaderMap(unifyWebviewId: String): Array<String>
    fun IsAllowNavigate(unifyWebViewId: String, url: String): Boolean
    fun OnChatAppStatusChange(appId: String, status: Int)
    fun OnCheckHasSound(unifyWebViewId: String, hasSound: Boolean)
    fun OnProductTokenExpired(productType: Int)
    fun onOpenApp(unifyWebViewId: String, openAppResult: ByteArray)
}

interface ZappWebViewApi {
    fun GetOriginalUserAgent(webviewGuid: String): String
    fun GetWebviewVersionInUse(): String
}

object WebViewVersionProvider {
    @JvmStatic
    fun getWebViewVersion(): String = WebView.getCurrentWebViewPackage()?.versionName ?: ""
}
