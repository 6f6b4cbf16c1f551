/*
 * Bridges Kotlin calls to the native zApp library. Most calls log, load the native libraries on
 * first use, check for the main thread and then pass their arguments to a native method. openApp
 * and openAppLauncher pack their parameter objects into protobuf bytes. They then wrap the
 * caller's callback in a new ZappCommonSink, bind it to the web view id and store it in sinks
 * before handing its native pointer over. updateAppCallback swaps the sink kept for a web view,
 * and getZoomLabAppInfo decodes lab app bytes into a protobuf message.
 */
package us.zoom.zapp.common.jni

import us.google.protobuf.InvalidProtocolBufferException
import us.zoom.proguard.Logger3
import us.zoom.proguard.OpenAppParam
import us.zoom.proguard.OpenLauncherParam
import us.zoom.proguard.ZappCommonApi
import us.zoom.zapp.protos.ZappProtos

public class ZappCommonJni(private val debugEnabled: Boolean) : ZappCommonApi {

    private val webViewDelegate: ZappWebViewDelegate = ZappWebViewDelegate()

    /**
     * Maps a web view id to the last sink made for it; a later open for the same id overwrites the
     * entry, while each sink's destruction follows its callback's lifecycle owner.
     */
    private val sinks: HashMap<String, ZappCommonSink> = HashMap()

    /**
     * Set by load; ensureLoaded and load both check it, so repeated calls skip the library loading
     * and native init.
     */
    private var loaded: Boolean = false

    private fun ensureLoaded() {
        if (!loaded) {
            load()
        }
    }

    public fun load() {
        if (loaded) return
        loaded = true
        System.loadLibrary("zAppJNI")
        System.loadLibrary("zApp")
        webViewDelegate.nativeInit()
        nativeInit(debugEnabled)
    }

    override fun openApp(
        webviewGuid: String,
        openAppParam: OpenAppParam,
        zappCallback: ZappCommonCallback
    ): Boolean {
        Logger3.getLogger().i(TAG, "openApp, guid: $webviewGuid, openAppParam: $openAppParam")
        ensureLoaded()
        Logger3.checkMainThread("openApp must be called in main thread")
        val pb =
            ZappProtos.ZappOpenAppParam.newBuilder().setAppId(openAppParam.appId)
                .setAction(openAppParam.action).setRunningEnv(openAppParam.runningEnv)
                .setAllowAllWhiteDomains(openAppParam.allowAllWhiteDomains)
                .setInvitationUUID(openAppParam.invitationUUID)
                .setOpenPurpose(openAppParam.openPurpose)
                .setIsTransferredApp(openAppParam.isTransferredApp)
                .setTargetUrl(openAppParam.targetUrl)
                .setNeedNavigate(openAppParam.needNavigate)
                .setType(openAppParam.type)
                .setNavigationCheckType(openAppParam.navigationCheckType)
                .putAllExTraParas(openAppParam.extraParas)
                .build()
        // The sink constructor also registers itself on zappCallback, replacing whatever sink that
        // callback held.
        val sink = ZappCommonSink(zappCallback)
        sink.bindWebview(webviewGuid)
        sinks[webviewGuid] = sink
        // Sends the serialized param and the new sink's pointer; the Boolean result comes directly
        // from native code.
        return OpenAppImpl(webviewGuid, pb.toByteArray(), sink.nativePtr)
    }

    override fun getLauncherAppId(runningEnv: Int): String {
        Logger3.getLogger().i(TAG, "getLauncherAppId, runningEnv: $runningEnv")
        ensureLoaded()
        Logger3.checkMainThread("getLauncherAppId must be called in main thread")

        return GetLauncherAppIdImpl(runningEnv)
    }

    override fun openAppLauncher(
        webviewGuid: String,
        openLauncherParam: OpenLauncherParam,
        zappCallback: ZappCommonCallback
    ): Boolean {
        Logger3.getLogger().i(TAG, "openAppLauncher, guid: $webviewGuid, launcherParam: $openLauncherParam")
        ensureLoaded()
        Logger3.checkMainThread("openAppLauncher must be called in main thread")
        val pb = ZappProtos.ZappOpenLauncherParam.newBuilder()
            .setRunningEnv(openLauncherParam.runningEnv).setPurpose(openLauncherParam.purpose)
            .setNeedNavigate(openLauncherParam.needNavigate)
            .setExtraParas(
                ZappProtos.OpenLauncherExtraPara.newBuilder().setAppId(openLauncherParam.appId)
                    .setChannelId(openLauncherParam.channelId)
                    .setInClientOauthUrl(openLauncherParam.inClientOauthUrl).build()
            ).build()

        val sink = ZappCommonSink(zappCallback)
        sink.bindWebview(webviewGuid)
        sinks[webviewGuid] = sink
        return OpenAppLauncherImpl(webviewGuid, pb.toByteArray(), sink.nativePtr)
    }

