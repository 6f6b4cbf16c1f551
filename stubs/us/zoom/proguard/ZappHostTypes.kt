// Stand-in for the in-meeting apps (zapp) runtime's host-side types in us.zoom.proguard (the vendor's runtime,
// not available): start arguments, actions of the title bar and action sheet, the runtime's per-instance
// providers and the small helpers the app page calls. Plain value holders; helpers hand on to the platform.
package us.zoom.proguard

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import android.util.Log
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.belrozo.videobox.confapp.meeting.buddy.ConfSelectedBuddyInfo
import us.zoom.zapp.data.ZappAppInst
import us.zoom.zapp.data.ZappStartPageType
import us.zoom.zapp.jni.common.CommonZapp
import us.zoom.zapp.protos.ZappProtos
import us.zoom.zapp.view.ZappContainerLayout
import us.zoom.zmsg.model.ZmBuddyMetaInfo

/** What an app page is opened for: the instance, the page type, the app and its page. */
class ZappStartArguments(
    val zappAppInst: ZappAppInst,
    private val pageType: ZappStartPageType,
    private val appId: String?,
    private val pageUrl: String?
) : Parcelable {
    fun getPageType(): ZappStartPageType = pageType
    fun getAppId(): String? = appId
    fun getPageUrl(): String? = pageUrl

    /** The launcher page's reading of the same start: its page type and app, and what it opens first. */
    val startPageType: ZappStartPageType get() = pageType
    val startAppId: String? get() = appId
    var invitedAppUrl: String? = null
    var detailUrl: String? = null
    var params: HashMap<String, String>? = null

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(zappAppInst.name); dest.writeString(pageType.name)
        dest.writeString(appId); dest.writeString(pageUrl)
        dest.writeString(invitedAppUrl); dest.writeString(detailUrl); dest.writeSerializable(params)
    }

    companion object CREATOR : Parcelable.Creator<ZappStartArguments> {
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        override fun createFromParcel(p: Parcel) = ZappStartArguments(
            ZappAppInst.valueOf(p.readString()!!), ZappStartPageType.valueOf(p.readString()!!), p.readString(), p.readString()
        ).apply { invitedAppUrl = p.readString(); detailUrl = p.readString(); params = p.readSerializable() as HashMap<String, String>? }
        override fun newArray(size: Int): Array<ZappStartArguments?> = arrayOfNulls(size)
    }
}

interface TitleBarBottomProvider {
    fun getTitleBarBottom(): Int
}

class TitleBarStyle private constructor(val inConf: Boolean, val fromSettings: Boolean) {
    companion object {
        @JvmStatic fun createConfStyle() = TitleBarStyle(true, false)
        @JvmStatic fun createStyle(fromSettings: Boolean) = TitleBarStyle(false, fromSettings)
    }
}

/** Listener of the meeting's scene switches; scenes exist only inside the meeting runtime. */
class SceneSwitchedListener

fun interface SceneSwitchBinder {
    fun bind(fragment: Fragment, listener: SceneSwitchedListener)
}

object SceneSwitchUtils {
    @JvmStatic fun getSceneSwitchBinder(view: View): SceneSwitchBinder? = null
}

enum class ZappTitleBarAction { Close, Back, SentApps, More, OpenedApps, Help }

class ZappAppInfo(private val appId: String, private val appName: String) {
    fun getAppId(): String = appId
    fun getAppName(): String = appName
}

class ZappTitleBarState(private val appInfo: ZappAppInfo?) {
    fun getAppInfo(): ZappAppInfo? = appInfo
}

/** An open request from an app's page: 1 focuses the title, 2 opens appId, 3 returns to the main page. */
class ZappJsAppAction(val appId: String, private val action: Int) {
    fun getAction(): Int = action
}

class ZappVerifyUrlResult(private val appId: String?, private val url: String?, private val verifyOk: Boolean) {
    fun getAppId(): String? = appId
    fun getUrl(): String? = url
    fun isVerifyOk(): Boolean = verifyOk
}

/** Items of the app page's action sheet. */
interface ZappActionSheetItem

class ZappShareInfo(private val appName: String, private val iconPath: String, private val link: String) {
    fun getAppName() = appName
    fun getIconPath() = iconPath
    fun getLink() = link
}

