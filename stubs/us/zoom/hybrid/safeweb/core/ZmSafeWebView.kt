// Stand-in for the meeting SDK's hybrid web view us.zoom.hybrid.safeweb.core.ZmSafeWebView (not available): a
// platform WebView with JavaScript on, that knows the app it shows.
package us.zoom.hybrid.safeweb.core

import android.annotation.SuppressLint
import android.content.Context
import android.webkit.WebView

@SuppressLint("SetJavaScriptEnabled")
open class ZmSafeWebView(context: Context) : WebView(context) {
    var appId: String? = null

    /** A page needs reloading only after its render process went away, which needs the real runtime. */
    fun isReloadRequired(): Boolean = false

    init {
        settings.javaScriptEnabled = true
    }
}
