/*
 * Hosts mini apps inside a fragment: it loads them into web views and turns title-bar,
 * action-sheet, callback and JavaScript events into app launches, sharing, invitations and meeting
 * actions. initObservers starts collectors on the fragment's view lifecycle for the UI, title bar,
 * action sheet and callback view models, plus a verify-URL observer. Each collector passes its
 * event to a handler, which dispatches with a when block. Work that touches loaded apps goes
 * through runWithLaunchLogic with the base class's launch logic and manager. onCreateView
 * registers this object with componentHost and opens the start-page app, and unregisterListener
 * removes the registration. uiViewModel and actionSheetViewModel are the shared state, and
 * initViewModel must run before actionSheetViewModel is non-null.
 */
package us.zoom.zapp.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.core.content.FileProvider
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.belrozo.videobox.confapp.meeting.buddy.ConfSelectedBuddyInfo
import java.io.File
import kotlinx.coroutines.launch
import us.zoom.hybrid.safeweb.core.ZmSafeWebView
import us.zoom.libtools.utils.ZmMimeTypeUtils
import us.zoom.module.api.meeting.IZmMeetingService
import us.zoom.proguard.Logger2
import us.zoom.proguard.ActivityLauncher
import us.zoom.proguard.TitleBarBottomProvider
import us.zoom.proguard.ZappOpenAppAction
import us.zoom.proguard.FragmentResultHelper
import us.zoom.proguard.ZappStartArguments
import us.zoom.proguard.ZappZrOpenAction
import us.zoom.proguard.ZappAppActionItem
import us.zoom.proguard.ZappTitleBarAction
import us.zoom.proguard.ToastUtil
import us.zoom.proguard.ZappInstanceProvider
import us.zoom.proguard.ZappActionSheetItem
import us.zoom.proguard.FilePathUtils
import us.zoom.proguard.ZappVerifyUrlResult
import us.zoom.proguard.StringUtils2
import us.zoom.proguard.ZappActionSheetShare
import us.zoom.proguard.BuddySelectionHelper
import us.zoom.proguard.ZappJsAppAction
import us.zoom.proguard.ServiceLocator
import us.zoom.proguard.ZappOpenParams
import us.zoom.proguard.ZappTitleBarState
import us.zoom.proguard.ZrDialogHelper
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.videomeetings.R
import us.zoom.zapp.customview.actionsheet.viewmodel.ZappActionSheetViewModel
import us.zoom.zapp.data.ZappAppInst
import us.zoom.zapp.data.ZappStartPageType
import us.zoom.zapp.helper.ZappDialogHelper
import us.zoom.zapp.helper.ZappHelper
import us.zoom.zapp.jni.common.CommonZapp
import us.zoom.zapp.protos.ZappProtos
import us.zoom.zapp.view.ZappContainerLayout
import us.zoom.zmsg.model.ZmBuddyMetaInfo

/**
 * Also implements the component listener, so componentHost can push context changes and refresh
 * requests to this object while it is registered between onCreateView and unregisterListener.
 */
class ZappAppComponent(fragment: ZappAppFragment) : ZappAppHost<ZappAppFragment>(fragment), ZappOpenParams.ZappComponentListener {

    companion object {
        private const val TAG = "ZappAppComponent"
    }

    /**
     * Assigned in initViewModel and null before that, so every use goes through a safe call and
     * does nothing until it is set.
     */
    private var actionSheetViewModel: ZappActionSheetViewModel? = null
    /**
     * Resolved once at construction for this instance kind; if the runtime is missing it stays
     * null, and a cache hit in loadAppByZappContext then triggers no running-context event.
     */
    private val commonZapp: CommonZapp? = ZappInstanceProvider.get(zappAppInst).getAppRuntime()?.getCommonZapp()

    /**
     * Looked up from the service locator on every read rather than stored, so a service registered
     * later is still found; when it is null, startMeeting and handleZrOpenApp do nothing.
     */
    private val meetingService: IZmMeetingService?
        get() = ServiceLocator.getInstance().getService(IZmMeetingService::class.java)

