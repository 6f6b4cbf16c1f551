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

    fun currentApp(): ZappApp? = current?.let { ZappApp(it) }

    fun findApp(appId: String): ZappApp? = layouts[appId]?.let { ZappApp(it) }

    /** An authorisation in progress ends (its pages stay). */
    fun clearAuthState() {}

    fun onKeyEvent(keyCode: Int) {
        current?.safeWebView?.dispatchKeyEvent(android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, keyCode))
    }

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

    /** The launcher app's page at the given URL; the app of the context is the launcher. */
    fun openLauncher(manager: ZappLaunchManager, context: ZappProtos.ZappContext, url: String): ZappApp {
        val layout = manager.obtainLayout(context.appId)
        layout.safeWebView.loadUrl(url, context.httpsHeadersMap)
        manager.attachLayout(layout)
        return ZappApp(layout)
    }

    fun showEmptyLauncher(manager: ZappLaunchManager, context: ZappProtos.ZappContext) {
        val layout = manager.obtainLayout(context.appId)
        layout.safeWebView.loadUrl("about:blank")
        manager.attachLayout(layout)
    }

    /** An invitation's page opens as an app of its own, named by its URL. */
    fun openInvitedApp(manager: ZappLaunchManager, url: String, listener: ZappComponentHost.ZappComponentListener) {
        val layout = manager.obtainLayout(url)
        layout.safeWebView.loadUrl(url)
        manager.attachLayout(layout)
    }

    fun openDetailPage(manager: ZappLaunchManager, appId: String, url: String, params: Map<String, String>) {
        manager.findLayout(appId)?.safeWebView?.loadUrl(url, params)
    }

    fun reloadApp(manager: ZappLaunchManager, appId: String, listener: ZappComponentHost.ZappComponentListener) = refreshApp(manager, appId)

    fun refreshApp(manager: ZappLaunchManager, appId: String, context: ZappProtos.ZappContext,
        listener: ZappComponentHost.ZappComponentListener) = refreshApp(manager, appId)

    fun loadInstallUrl(manager: ZappLaunchManager, appId: String, launchMode: Int, installUrl: String,
        listener: ZappComponentHost.ZappComponentListener) {
        val layout = manager.obtainLayout(appId)
        layout.safeWebView.loadUrl(installUrl)
        manager.attachLayout(layout)
    }

    fun onAppShown(webView: ZmSafeWebView, appId: String?) { webView.appId = appId }

    fun loadUrl(manager: ZappLaunchManager, type: Int, appId: String, url: String, headers: Map<String, String>) =
        loadVerifiedUrl(manager, appId, url, headers)

    /** A runtime page (such as an error page) in the app's web view. */
    fun loadPage(manager: ZappLaunchManager, appId: String, page: String, headers: Map<String, String>) {
        manager.findLayout(appId)?.safeWebView?.loadUrl("about:blank#" + page, headers)
    }
}

/** An opened app: its container's web view. */
class ZappApp(private val layout: ZappContainerLayout) {
    val appId: String? get() = layout.appId
    val webView: ZmSafeWebView? get() = layout.safeWebView
    val iconUrl: String? = null
    fun refresh() = layout.safeWebView.reload()
}

/** Opens an app in an app page (ZappAppActivity, through its launcher) of the instance. */
object ZappNavigator {
    @JvmStatic
    fun openZappApp(activity: android.app.Activity, appId: String, homeUrl: String? = null) {
        val args = android.os.Bundle()
        args.putParcelable("ZAPP_START_ARGUMENTS", ZappStartArguments(us.zoom.zapp.data.ZappAppInst.CONF_INST,
            us.zoom.zapp.data.ZappStartPageType.APP_PAGE, appId, homeUrl))
        us.zoom.zapp.fragment.ZappAppActivity.startFragment(activity, us.zoom.zapp.fragment.ZappAppFragment::class.java.name, args, 0, 0)
    }

    @JvmStatic
    fun hasTopZappActivity(inst: us.zoom.zapp.data.ZappAppInst): Boolean =
        us.zoom.uicommon.activity.ZMActivity.getFrontActivity() is us.zoom.zapp.fragment.ZappAppActivity
}