sealed class ZappActionSheetShare(private val shareInfo: ZappShareInfo) : ZappActionSheetItem {
    fun getShareInfo(): ZappShareInfo = shareInfo
    class Send(info: ZappShareInfo) : ZappActionSheetShare(info)
    class CopyLink(info: ZappShareInfo) : ZappActionSheetShare(info)
    class Share(info: ZappShareInfo) : ZappActionSheetShare(info)
}

class ZappZrOpenAction(private val appId: String, private val appName: String, private val launchParams: String?) {
    fun getAppId() = appId
    fun getAppName() = appName
    fun getLaunchParams() = launchParams
}

sealed class ZappAppActionItem(private val action: ZappZrOpenAction) : ZappActionSheetItem {
    fun getAction(): ZappZrOpenAction = action
    class StartMeeting(action: ZappZrOpenAction) : ZappAppActionItem(action)
    class Refresh(action: ZappZrOpenAction) : ZappAppActionItem(action)
    class AppCallback(action: ZappZrOpenAction) : ZappAppActionItem(action)
    class OpenOnZr(action: ZappZrOpenAction) : ZappAppActionItem(action)
}

class ZappOpenAppData(private val appId: String, private val url: String?) {
    fun getAppId() = appId
    fun getUrl() = url
}

class ZappOpenAppAction(private val data: ZappOpenAppData) : ZappActionSheetItem {
    fun getData() = data
}

object ZappOpenParams {
    /** Told by the component host when the running app's context changes or an app is to be refreshed. */
    interface ZappComponentListener {
        fun onZappContextChanged(context: ZappProtos.ZappContext?)
        fun onRefreshApp(appId: String)
    }
}

/** The per-instance hub of app contexts: verified URLs, extra request headers and the context listeners. */
class ZappComponentHost private constructor() {
    private val verifyUrlResult = MutableLiveData<ZappVerifyUrlResult>()
    private val listeners = LinkedHashSet<ZappOpenParams.ZappComponentListener>()
    private var headers: Map<String, String> = HashMap()

    fun getVerifyUrlResult(): LiveData<ZappVerifyUrlResult> = verifyUrlResult
    fun getExtraHeaders(): Map<String, String>? = headers
    fun addListener(l: ZappOpenParams.ZappComponentListener) { listeners.add(l) }
    fun removeListener(l: ZappOpenParams.ZappComponentListener) { listeners.remove(l) }

    /** A new running context reaches every listener; its headers go with the later loads. */
    fun setZappContext(context: ZappProtos.ZappContext?) {
        headers = context?.httpsHeadersMap ?: HashMap()
        listeners.toList().forEach { it.onZappContextChanged(context) }
    }

    fun postVerifyUrlResult(result: ZappVerifyUrlResult) { verifyUrlResult.value = result }

    private val refreshApp = MutableLiveData<String>()
    private val resumeCheck = MutableLiveData<Unit>()
    private val running = RunningAppInfo()
    private var launcherContext: ZappProtos.ZappContext? = null

    fun refreshAppEvent(): LiveData<String> = refreshApp
    fun resumeCheckEvent(): LiveData<Unit> = resumeCheck
    fun runningAppInfo(): RunningAppInfo = running
    fun setZappHeaderMap(map: Map<String, String>) { headers = map }
    fun registerZappComponent(l: ZappComponentListener) = addListener(l)
    fun unregisterZappComponent(l: ZappComponentListener) = removeListener(l)

    /** The launcher app of this instance, as the runtime's sign-in hands it over (a test or the app sets it). */
    fun setLauncherContext(context: ZappProtos.ZappContext?) { launcherContext = context }

    /** The context comes back on the main thread later, as the runtime's answer would. */
    fun requestLauncherContext() {
        val context = launcherContext ?: return
        val flow = us.zoom.zapp.viewmodel.ZappCallBackViewModel.getInstance(instOf(this)).launcherContextFlow
        android.os.Handler(android.os.Looper.getMainLooper()).post { flow.tryEmit(context) }
    }

    /** A launcher component: also told which instance it runs in and asked for help and refreshes. */
    interface ZappComponentListener : ZappOpenParams.ZappComponentListener {
        fun getInstType(): Int
        fun openZappHelper()
        fun refreshZapp()
    }

