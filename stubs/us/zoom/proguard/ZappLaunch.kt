// Stand-in for the in-meeting apps runtime's app launcher (us.zoom.proguard.ZappLaunchManager, ZappLaunchLogic; the
// vendor's runtime, not available): the manager keeps one container with a web view per opened app and shows one
// of them in the page's container; the logic opens, reloads and navigates them. Without the native runtime an
// app's page is the URL the caller names (the start page URL, a verified URL or the context's home URL).
package us.zoom.proguard

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import java.util.UUID
import us.zoom.hybrid.safeweb.core.ZmSafeWebView
import us.zoom.zapp.protos.ZappProtos
import us.zoom.zapp.view.ZappContainerLayout

class ZappLaunchManager(private val container: ViewGroup, private val onAttached: (ZappContainerLayout) -> Unit) {
    private val layouts = LinkedHashMap<String, ZappContainerLayout>()
    private val opened = HashSet<String>()
    private var current: ZappContainerLayout? = null

    fun findLayout(appId: String): ZappContainerLayout? = layouts[appId]

    fun currentLayout(): ZappContainerLayout? = current

    fun obtainLayout(appId: String): ZappContainerLayout =
        layouts.getOrPut(appId) { ZappContainerLayout(container.context, appId, UUID.randomUUID().toString()) }

    /** Shows the app's container in place of the one shown before; the app counts as opened once attached. */
    fun attachLayout(layout: ZappContainerLayout) {
        current?.takeIf { it !== layout }?.let { container.removeView(it) }
        if (layout.parent == null) {
            container.addView(layout, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }
        current = layout
        onAttached(layout)
        opened.add(layout.appId)
    }

    fun isAppOpened(appId: String): Boolean = appId in opened

    fun onUploadEvent(event: TitleBarBottomProvider) {
        Logger2.info("ZappLaunchManager", "upload event, title bar bottom %d", event.getTitleBarBottom())
    }
}

class ZappLaunchLogic {
    /** Without a page URL the app's page comes with its context (loadHomeUrl). */
    fun openApp(manager: ZappLaunchManager, fragment: Fragment, appId: String, pageUrl: String?) {
        if (pageUrl.isNullOrBlank()) return
        val layout = manager.obtainLayout(appId)
        layout.safeWebView.loadUrl(pageUrl)
        manager.attachLayout(layout)
    }

    fun loadFromCache(manager: ZappLaunchManager, appId: String): Boolean {
        val layout = manager.findLayout(appId) ?: return false
        manager.attachLayout(layout)
        return true
    }

    fun loadHomeUrl(manager: ZappLaunchManager, fragment: Fragment, context: ZappProtos.ZappContext) {
        val layout = manager.obtainLayout(context.appId)
        layout.safeWebView.loadUrl(context.homeUrl, context.httpsHeadersMap)
        manager.attachLayout(layout)
    }

    fun loadVerifiedUrl(manager: ZappLaunchManager, appId: String, url: String, headers: Map<String, String>) {
        manager.findLayout(appId)?.safeWebView?.loadUrl(url, headers)
    }

    fun refreshApp(manager: ZappLaunchManager, appId: String) {
        manager.findLayout(appId)?.safeWebView?.reload()
    }

    fun attachWebView(webView: ZmSafeWebView, appId: String) {
        webView.appId = appId
    }
}
