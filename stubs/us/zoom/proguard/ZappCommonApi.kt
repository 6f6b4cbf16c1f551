// Stand-in for the in-meeting apps runtime's native API contract and its parameters (us.zoom.proguard.ZappCommonApi,
// OpenAppParam, OpenLauncherParam, Logger3; the vendor's runtime, not available).
package us.zoom.proguard

import android.os.Looper
import android.util.Log
import us.zoom.zapp.common.jni.ZappCommonCallback
import us.zoom.zapp.protos.ZappProtos

interface ZappCommonApi {
    fun openApp(webviewGuid: String, openAppParam: OpenAppParam, zappCallback: ZappCommonCallback): Boolean
    fun getLauncherAppId(runningEnv: Int): String
    fun openAppLauncher(webviewGuid: String, openLauncherParam: OpenLauncherParam, zappCallback: ZappCommonCallback): Boolean
    fun refreshApp(webviewGuid: String, refreshType: Int): Boolean
    fun handleNonAppWebMessage(webviewGuid: String, message: String, runningEnv: Int)
    fun getZoomLabAppInfo(index: Int): ZappProtos.ZoomLabAppInfo
    fun updateAppCallback(webviewGuid: String, callback: ZappCommonCallback?)
}

data class OpenAppParam(
    val appId: String, val action: Int, val runningEnv: Int, val allowAllWhiteDomains: Boolean,
    val invitationUUID: String, val openPurpose: Int, val isTransferredApp: Boolean, val targetUrl: String,
    val needNavigate: Boolean, val type: Int, val navigationCheckType: Int, val extraParas: Map<String, String>
)

data class OpenLauncherParam(
    val runningEnv: Int, val purpose: Int, val needNavigate: Boolean, val appId: String,
    val channelId: String, val inClientOauthUrl: String
)

object Logger3 {
    object Log3 {
        fun i(tag: String, msg: String) { Log.i(tag, msg) }
    }

    @JvmStatic fun getLogger() = Log3

    @JvmStatic fun checkMainThread(msg: String) {
        if (Looper.myLooper() != Looper.getMainLooper()) Log.e("Logger3", msg)
    }
}
