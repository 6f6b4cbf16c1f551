/*
 * Drives the launcher screen that hosts the app list inside a fragment, choosing at start whether
 * to reattach an existing layout, open the launcher page or open an invitation's detail page.
 * Start-page data comes from the fragment: the invitation URL and start app id are read at
 * construction, and the detail URL and params when the view is created. The detail URL is consumed
 * once the launcher context arrives. Once loading starts, it collects view-model flows and
 * LiveData events while the view is at least STARTED and routes them to launch-logic calls made
 * through withLaunchLogic. openStartPage posts a ten-second timeout runnable, which is removed
 * once a page is opened or loading ends.
 */
package us.zoom.zapp.fragment

import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.RenderProcessGoneDetail
import android.webkit.WebView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import java.util.HashMap
import kotlinx.coroutines.launch
import us.zoom.hybrid.safeweb.core.ZmSafeWebView
import us.zoom.libtools.core.TaskRunner
import us.zoom.proguard.ErrorReporter
import us.zoom.proguard.ZappApp
import us.zoom.proguard.ZappComponentHost
import us.zoom.proguard.ZappLog
import us.zoom.proguard.ZappNavigator
import us.zoom.proguard.ZappTitleBarAction
import us.zoom.zapp.data.ZappAppInst
import us.zoom.zapp.data.ZappStartPageType
import us.zoom.zapp.helper.ZappDialogHelper
import us.zoom.zapp.helper.ZappHelper
import us.zoom.zapp.protos.ZappProtos
import us.zoom.zapp.view.ZappContainerLayout
import us.zoom.zapp.viewmodel.ZappExtViewModel
import us.zoom.zapp.viewmodel.ZappExternalViewModel

/**
 * ZAPP main component that display applist.It's not application's page.
 *
 * @param fragment The fragment that belongs to this component.
 */
