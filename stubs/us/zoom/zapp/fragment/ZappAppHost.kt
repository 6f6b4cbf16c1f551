// Stand-in for the in-meeting apps runtime's page base us.zoom.zapp.fragment.ZappAppHost (the vendor's runtime, not
// available): builds the page's container with a placeholder, binds the instance's view models and the launcher
// (ZappLaunchManager/ZappLaunchLogic) to it, and runs the page's lifecycle calls for its component.
package us.zoom.zapp.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import us.zoom.hybrid.safeweb.core.ZmSafeWebView
import us.zoom.proguard.ZappComponentHost
import us.zoom.proguard.ZappFragmentHost2
import us.zoom.proguard.ZappLaunchLogic
import us.zoom.proguard.ZappLaunchManager
import us.zoom.zapp.customview.titlebar.viewmodel.ZappTitleBarViewModel
import us.zoom.zapp.data.ZappAppInst
import us.zoom.zapp.view.ZappContainerLayout
import us.zoom.zapp.viewmodel.ZappCallBackViewModel
import us.zoom.zapp.viewmodel.ZappExternalViewModel
import us.zoom.zapp.viewmodel.ZappUIViewModel

abstract class ZappAppHost<T : Fragment>(protected val mAttachedFragment: T) {
    protected val zappAppInst: ZappAppInst
        get() = (mAttachedFragment as ZappFragmentHost2).getZappAppInst()

    protected var callBackViewModel: ZappCallBackViewModel? = null
    protected var titleBarViewModel: ZappTitleBarViewModel? = null
    protected var uiViewModel: ZappUIViewModel? = null
    protected var externalViewModel: ZappExternalViewModel? = null
    protected var componentHost: ZappComponentHost? = null
    protected var launchManager: ZappLaunchManager? = null
    protected var launchLogic: ZappLaunchLogic? = null
    protected var containerLayout: View? = null
    protected var placeholderView: View? = null

    fun getAppInfo(): ZappFragmentHost2 = mAttachedFragment as ZappFragmentHost2

    protected val mainHandler = android.os.Handler(android.os.Looper.getMainLooper())

    /** Fires when no start page has opened in time: the loading placeholder goes and the wait is logged. */
    protected val timeoutRunnable = Runnable {
        us.zoom.proguard.ZappLog.warn("ZappAppHost", "start page did not open in time")
        hideLoading()
    }

    protected val rootLayout: View? get() = containerLayout

    /** The component host also dispatches the context changes to the registered components. */
    protected val dispatcher: ZappComponentHost? get() = componentHost()

    fun componentHost(): ZappComponentHost = ZappComponentHost.getInstance(zappAppInst)
    fun callBackViewModel(): ZappCallBackViewModel = ZappCallBackViewModel.getInstance(zappAppInst)
    fun titleBarViewModel(): ZappTitleBarViewModel = ZappTitleBarViewModel.getInstance(zappAppInst)
    fun externalViewModel(): ZappExternalViewModel? = externalViewModel
    fun uiViewModel(): ZappUIViewModel? = uiViewModel

    fun withLaunchLogic(block: (ZappLaunchLogic, ZappLaunchManager) -> Unit) = runWithLaunchLogic(block)

    fun hideLoading() {
        placeholderView?.visibility = View.GONE
    }

    /** The host keeps no pending page data of its own besides the loading wait. */
    open fun cleanData() {
        mainHandler.removeCallbacks(timeoutRunnable)
    }

    open fun onStartLoad() {}
    open fun onDetachFromView() {}
    open fun onResumeCheck() {}
    open fun onViewModelBind(viewModelProvider: androidx.lifecycle.ViewModelProvider) {}
    open fun onViewModelUnbind(viewModelProvider: androidx.lifecycle.ViewModelProvider?) {}
    open fun onDisplayedAppChanged(layout: ZappContainerLayout) {}
    open fun onRenderProcessGone(view: WebView, detail: android.webkit.RenderProcessGoneDetail): Boolean = false

    /** Whether the web view can go on loading; its render process only goes away with the real runtime. */
    fun onRenderProcessGoneInternal(webView: ZmSafeWebView, url: String): Boolean = true

    fun exitLauncher() = finishPage()

    fun findComponentHost(): ZappComponentHost? = componentHost

    open fun onComponentCreate(savedInstanceState: Bundle?) {
        initViewModel()
    }

    open fun initViewModel() {
        callBackViewModel = ZappCallBackViewModel.getInstance(zappAppInst)
        titleBarViewModel = ZappTitleBarViewModel.getInstance(zappAppInst)
        resetState() // the instance's title bar is shared: a new page starts without the last app's title
        externalViewModel = ZappExternalViewModel.getInstance(zappAppInst)
        componentHost = ZappComponentHost.getInstance(zappAppInst)
        uiViewModel = ZappUIViewModel()
    }

    fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        onCreateView(inflater, container, savedInstanceState)

    /** The page: a frame holding the apps' containers, with a progress placeholder until an app attaches. */
    open fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View {
        val root = FrameLayout(inflater.context)
        val apps = FrameLayout(inflater.context)
        root.addView(apps, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        val placeholder = ProgressBar(inflater.context)
        root.addView(placeholder, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER))
        containerLayout = root
        placeholderView = placeholder
        launchManager = ZappLaunchManager(apps) { onContainerAttached(it) }
        launchLogic = ZappLaunchLogic()
        return root
    }

    fun attachHost(host: ZappFragmentHost2) {
        initObservers()
    }

    open fun initObservers() {}

    open fun onContainerAttached(layout: ZappContainerLayout) = onDisplayedAppChanged(layout)

    fun runWithLaunchLogic(block: (ZappLaunchLogic, ZappLaunchManager) -> Unit) {
        val logic = launchLogic ?: return
        val manager = launchManager ?: return
        block(logic, manager)
    }

    /** Only http(s) pages load in an app's web view. */
    fun handleUrlLoading(view: ZmSafeWebView, url: String): Boolean =
        url.startsWith("https://") || url.startsWith("http://")

    open fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean = false

    /** Status of a paired room's meeting; there is no paired room without the meeting runtime. */
    fun getZrMeetingStatus(): Int = 0

    /** Clears what the previous app left in the instance's title bar. */
    fun resetState() {
        titleBarViewModel?.state?.value = null
    }

    fun finishPage() {
        mAttachedFragment.activity?.finish()
    }

    open fun unregisterListener() {}

    open fun onDestroyView() {}

    fun release() {
        onDestroyView()
        launchManager = null
        launchLogic = null
    }

    fun onStart() {}
    fun onResume() {}
    fun onPause() {}
    fun onStop() {}
}