    /**
     * repeatOnLifecycle cancels the collector on STOP and restarts the block on the next START, so
     * sheet items are handled only while the view is visible; if the view model is still null when
     * the block starts, the block ends and is retried on the next START.
     */
    private fun initActionSheetViewModelObserver() {
        mAttachedFragment.viewLifecycleOwner.lifecycleScope.launch {
            mAttachedFragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                actionSheetViewModel?.actionFlow?.collect { handleActionSheetAction(it) }
            }
        }
    }

    /**
     * Each flow gets its own coroutine so a suspended collect on one flow cannot hold up the
     * others; sendAppFlow alone uses CREATED, so send requests are also handled while the view is
     * created but stopped.
     */
    private fun initCallBackViewModelObserver() {
        mAttachedFragment.viewLifecycleOwner.lifecycleScope.launch {
            mAttachedFragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                callBackViewModel?.openRequestFlow?.collect { onZappOpenRequestReceived(it) }
            }
        }

        mAttachedFragment.viewLifecycleOwner.lifecycleScope.launch {
            mAttachedFragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                callBackViewModel?.appPairFlow?.collect { onAppPairReceived(it) }
            }
        }

        mAttachedFragment.viewLifecycleOwner.lifecycleScope.launch {
            mAttachedFragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                callBackViewModel?.sendAppFlow?.collect { onSendAppRequest(it) }
            }
        }

        mAttachedFragment.viewLifecycleOwner.lifecycleScope.launch {
            mAttachedFragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                callBackViewModel?.openAppFlow?.collect { requestOpenApp(it) }
            }
        }
    }

    /**
     * The LiveData observer is bound to the view lifecycle owner and is dropped when the view is
     * destroyed; with no component host no observer is added, and verified URLs are never loaded.
     */
    private fun initCommonViewModelObserver() {
        findComponentHost()?.let {
            it.getVerifyUrlResult().observe(mAttachedFragment.viewLifecycleOwner, ::onZappVerifyUrlResultFetched)
        }
    }

    private fun initTitleBarViewModelObserver() {
        mAttachedFragment.viewLifecycleOwner.lifecycleScope.launch {
            mAttachedFragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                titleBarViewModel?.titleBarActionFlow?.collect { handleTitleBarAction(it) }
            }
        }
    }

    /**
     * Every new title bar state goes to handleTitleBarUpdate, which also dismisses any open action
     * sheet.
     */
    private fun initUIViewModelOberver() {
        mAttachedFragment.viewLifecycleOwner.lifecycleScope.launch {
            mAttachedFragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                uiViewModel?.titleBarStateFlow?.collect { handleTitleBarUpdate(it) }
            }
        }
    }

    /**
     * The view model is told about the back press before the page is finished.
     */
    private fun onBackClicked() {
        uiViewModel?.onBackClick()
        finishPage()
    }

    /**
     * Reached from the Send share item: it records the send click through uiViewModel, then opens
     * the recipient picker.
     */
    private fun onCloseClicked() {
        uiViewModel?.onSendClick()
        openZappPage()
    }

    /**
     * The flag tells the view model whether this is the conference instance. A null or empty list
     * logs an error instead of showing an empty sheet, and so does a null actionSheetViewModel,
     * because the let then yields null.
     */
    private fun showMoreMenu() {
        uiViewModel?.getMoreActions(zappAppInst == ZappAppInst.CONF_INST)?.takeIf { it.isNotEmpty() }
                ?.let { list -> actionSheetViewModel?.showActions(list) }
                ?: Logger2.error(TAG, "More menu action list is null, can't show it.")
    }

    /**
     * The start page type picks the list: invited apps on the invited-app page, opened apps
     * everywhere else.
     */
    private fun showOpenedAppList() {
        val list = if (getAppInfo().getStartPageInfo().getPageType() == ZappStartPageType.INVITED_APP_PAGE)
            uiViewModel?.getInvitedAppActions()
        else
            uiViewModel?.getOpenedAppActions()
        list?.takeIf { it.isNotEmpty() }
                ?.let { actionSheetViewModel?.showAppList(it) }
                ?: Logger2.error(TAG, "Opened app list is null, can't show it.")
    }

    /**
     * The conference instance picks among conference participants; any other instance uses general
     * buddy selection with the current app name (empty when unknown) and this fragment's result
     * key.
     */
    private fun openZappPage() {
        if (zappAppInst == ZappAppInst.CONF_INST)
            BuddySelectionHelper.selectBuddiesInConf(mAttachedFragment)
        else
            BuddySelectionHelper.selectBuddies(mAttachedFragment, uiViewModel?.getCurrentAppInfo()?.getAppName().orEmpty(), FragmentResultHelper.getResultKey(mAttachedFragment))
    }

    private fun showSentAppList() {
        uiViewModel?.getSentAppActions()?.takeIf { it.isNotEmpty() }
                ?.let { list -> actionSheetViewModel?.showActions(list) }
                ?: Logger2.error(TAG, "Sent app action list is null, can't show it.")
    }

    /**
     * App id and name come from the current title bar state and become empty strings when missing;
     * the opened info is written before the meeting is started with that id.
     */
    private fun startMeeting() {
        Logger2.info(TAG, "startMeeting.")

        val appId = uiViewModel?.getTitleBarState()?.getAppInfo()?.getAppId().orEmpty()
        val appName = uiViewModel?.getTitleBarState()?.getAppInfo()?.getAppName().orEmpty()
        meetingService?.writeZappOpenedInfo(appId, appName)
        meetingService?.startMeetingForZapp(mAttachedFragment.requireActivity(), appId)
    }

    /**
     * Returns null when the base container is not a ViewGroup.
     */
    fun getContainerView(): ViewGroup? {
        return containerLayout as? ViewGroup
    }

    /**
     * Activity state is cleared only after the base teardown has finished.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        ZappHelper.clearActivityState(mAttachedFragment.activity)
    }

    /**
     * The UI state collector starts first, and the callback flows start last.
     */
    override fun initObservers() {
        initUIViewModelOberver()
        initCommonViewModelObserver()
        initTitleBarViewModelObserver()
        initActionSheetViewModelObserver()
        initCallBackViewModelObserver()
    }

    /**
     * super runs first so the base view models exist before the title bar model is logged and the
     * action sheet model is fetched for this instance kind.
     */
    override fun initViewModel() {
        super.initViewModel()
        Logger2.info(TAG, "initViewModel2: $titleBarViewModel")
        actionSheetViewModel = ZappActionSheetViewModel.getInstance(zappAppInst)
    }

    /**
     * The toast appears only when the copy reports success; the context may be null and is passed
     * on as it is.
     */
    private fun copyLink(appName: String, appLink: String) {
        val context = mAttachedFragment.context
        if (ZmMimeTypeUtils.copyText(context, appLink)) {
            ToastUtil.show(context?.getString(R.string.zm_zapp_link_copied_tip_341906, appName), 0)
        }
    }

    /**
     * Storing the app id first lets the recipient picker opened next act on that app.
     */
    private fun onSendAppRequest(appId: String) {
        uiViewModel?.setSelectedAppId(appId)
        openZappPage()
    }

    private fun onZappOpenRequestReceived(result: ZappJsAppAction) {
        Logger2.info(TAG, "onZappOpenRequestReceived action:${result.getAction()}.")
        handleJsAppAction(result)
    }

    /**
     * Does the same as onRefreshApp: it refreshes the given app through the launch logic.
     */
    private fun freshZapp(appId: String) {
        runWithLaunchLogic { logic, manager ->
            logic.refreshApp(manager, appId)
        }
    }

    /**
     * Only ZmSafeWebView instances go to handleUrlLoading, and its result is negated, so true from
     * it lets the WebView keep loading and false marks the URL as handled here.
     */
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        val safeWebView = view as? ZmSafeWebView
        if (safeWebView != null) {
            return !handleUrlLoading(safeWebView, url)
        }
        return super.shouldOverrideUrlLoading(view, url)
    }

    private fun requestOpenApp(appId: String) {
        // Action 2 opens another app from inside the current one.
        handleJsAppAction(ZappJsAppAction(appId, 2))
    }

    /**
     * The pair is passed on in order: first, then second.
     */
    private fun onAppPairReceived(pair: Pair<String, String>) {
        val (first, second) = pair
        uiViewModel?.updateAppPair(first, second)
    }

    /**
     * pageUrl may be null; it is handed to the launch logic unchanged.
     */
    private fun openAppByAppId(appId: String, pageUrl: String?) {
        Logger2.info(TAG, "openAppByAppId: $appId, $pageUrl")
        runWithLaunchLogic { logic, manager ->
            logic.openApp(manager, mAttachedFragment, appId, pageUrl)
        }
    }

    /**
     * Close finishes the page before notifying the view model, while Back notifies first; any
     * other action is ignored.
     */
    private fun handleTitleBarAction(action: ZappTitleBarAction) {
        Logger2.info(TAG, "Handle title bar action: $action.")
        when (action) {
            ZappTitleBarAction.Close -> {
                finishPage()
                uiViewModel?.onCloseClick()
            }
            ZappTitleBarAction.Back -> onBackClicked()
            ZappTitleBarAction.SentApps -> showSentAppList()
            ZappTitleBarAction.More -> showMoreMenu()
            ZappTitleBarAction.OpenedApps -> showOpenedAppList()
            else -> {}
        }
    }

    /**
     * The context is stored in the view model before the cache check. On a cache hit only the JS
     * running-context-change event fires; on a miss the home URL is loaded with the full context.
     */
    private fun loadAppByZappContext(context: ZappProtos.ZappContext) {
        Logger2.info(TAG, "loadHomeUrlByZappContext id: ${context.getAppId()}.")

        runWithLaunchLogic { logic, manager ->
            uiViewModel?.setZappContext(context)
            if (logic.loadFromCache(manager, context.getAppId())) {
                Logger2.info(TAG, "Load home url from cache.")
                commonZapp?.triggerJsEventOnRunningContextChange(context.getAppId())
            } else {
                logic.loadHomeUrl(manager, mAttachedFragment, context)
            }
        }
    }

    override fun unregisterListener() {
        super.unregisterListener()

        componentHost?.removeListener(this)
    }

    /**
     * The bundle acts only as a trigger: the app id and page URL come from getAppInfo, not from
     * the saved arguments, and a missing app id stops the restore.
     */
    fun onRestoreState(bundle: Bundle?) {
        if (bundle == null) {
            return
        }
        val appStartArgs = bundle.getParcelable<Parcelable>("ZAPP_START_ARGUMENTS")
        if (appStartArgs is ZappStartArguments) {
            val appId = getAppInfo().getStartPageInfo().getAppId() ?: return
            openAppByAppId(appId, getAppInfo().getStartPageInfo().getPageUrl())
        }
    }

    /**
     * Item types not listed here are ignored.
     */
    private fun handleActionSheetAction(item: ZappActionSheetItem) {
        Logger2.info(TAG, "Handle action sheet action: $item.")
        when (item) {
            is ZappActionSheetShare -> {
                handleActionSheetItem(item)
            }
            is ZappAppActionItem -> {
                handleAppActionItem(item)
            }
            is ZappOpenAppAction -> handleOpenAppAction(item)
        }
    }

    /**
     * Name, icon path and link are read once, before branching, so all three share branches use
     * the same share info.
     */
    private fun handleActionSheetItem(item: ZappActionSheetShare) {
        val appName = item.getShareInfo().getAppName()
        val appIconFile = item.getShareInfo().getIconPath()
        val appLink = item.getShareInfo().getLink()

        when (item) {
            is ZappActionSheetShare.Send -> onCloseClicked()
            is ZappActionSheetShare.CopyLink -> copyLink(appName, appLink)
            is ZappActionSheetShare.Share -> shareFile(appName, appLink, appIconFile)
        }
    }

    /**
     * With an empty icon path no URI is built, and the chooser gets only the link text and title.
     * With an icon, the intent data is set to the provider URI and flags is reassigned rather than
     * combined, so FLAG_GRANT_READ_URI_PERMISSION replaces FLAG_ACTIVITY_NEW_TASK. The chooser has
     * a null title.
     */
    private fun shareFile(appName: String, appLink: String, appIconFile: String) {
        val context = mAttachedFragment.context ?: return
        var fileUri: Uri? = null
        if (appIconFile.isNotBlank()) {
            fileUri = FileProvider.getUriForFile(context, FilePathUtils.getFileProviderAuthority(context), File(appIconFile))
        }
        val share = Intent().apply {
            type = "text/html"
            action = Intent.ACTION_SEND
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            putExtra(Intent.EXTRA_TEXT, appLink)
            putExtra(Intent.EXTRA_TITLE, appName)
            fileUri?.let {
                data = it
                flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            }
        }
        ActivityLauncher.startActivity(context, Intent.createChooser(share, null))
    }

    /**
     * Refresh and AppCallback both take the app id from the item's action; AppCallback also passes
     * this instance kind.
     */
    private fun handleAppActionItem(item: ZappAppActionItem) {
        when (item) {
            is ZappAppActionItem.StartMeeting -> startMeeting()
            is ZappAppActionItem.Refresh -> freshZapp(item.getAction().getAppId())
            is ZappAppActionItem.AppCallback -> {
                callBackViewModel?.onAppActionCallback(zappAppInst, item.getAction().getAppId())
            }
            is ZappAppActionItem.OpenOnZr -> {
                handleZrOpenApp(item.getAction())
            }
        }
    }

    /**
     * Action 1 focuses the title, action 2 opens the app with no page URL and records it as
     * opened, and action 3 opens the main page; other codes are ignored. In case 2, onAppOpened
     * runs after runWithLaunchLogic returns, outside its block.
     */
    private fun handleJsAppAction(result: ZappJsAppAction) {
        Logger2.info(TAG, "handleJsAppAction action:${result.getAction()}.")
        when (result.getAction()) {
            1 -> {
                mAttachedFragment.requestTitleFocus()
            }
            2 -> {
                runWithLaunchLogic { logic, manager ->
                    logic.openApp(manager, mAttachedFragment, result.appId, null)
                }
                uiViewModel?.onAppOpened(result.appId, null)
            }
            3 -> {
                uiViewModel?.openMainPage()
            }
        }
    }

    /**
     * A result with no app id or no URL is dropped, and only results with verifyOk true are
     * loaded.
     */
    private fun onZappVerifyUrlResultFetched(result: ZappVerifyUrlResult) {
        val appId = result.getAppId() ?: return

        val url = result.getUrl() ?: return

        val verifyOk = result.isVerifyOk()

        Logger2.info(TAG, "onZappVerifyUrlResultFetched: appId:$appId, url:$url. verifyOk: ${result.isVerifyOk()}")

        if (verifyOk) {
            loadVerifiedUrl(appId, url)
        }
    }

    /**
     * Acts only when a ZR is paired. If the ZR meeting status is 1 and the two meeting numbers
     * differ, an alert is shown on the front activity (skipped when there is none); otherwise the
     * app opens on the ZR with the current status and the action's launch params.
     */
    private fun handleZrOpenApp(action: ZappZrOpenAction) {
        val meetingService: IZmMeetingService? = meetingService
        if (meetingService != null && meetingService.isPairedZR()) {
            if (getZrMeetingStatus() == 1 && !StringUtils2.isSame(meetingService.getMeetingNo(), meetingService.getZRMeetingNo())) {
                val lastValidActivity: ZMActivity? = ZMActivity.getFrontActivity()
                if (lastValidActivity != null) {
                    ZrDialogHelper.showAlert(
                        lastValidActivity,
                        lastValidActivity.getString(R.string.zm_zr_open_zoom_app_on_zr_438588),
                        lastValidActivity.getString(R.string.zm_zr_open_zoom_app_is_not_same_meeting_556010),
                        lastValidActivity.getString(R.string.zm_btn_ok)
                    )
                }
            } else {
                meetingService.openZoomAppOnZR(action.getAppId(), action.getAppName(), getZrMeetingStatus(), action.getLaunchParams())
            }
        }
    }

    private fun handleOpenAppAction(action: ZappOpenAppAction) {
        openAppByAppId(action.getData().getAppId(), action.getData().getUrl())
    }

    /**
     * resetState runs first, so even a null context clears the previous state.
     */
    @SuppressLint("UnsafeCast")
    override fun onZappContextChanged(context: ZappProtos.ZappContext?) {
        resetState()

        if (context == null) {
            return
        }
        val activity = mAttachedFragment.activity as? ZMActivity ?: return

        // Only an explicit false aborts; a null external view model or a null result lets loading
        // continue.
        if (externalViewModel?.checkZappContext(activity, context) == false) {
            return
        }

        Logger2.info(TAG, "onZappContextChanged id: ${context.getAppId()}.")
        val app: ZappProtos.ZappContext = context

        val homeUrl = app.getHomeUrl()
        // With a blank home URL, a non-blank install URL finishes the activity, and two blank URLs
        // only log a warning; either way nothing is loaded.
        if (homeUrl.isNullOrBlank()) {
            val installUrl = app.getInstallUrl()
            if (!installUrl.isNullOrBlank()) {
                mAttachedFragment.activity?.finish()
            } else {
                Logger2.warn(TAG, "homeUrl and installUrl are both empty.")
            }
            return
        }

        loadAppByZappContext(context)
    }

    /**
     * Extra headers are required, so a missing component host or a null header map means the URL
     * is not loaded.
     */
    private fun loadVerifiedUrl(appId: String, url: String) {
        Logger2.info(TAG, "Load verified url: $url.")
        val map = findComponentHost()?.getExtraHeaders() ?: return

        runWithLaunchLogic { logic, manager ->
            logic.loadVerifiedUrl(manager, appId, url, map)
        }
    }

    /**
     * The listener is registered after the base view is created, and the start-page app opens
     * right away when the start page has an app id.
     */
    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View {
        val onCreateView = super.onCreateView(inflater, group, bundle)
        componentHost?.addListener(this)
        val appId = getAppInfo().getStartPageInfo().getAppId() ?: return onCreateView
        openAppByAppId(appId, getAppInfo().getStartPageInfo().getPageUrl())
        return onCreateView
    }

    override fun onRefreshApp(appId: String) {
        runWithLaunchLogic { logic, manager ->
            logic.refreshApp(manager, appId)
        }
    }

    /**
     * Does nothing when there is no launch manager.
     */
    fun handleUploadEvent(uploadEvent: TitleBarBottomProvider) {
        launchManager?.onUploadEvent(uploadEvent)
    }

    /**
     * The app is sent even for an empty list; the toast is skipped then because the count is 0,
     * while 3 people give a count of 3.
     */
    fun onPersonListChanged(personList: List<ZmBuddyMetaInfo>) {
        uiViewModel?.let {
            it.sendAppToPersons(personList)

            val pickPersonCount = personList.size

            showInvitationCountToast(pickPersonCount)
        }
    }

    /**
     * Both the name value and the current app name are required; the app is sent only from the
     * dialog's confirm callback.
     */
    fun sendAppInConf(info: ConfSelectedBuddyInfo) {
        Logger2.info(TAG, "sendAppInConf")
        val nameKey = info.getNameValue() ?: return
        val appName = uiViewModel?.getCurrentAppInfo()?.getAppName() ?: return
        ZappDialogHelper.showSendAppDialog(mAttachedFragment, appName, nameKey) {
            uiViewModel?.let {
                it.sendAppInConf(info)
                showInviteToast(info.isAllSelected())
            }
        }
    }

    private fun handleTitleBarUpdate(state: ZappTitleBarState) {
        titleBarViewModel?.updateTitleBar(state, false)
        actionSheetViewModel?.dismiss()
    }

    /**
     * When all are selected the everyone toast is shown; otherwise the count toast is shown with
     * 1, even when several people were chosen.
     */
    private fun showInviteToast(isAllSelected: Boolean) {
        if (isAllSelected) {
            val context = mAttachedFragment.context ?: return
            context.getString(R.string.zm_zapp_invitation_sent_to_everyone_toast_341906)?.let { ToastUtil.show(it, 0) }
        } else {
            showInvitationCountToast(1)
        }
    }

    /**
     * Counts of 0 or less show nothing; for 3 the plural resource gets quantity 3 and format
     * argument 3.
     */
    private fun showInvitationCountToast(pickPersonCount: Int) {
        if (pickPersonCount > 0) {
            val context = mAttachedFragment.context ?: return
            val res = context.resources ?: return
            val quantity = pickPersonCount
            res.getQuantityString(R.plurals.zm_zapp_invitation_sent_toast_341906, quantity, quantity)?.let { ToastUtil.show(it, 0) }
        }
    }

    /**
     * A layout holding the external home app returns early and leaves the placeholder visible. Any
     * other app hides the placeholder, tells the view model, then attaches its safe web view,
     * stopping silently if the launch logic or the web view is missing.
     */
    override fun onContainerAttached(layout: ZappContainerLayout) {
        val appId = layout.getAppId() ?: return

        val homeApp = externalViewModel?.getZappContext()

        if (appId == homeApp?.getAppId()) {
            return
        }

        placeholderView?.visibility = View.GONE

        uiViewModel?.onAppAttached(appId)

        val logic = launchLogic ?: return
        val safeWebView = layout.getSafeWebView() ?: return
        logic.attachWebView(safeWebView, appId)

        // Only notify JS when the manager exists and the app is not open yet.
        if (launchManager?.isAppOpened(appId) == false) {
            val zappService = ZappInstanceProvider.get(zappAppInst).getCommonZappService()
            zappService?.triggerJsEventOpenCloseApp(appId, layout.getWebviewId(), true)
        }
    }
}