    /** The app running in the launcher, as the meeting shows it. */
    class RunningAppInfo {
        var appId: String? = null
            private set
        var homeUrl: String? = null
            private set
        fun update(appId: String?, name: String?, iconUrl: String?, instType: Int, homeUrl: String?, launchMode: Int, approvalState: Int) {
            this.appId = appId
            this.homeUrl = homeUrl
        }
    }

    companion object {
        private val hosts = HashMap<ZappAppInst, ZappComponentHost>()
        @JvmStatic fun getInstance(inst: ZappAppInst): ZappComponentHost = hosts.getOrPut(inst) { ZappComponentHost() }
        private fun instOf(host: ZappComponentHost): ZappAppInst = hosts.entries.first { it.value === host }.key
    }
}

/** The native app runtime per instance; without the vendor's library there is none. */
class ZappAppRuntime {
    fun getCommonZapp(): CommonZapp? = null
}

class ZappInstanceHolder {
    fun getAppRuntime(): ZappAppRuntime? = null
    fun getCommonZappService(): CommonZapp? = null
}

object ZappInstanceProvider {
    private val holder = ZappInstanceHolder()
    @JvmStatic fun get(inst: ZappAppInst): ZappInstanceHolder = holder
}

/** Routes the web page's file chooser and permission answers back to the page that asked. */
class ZappCallbackDispatcher private constructor() {
    private var pending: ValueCallback<Array<Uri>>? = null

    fun dispatchFileChooser(fragment: Fragment, intent: Intent?, callback: ValueCallback<Array<Uri>>,
                            params: WebChromeClient.FileChooserParams) {
        fileChooserCallback(null)
        if (intent == null) { callback.onReceiveValue(null); return }
        pending = callback
        fragment.startActivityForResult(intent, REQUEST_FILE_CHOOSER)
    }

    fun fileChooserCallback(uris: Array<Uri>?) {
        pending?.onReceiveValue(uris)
        pending = null
    }

    fun dispatchActivityResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode != REQUEST_FILE_CHOOSER) return
        val clip = data?.clipData
        val uris = if (clip != null) Array(clip.itemCount) { clip.getItemAt(it).uri } else data?.data?.let { arrayOf(it) }
        fileChooserCallback(uris)
    }

    fun dispatchPermissionsResult(fragment: Fragment, requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        Log.i("ZappCallbackDispatcher", "permission result $requestCode for the app page")
    }

    companion object {
        const val REQUEST_FILE_CHOOSER = 1003
        private val instance = ZappCallbackDispatcher()
        @JvmStatic fun getInstance() = instance
    }
}

object FileChooserIntentFactory {
    @JvmStatic fun create(): Intent? =
        Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType("*/*")
}

/** The meeting's buddy pickers are screens of the meeting runtime; without it nothing is picked. */
object BuddySelectionHelper {
    @JvmStatic fun selectedBuddyInfo(data: Intent): ConfSelectedBuddyInfo? =
        data.getParcelableExtra(ConfSelectedBuddyInfo.EXTRA)
    @JvmStatic fun selectedBuddyList(data: Intent): List<ZmBuddyMetaInfo>? = null
    @JvmStatic fun selectBuddiesInConf(fragment: Fragment) { Log.w("BuddySelectionHelper", "no buddy picker in this build") }
    @JvmStatic fun selectBuddies(fragment: Fragment, appName: String, resultKey: String) {
        Log.w("BuddySelectionHelper", "no buddy picker in this build")
    }
}

object FragmentResultHelper {
    @JvmStatic fun getResultKey(fragment: Fragment): String = fragment.javaClass.name + "#" + fragment.id
    @JvmStatic fun bind(fragment: Fragment, targetId: Int) {}
}

object ActivityTransitions {
    @JvmStatic fun setTransition(activity: Activity, enterAnim: Int, exitAnim: Int) {
        activity.overridePendingTransition(enterAnim, exitAnim)
    }
}

object ZrDialogHelper {
    @JvmStatic fun showAlert(activity: Activity, title: String, message: String, ok: String) {
        AlertDialog.Builder(activity).setTitle(title).setMessage(message).setPositiveButton(ok, null).show()
    }
}
