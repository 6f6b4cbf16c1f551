// Stand-in for the in-meeting apps runtime's per-instance view models (us.zoom.zapp.viewmodel.ZappCallBackViewModel,
// ZappExternalViewModel, ZappUIViewModel; the vendor's runtime, not available): event flows the app page collects,
// the running app context and the page's app state (which app is shown, the title bar state).
package us.zoom.zapp.viewmodel

import android.app.Activity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import com.belrozo.videobox.confapp.meeting.buddy.ConfSelectedBuddyInfo
import us.zoom.proguard.ZappActionSheetItem
import us.zoom.proguard.ZappAppInfo
import us.zoom.proguard.ZappJsAppAction
import us.zoom.proguard.ZappTitleBarState
import us.zoom.zapp.data.ZappAppInst
import us.zoom.zapp.protos.ZappProtos
import us.zoom.zmsg.model.ZmBuddyMetaInfo

/** Requests raised from app pages (through the runtime) for the page that shows them. */
class ZappCallBackViewModel private constructor() {
    val openRequestFlow = MutableSharedFlow<ZappJsAppAction>(extraBufferCapacity = 8)
    val appPairFlow = MutableSharedFlow<Pair<String, String>>(extraBufferCapacity = 8)
    val sendAppFlow = MutableSharedFlow<String>(extraBufferCapacity = 8)
    val openAppFlow = MutableSharedFlow<String>(extraBufferCapacity = 8)
    val launcherContextFlow = MutableSharedFlow<ZappProtos.ZappContext>(extraBufferCapacity = 8)
    val authResultFlow = MutableSharedFlow<ZappProtos.ZappAuthorizeResult>(extraBufferCapacity = 8)
    val authInfoFlow = MutableSharedFlow<ZappProtos.ZappAuthInfo>(extraBufferCapacity = 8)
    private val videoPermission = MutableSharedFlow<Boolean>(extraBufferCapacity = 8)

    fun videoPermissionRequests(): Flow<Boolean> = videoPermission

    fun onAppActionCallback(inst: ZappAppInst, appId: String) {
        android.util.Log.i("ZappCallBackViewModel", "app action callback $appId ($inst)")
    }

    companion object {
        private val instances = HashMap<ZappAppInst, ZappCallBackViewModel>()
        @JvmStatic fun getInstance(inst: ZappAppInst) = instances.getOrPut(inst) { ZappCallBackViewModel() }
    }
}

/** The context of the app that runs in the meeting, as the runtime hands it over. */
class ZappExternalViewModel private constructor() {
    private var context: ZappProtos.ZappContext? = null

    val detailPageContextFlow = MutableStateFlow<ZappProtos.ZappContext?>(null)

    fun getZappContext(): ZappProtos.ZappContext? = context
    fun currentContext(): ZappProtos.ZappContext? = context
    fun isInitialized(): Boolean = context != null
    fun clearDetailPage() { detailPageContextFlow.value = null }
    fun updateZappContext(context: ZappProtos.ZappContext?) { this.context = context }

    /** An app without an id can't be run. */
    fun checkZappContext(activity: Activity, context: ZappProtos.ZappContext): Boolean = !context.appId.isNullOrEmpty()

    companion object {
        private val instances = HashMap<ZappAppInst, ZappExternalViewModel>()
        @JvmStatic fun getInstance(inst: ZappAppInst) = instances.getOrPut(inst) { ZappExternalViewModel() }
    }
}

/** State of one app page: the app shown (its title bar state) and the apps opened in it. */
class ZappUIViewModel {
    private val titleBarState = MutableStateFlow<ZappTitleBarState?>(null)
    private val opened = LinkedHashSet<String>()
    private var selectedAppId: String? = null
    private var zappContext: ZappProtos.ZappContext? = null

    val titleBarStateFlow: Flow<ZappTitleBarState> = titleBarState.filterNotNull()

    fun getTitleBarState(): ZappTitleBarState? = titleBarState.value
    fun getCurrentAppInfo(): ZappAppInfo? = titleBarState.value?.getAppInfo()
    fun getOpenedAppIds(): List<String> = opened.toList()

    fun onAppOpened(appId: String, pageUrl: String?) { opened.add(appId) }

    /** The attached app is the one the title bar shows. */
    fun onAppAttached(appId: String) {
        opened.add(appId)
        titleBarState.value = ZappTitleBarState(ZappAppInfo(appId, appId))
    }

    fun setZappContext(context: ZappProtos.ZappContext) { zappContext = context }

    /** The launcher's context comes back from the component host's runtime; without it the host's own context is used. */
    fun openLauncherPage(host: us.zoom.proguard.ZappComponentHost) { host.requestLauncherContext() }
    fun openAppPage(url: String) { android.util.Log.i("ZappUIViewModel", "open app page $url") }
    fun setSelectedAppId(appId: String) { selectedAppId = appId }
    fun updateAppPair(first: String, second: String) {}
    fun openMainPage() {}
    fun onBackClick() {}
    fun onSendClick() {}
    fun onCloseClick() { opened.clear() }
    fun getMoreActions(inConf: Boolean): List<ZappActionSheetItem>? = null
    fun getInvitedAppActions(): List<ZappActionSheetItem>? = null
    fun getOpenedAppActions(): List<ZappActionSheetItem>? = null
    fun getSentAppActions(): List<ZappActionSheetItem>? = null
    fun sendAppToPersons(persons: List<ZmBuddyMetaInfo>) {}
    fun sendAppInConf(info: ConfSelectedBuddyInfo) {}
}

/** Extension state of an instance's apps (the runtime's render state). */
class ZappExtViewModel private constructor() {
    class State { fun reset() {} }
    private val state = State()
    fun state(): State = state

    companion object {
        private val instances = HashMap<ZappAppInst, ZappExtViewModel>()
        @JvmStatic fun from(inst: ZappAppInst) = instances.getOrPut(inst) { ZappExtViewModel() }
    }
}