    override fun refreshApp(webviewGuid: String, refreshType: Int): Boolean {
        Logger3.getLogger().i(TAG, "refreshApp, guid: $webviewGuid, refreshType: $refreshType")
        ensureLoaded()
        Logger3.checkMainThread("refreshApp must be called in main thread")
        return RefreshAppImpl(webviewGuid, refreshType)
    }

    override fun handleNonAppWebMessage(webviewGuid: String, message: String, runningEnv: Int) {
        Logger3.getLogger().i(
            TAG,
            "handleNonAppWebMessage, runningEnv: $runningEnv, message: $message, webviewGuid: $webviewGuid"
        )
        ensureLoaded()
        Logger3.checkMainThread("handleNonAppWebMessage must be called in main thread")

        HandleNonAppWebMessageImpl(webviewGuid, message, runningEnv)
    }

    override fun getZoomLabAppInfo(index: Int): ZappProtos.ZoomLabAppInfo {
        Logger3.getLogger().i(TAG, "getAppInLabByIndex, appIndex: $index")
        ensureLoaded()
        val bytes = GetAppInLabByIndex(index, debugEnabled)
        // A null result and bytes that fail to parse both yield an empty default ZoomLabAppInfo
        // instead of throwing, so a caller sees the same value in both cases.
        return if (bytes == null) {
            ZappProtos.ZoomLabAppInfo.newBuilder().build()
        } else {
            try {
                ZappProtos.ZoomLabAppInfo.parseFrom(bytes)
            } catch (e: InvalidProtocolBufferException) {
                ZappProtos.ZoomLabAppInfo.newBuilder().build()
            }
        }
    }

    override fun updateAppCallback(webviewGuid: String, callback: ZappCommonCallback?) {
        Logger3.getLogger().i(
            TAG,
            "updateAppCallback, webviewGuid: $webviewGuid， zappCallback: $callback"
        )
        ensureLoaded()
        Logger3.checkMainThread("updateAppCallback must be called in main thread")
        val exists = sinks[webviewGuid]
        // Returns early when the callback already holds the stored sink; for example, passing the
        // same callback used by the earlier openApp gives exists == callback.getSink().
        if (exists != null && exists == callback?.getSink()) {
            Logger3.getLogger().i(TAG, "updateAppCallback: callback is not changed, ignore")
            return
        }
        // The old sink only drops this id from its bound list, so its later destroy no longer
        // passes this id; with a null callback its map entry is left in place.
        exists?.unbindWebview(webviewGuid)
        // A null callback creates no sink, so UpdateAppSink receives pointer 0 for this web view.
        val sink = callback?.let {
            ZappCommonSink(it).also {
                it.bindWebview(webviewGuid)
                sinks[webviewGuid] = it
            }
        }
        UpdateAppSink(webviewGuid, sink?.nativePtr ?: 0)
    }

    private external fun GetLauncherAppIdImpl(runningEnv: Int): String

    private external fun OpenAppImpl(webviewGuid: String, param: ByteArray, nativePtr: Long): Boolean

    private external fun OpenAppLauncherImpl(
        webviewGuid: String,
        param: ByteArray,
        nativePtr: Long
    ): Boolean

    private external fun RefreshAppImpl(webviewGuid: String, refreshType: Int): Boolean

    private external fun HandleNonAppWebMessageImpl(
        webviewGuid: String,
        message: String,
        runningEnv: Int
    )

    private external fun UpdateAppSink(webviewGuid: String, nativePtr: Long)

    /**
     * Called only from load, with the debug flag given at construction.
     */
    private external fun nativeInit(debugEnabled: Boolean)

    /**
     * Returns serialized ZoomLabAppInfo bytes or null, which getZoomLabAppInfo turns into a
     * message.
     */
    private external fun GetAppInLabByIndex(index: Int, debugEnabled: Boolean): ByteArray?

    companion object {
        private const val TAG = "ZappCommonJni"
    }

}