public class ZappLauncherComponent public constructor(
    fragment: ZappLauncherFragment
) : ZappAppHost<ZappLauncherFragment>(fragment),
    ZappComponentHost.ZappComponentListener {

    private val launcherFragment = fragment
    /**
     * Lazy with no synchronization, so it is read from the fragment's start page info on first
     * access and cached; a null info gives a permanently null type, which sends openStartPage to
     * its error branch.
     */
    private val startPageType: ZappStartPageType? by lazy(LazyThreadSafetyMode.NONE) {
        launcherFragment.getStartPageInfo()?.startPageType
    }
    /**
     * Non-null and non-empty makes onOpenZappLauncherPage take the invitation branch;
     * onAuthResultReceived clears it on failure so the next launcher open is a plain one.
     */
    private var invitedAppUrl: String? = null
    private var startAppId: String? = null
    /**
     * Set in onCreateView and opened at most once by onOpenZappLauncherPage, which sets it back to
     * null afterwards.
     */
    private var detailUrl: String? = null
    private var startPageParams: HashMap<String, String>? = null
    /**
     * One-shot flag: set by openLauncherPageSilent and cleared after onOpenZappLauncherPage has
     * added the silent query parameter.
     */
    private var isSilentLaunch = false
    private var pendingSilent = false

    init {
        invitedAppUrl = launcherFragment.getStartPageInfo()?.invitedAppUrl
        startAppId = launcherFragment.getStartPageInfo()?.startAppId
    }

    /**
     * Each flow gets its own coroutine because collect suspends until its flow completes or the
     * coroutine is cancelled, so a single coroutine would never reach the second collect;
     * repeatOnLifecycle cancels collection below STARTED and restarts it on the next start.
     */
    private fun observeCallbackViewModel() {
        val fragment = mAttachedFragment
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                callBackViewModel().launcherContextFlow.collect {
                    onOpenZappLauncherPage(it)
                }
            }
        }
        val fragment1 = mAttachedFragment
        fragment1.viewLifecycleOwner.lifecycleScope.launch {
            fragment1.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                callBackViewModel().authResultFlow.collect {
                    onAuthResultReceived(it)
                }
            }
        }
        val fragment2 = mAttachedFragment
        fragment2.viewLifecycleOwner.lifecycleScope.launch {
            fragment2.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                callBackViewModel().authInfoFlow.collect {
                    processAuthInfo(it)
                }
            }
        }
    }

    /**
     * These are LiveData events tied to the view lifecycle owner, so observers are removed when
     * the view is destroyed.
     */
    private fun observeCommonViewModel() {
        val host = componentHost()
        val viewLifecycleOwner = mAttachedFragment.viewLifecycleOwner
        host.refreshAppEvent().observe(viewLifecycleOwner) {
            onRefreshApp(it)
        }

        host.resumeCheckEvent().observe(viewLifecycleOwner) {
            onResumeCheck()
        }
    }

    private fun observeExternalViewModel() {
        val fragment = mAttachedFragment
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // If the external view model is null, the block finishes at once and nothing is
                // collected until the next restart at STARTED.
                externalViewModel()?.detailPageContextFlow?.collect {
                    showDetailPageByContext(it)
                }
            }
        }
    }

    /**
     * Called from onStartLoad, so events arriving before loading starts are not handled by this
     * component.
     */
    private fun observeAllViewModels() {
        observeCommonViewModel()
        observeCallbackViewModel()
        observeExternalViewModel()
        observeTitleBarViewModel()
    }

    private fun observeTitleBarViewModel() {
        val fragment = mAttachedFragment
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                titleBarViewModel().actionFlow.collect {
                    handleTitleBarAction(it)
                }
            }
        }
    }

    /**
     * Whether the external info of zapp has been initialized.
     *
     * @return return true if info has initialized.
     */
    private fun isExternalReady(): Boolean {
        return ZappExternalViewModel.getInstance(zappAppInst)
            .isInitialized()
    }

    /**
     * Reports false when there is no launch manager or current app, or when the current app is the
     * one in the current layout; otherwise defers to the web view's own reload flag.
     */
    private fun needsReload(): Boolean {
        val launchBrain = launchManager ?: return false
        val currentApp = launchBrain.currentApp() ?: return false
        val currentAppId = currentApp.appId
        if (currentAppId == launchBrain.currentLayout()?.appId) {
            return false
        }
        return currentApp.webView?.isReloadRequired() ?: false
    }

    private fun openInvitedAppPage() {
        ZappLog.info(TAG, "openInvitedAppPage")
        // Without an invitation URL it returns before hiding loading, so the timeout runnable
        // stays posted.
        val invitedUrl = invitedAppUrl ?: return
        withLaunchLogic { logic, manager ->
            logic.openInvitedApp(manager, invitedUrl, this@ZappLauncherComponent)
        }
        hideLoading()
        mainHandler.removeCallbacks(timeoutRunnable)
    }

    private fun openLauncherPage() {
        ZappLog.info(TAG, "openLauncherPage")
        componentHost().let {
            uiViewModel()?.openLauncherPage(it)
        }
    }

    /**
     * The flag must be set before the launcher page is requested, since onOpenZappLauncherPage
     * reads it when the resulting context arrives.
     */
    private fun openLauncherPageSilent() {
        ZappLog.info(TAG, "openLauncherPageSilent")
        isSilentLaunch = true
        componentHost().let {
            uiViewModel()?.openLauncherPage(it)
        }
    }

    fun getContentContainer(): ViewGroup? {
        return rootLayout as? ViewGroup
    }

    /**
     * Open a specified ZAPP page.
     */
    fun openStartPage() {
        // Each path that opens a page removes this runnable; a path that does not remove it leaves
        // it to fire after 10000 ms.
        mainHandler.postDelayed(timeoutRunnable, 10000L)
        when (startPageType) {
            ZappStartPageType.LAUNCHER_PAGE -> {
                // Reload exist app or back to launcher page.
                var finishLoading = true
                // The finally block runs on every return inside try, so a missing launch manager
                // or logic still hides loading and cancels the timeout.
                try {
                    val launchBrain = launchManager
                    val launcherEvent = launchLogic
                    if (launchBrain == null || launcherEvent == null) {
                        return
                    }
                    val layout = launchBrain.currentLayout()
                    // With no layout to reattach there is nothing to show yet, so loading is left
                    // running for onOpenZappLauncherPage to finish.
                    if (layout == null) {
                        openLauncherPage()
                        // Loading goes on until the launcher page is opened.
                        finishLoading = false
                        return
                    }
                    launchBrain.attachLayout(layout)
                    layout.safeWebView?.let {
                        launcherEvent.onAppShown(it, it.appId)
                    }
                } finally {
                    if (finishLoading) {
                        hideLoading()
                        mainHandler.removeCallbacks(timeoutRunnable)
                    }
                }
            }

            ZappStartPageType.INVITED_APP_PAGE -> {
                // Both the invitation URL and the detail URL are needed; if either is null nothing
                // is opened and the timeout runnable stays posted.
                launcherFragment.getStartPageInfo()?.invitedAppUrl?.let { invitationAppUrl ->
                    launcherFragment.getStartPageInfo()?.detailUrl?.let {
                        showDetailPageById(invitationAppUrl, it, launcherFragment.getStartPageInfo()
                            ?.params ?: HashMap())
                        cleanData()
                        mainHandler.removeCallbacks(timeoutRunnable)
                    }
                }
            }

            else -> {
                ZappLog.error(TAG, "Error! Doesn't have startPageType info!")
            }
        }
    }

    fun onBackPressed() {
        exitLauncher()
    }

    override fun onStartLoad() {
        super.onStartLoad()
        observeAllViewModels()
    }

    private fun showHomePage(context: ZappProtos.ZappContext) {
        ZappLog.info(TAG, "showHomePageByZappContext id:${context.appId}.")

        if (!context.isDisabled) {
            if (context.homeUrl.isNotEmpty()) {
                mAttachedFragment.activity?.let {
                    ZappNavigator.openZappApp(it, context.appId, context.homeUrl)
                }
            }
        }
    }

    override fun onDetachFromView() {
        super.onDetachFromView()
        // Pairs with the registration in onCreateView so the dispatcher does not keep notifying a
        // detached component.
        dispatcher?.unregisterZappComponent(this)
    }

    override fun shouldOverrideUrlLoading(webView: WebView, url: String): Boolean {
        ZappLog.info(TAG, "shouldOverrideUrlLoading: $url")
        if (webView !is ZmSafeWebView) {
            return super.shouldOverrideUrlLoading(webView, url)
        }
        // When onRenderProcessGoneInternal returns false, the load is consumed and the launcher
        // page is reopened silently; when it returns true, the WebView goes on loading the URL.
        return if (!onRenderProcessGoneInternal(webView, url)) {
            openLauncherPageSilent()
            true
        } else false
    }

    private fun handleTitleBarAction(action: ZappTitleBarAction) {
        ZappLog.info(TAG, "Handle title bar action: $action.")
        // Close and Back both leave the launcher, the same as onBackPressed; other actions are
        // only logged.
        if (action == ZappTitleBarAction.Close || action == ZappTitleBarAction.Back) {
            exitLauncher()
        }
    }

    private fun onOpenZappLauncherPage(context: ZappProtos.ZappContext) {
        // Arrival of the launcher context ends the start wait, so the timeout is cancelled before
        // any branch can return.
        mainHandler.removeCallbacks(timeoutRunnable)
        cleanData()
        ZappLog.info(TAG, "onOpenZappLauncherPage, Id: ${context.appId}. detailUrl=$detailUrl")
        componentHost().setZappContext(context)
        componentHost().setZappHeaderMap(context.httpsHeadersMap)
        ZappExternalViewModel.getInstance(zappAppInst).updateZappContext(context)
        var appInst: ZappApp? = null
        // An empty home URL shows the empty launcher and returns early, skipping the running-app
        // update and any pending detail page.
        if (context.homeUrl.isEmpty()) {
            ZappLog.info(TAG, "onOpenZappLauncherPage launcher home url is empty.")
            withLaunchLogic { logic, manager ->
                logic.showEmptyLauncher(manager, context)
            }
            return
        }

        // Precedence is invitation, then silent launch, then plain launcher; the invitation URL is
        // opened as an app page after the launcher is loaded behind it.
        if (!invitedAppUrl.isNullOrEmpty()) {
            ZappLog.info(TAG, "Invitation page($invitedAppUrl) is openning...")
            withLaunchLogic { logic, manager ->
                appInst = logic.openLauncher(manager, context, context.homeUrl)
            }

            invitedAppUrl?.let {
                uiViewModel()?.openAppPage(it)
            }
        } else if (isSilentLaunch) {
            ZappLog.info(TAG, "open launcher page silently")
            // Uri.Builder adds the parameter with the right separator, so a home URL without a
            // query gains "?isSilent=true" and one that already has a query gains
            // "&isSilent=true".
            val zappHelpUrl = Uri.parse(context.homeUrl).buildUpon()
                .appendQueryParameter(IS_SILENT_KEY, TRUE_VALUE).build()
            withLaunchLogic { logic, manager ->
                appInst = logic.openLauncher(manager, context, zappHelpUrl.toString())
            }
            isSilentLaunch = false
        } else {
            // Open launcher page
            ZappLog.info(TAG, "Launcher page is openning...")
            withLaunchLogic { logic, manager ->
                appInst = logic.openLauncher(manager, context, context.homeUrl)
            }
        }

        // appInst stays null unless the launch logic ran its block, in which case the icon URL is
        // passed as null.
        componentHost().runningAppInfo().update(context.appId, context.displayName,
            appInst?.iconUrl, getInstType(), context.homeUrl, context.launchMode, context.approvalState)
        if (TextUtils.isEmpty(detailUrl)) {
            return
        }

        // Falls back to an empty map when no start-page params were given, then clears detailUrl
        // so a later context event does not reopen the same detail page.
        detailUrl?.let { url ->
            val params = startPageParams ?: HashMap()
            withLaunchLogic { logic, manager ->
                logic.openDetailPage(manager, context.appId, url, params)
            }
        }
        detailUrl = null
    }

    private fun showDetailPageByContext(context: ZappProtos.ZappContext?) {
        context ?: return

        ZappLog.info(TAG, "showDetailPageByZappContext + $context")
        val url = context.appId
        val home = context.homeUrl
        // Copies the protobuf header map into a HashMap because showDetailPageById takes a mutable
        // HashMap.
        val headers = context.httpsHeadersMap.toMap(HashMap())
        showDetailPageById(url, home, headers)

        externalViewModel()?.clearDetailPage()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = super.onCreateView(inflater, container, savedInstanceState)

        // Read here rather than in init, so the values are taken when the view is created;
        // dispatcher registration is undone in onDetachFromView.
        detailUrl = launcherFragment.getStartPageInfo()?.detailUrl
        startPageParams = launcherFragment.getStartPageInfo()?.params
        dispatcher?.registerZappComponent(this)

        return rootView
    }

    override fun onRefreshApp(appId: String) {
        withLaunchLogic { logic, manager ->
            logic.reloadApp(manager, appId, this@ZappLauncherComponent)
        }
    }

    override fun onRenderProcessGone(view: WebView, detail: RenderProcessGoneDetail): Boolean {
        // Any exception from the reset or the reopen is reported on a posted task instead of being
        // thrown; the result still comes from super.
        runCatching {
            ZappExtViewModel.from(zappAppInst).state().reset()
            openLauncherPage()
        }.onFailure { e ->
            TaskRunner.post { ErrorReporter.report(e) }
        }
        return super.onRenderProcessGone(view, detail)
    }

    private fun processAuthInfo(authInfo: ZappProtos.ZappAuthInfo) {
        loadInstallUrl(authInfo.launchMode, authInfo.installUrl)
    }

    private fun loadInstallUrl(launchMode: Int, installUrl: String) {
        ZappLog.info(TAG, "loadInstallUrl launchMode: $launchMode, installUrl: $installUrl.")
        val context = externalViewModel()?.currentContext()
        // Without a current context there is no app id to install against, and nothing happens.
        val appId = context?.appId ?: return
        withLaunchLogic { logic, manager ->
            ZappDialogHelper.show(mAttachedFragment, startAppId ?: "") {
                logic.loadInstallUrl(manager, appId, launchMode, installUrl, this@ZappLauncherComponent)
            }
        }
    }

    private fun onAuthResultReceived(result: ZappProtos.ZappAuthorizeResult) {
        ZappLog.error(TAG, "onAuthResultReceived state = ${result.state}, " +
                "url = ${result.targetUrl}, redirectUrl = ${result.redirectUri}")

        val launchBrain = launchManager
        launchBrain ?: return

        // Auth state is cleared before the result is checked, so both success and failure leave
        // the launch manager with no pending authorization.
        launchBrain.clearAuthState()
        // 授权结果返回失败，执行和授权结果返回成功不同的逻辑
        if (!result.result) {
            ZappLog.error(TAG, "onAuthResultReceived result failed: state = ${result.state}, reason: ${result.reason}}")
            // Clearing these three fields makes the reopened launcher skip both the invitation
            // branch and the detail page in onOpenZappLauncherPage.
            invitedAppUrl = null
            startAppId = null
            detailUrl = null
            openLauncherPage()
            return
        }

        mAttachedFragment.activity?.let {
            ZappNavigator.openZappApp(it, result.appId)
        }
    }

    override fun onZappContextChanged(context: ZappProtos.ZappContext?) {
        // Cleanup runs before the null check, so even a null context clears data.
        cleanData()

        context ?: return

        // A disabled context or any non-zero error code is ignored after cleanup.
        if (context.isDisabled || context.errorCode != 0) {
            return
        }

        ZappLog.info(TAG, "onZappContextChanged id: ${context.appId}.")

        // A blank home URL falls back to the install URL when one is present; with both blank only
        // a warning is logged.
        if (context.homeUrl.isNullOrBlank()) {
            context.installUrl.takeIf { it.isNullOrBlank().not() }?.let {
                loadInstallUrl(context.launchMode, context.installUrl)
            } ?: ZappLog.warn(TAG, "homeUrl and installUrl are both empty.")
        } else {
            mAttachedFragment.activity?.let {
                ZappNavigator.openZappApp(it, context.appId, context.homeUrl)
            }
        }
    }

    override fun onViewModelUnbind(viewModelProvider: ViewModelProvider?) {
        // Clears the callback UI set in onViewModelBind before the base class unbinds.
        zappAppInst.sdkService().setDefaultCommonCallbackUI(null)
        super.onViewModelUnbind(viewModelProvider)
    }

    private fun showDetailPageById(
        appId: String, homeUrl: String,
        params: HashMap<String, String>,
    ) {
        ZappLog.info(TAG, "showDetailPageByZappContext id:$appId.")
        // Only proceeds when the external view model has a current context.
        val appId = externalViewModel()?.currentContext()?.appId ?: return
        withLaunchLogic { logic, manager ->
            logic.openDetailPage(manager, appId, homeUrl, params)
        }
    }

    override fun getInstType(): Int {
        // Example: a conference instance reports 1 and every other instance 0; this value goes
        // into the running-app info in onOpenZappLauncherPage.
        return if (zappAppInst == ZappAppInst.CONF_INST) {
            1
        } else {
            0
        }
    }

    override fun openZappHelper() {
        ZappHelper.showZappHelper(mAttachedFragment.activity)
    }

    override fun refreshZapp() {
        val context = externalViewModel()?.currentContext() ?: return
        // Either a missing current context or a null app id ends the refresh without calling the
        // launch logic.
        val appId = context.appId ?: return
        withLaunchLogic { logic, manager ->
            logic.refreshApp(manager, appId, context, this@ZappLauncherComponent)
        }
    }

    override fun onResumeCheck() {
        super.onResumeCheck()
        // Shows the helper only when no top activity of this instance is found.
        if (!ZappNavigator.hasTopZappActivity(zappAppInst)) {
            ZappHelper.showZappHelper(mAttachedFragment.activity)
        }
    }

    override fun onViewModelBind(viewModelProvider: ViewModelProvider) {
        super.onViewModelBind(viewModelProvider)
        // Set after super binds so componentHost is ready; the matching null is set in
        // onViewModelUnbind.
        zappAppInst.sdkService().setDefaultCommonCallbackUI(componentHost())
    }

    /**
     * Handle key event.
     * Codes 15 and 80 are handled here for conference instances, other codes go to the launch manager.
     * @param keyCode
     */
    public fun handleKeyEvent(keyCode: Int) {
        when (keyCode) {
            15, 80 -> {
                val activity = mAttachedFragment.activity
                // For these two codes nothing else happens: they are not forwarded to the launch
                // manager even when the conditions fail.
                if (zappAppInst == ZappAppInst.CONF_INST && activity != null && !ZappHelper.isInForeground(activity)) {
                    ZappHelper.bringToForeground(activity)
                }
            }

            else -> {
                launchManager?.onKeyEvent(keyCode)
            }
        }
    }

    override fun onDisplayedAppChanged(layout: ZappContainerLayout) {
        placeholderView?.visibility = View.GONE

        // A layout with no app id is compared as an empty string, which never matches a null
        // current-context app id.
        val layoutAppId = layout.appId ?: ""
        ZappLog.info(TAG, "onDisplayedAppChanged: isLauncher=${layoutAppId == externalViewModel()?.currentContext()?.appId}")

        val context = externalViewModel()?.currentContext()

        // Just care about launcher changes
        if (layoutAppId != context?.appId) {
            return
        }
        placeholderView?.visibility = View.GONE
        val event = launchLogic ?: return
        val safeWebView = layout.safeWebView ?: return
        event.onAppShown(safeWebView, layoutAppId)
    }

    public companion object {
        private const val TAG = "ZappLauncherComponent"

        /**
         * Keys and values for query parameters; only IS_SILENT_KEY and TRUE_VALUE are used here,
         * on the silent launcher URL.
         */
        private const val ERROR_VALUE = "error"
        private const val TRUE_VALUE = "true"
        private const val NEED_RESTART_KEY = "need_restart"
        private const val IS_SILENT_KEY = "isSilent"
    }
}
