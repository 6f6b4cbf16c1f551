// Stand-in for the in-meeting apps (zapp) runtime's us.zoom.zapp.data enums (not available).
package us.zoom.zapp.data

/** Which runtime instance hosts the app: the meeting's or the main app's. */
enum class ZappAppInst {
    CONF_INST, PT_INST;

    private val service = ZappSdkService()
    fun sdkService(): ZappSdkService = service
}

/** The runtime's SDK side of an instance: which component host takes the common callbacks. */
class ZappSdkService {
    var defaultCommonCallbackUI: us.zoom.proguard.ZappComponentHost? = null
        private set
    fun setDefaultCommonCallbackUI(host: us.zoom.proguard.ZappComponentHost?) { defaultCommonCallbackUI = host }
}

enum class ZappStartPageType { LAUNCHER_PAGE, INVITED_APP_PAGE, APP_PAGE }
