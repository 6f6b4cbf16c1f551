/*
 * Builds a deferred action that opens an app by id, reusing an already opened app from the cache
 * when the launch logic finds one. Otherwise it asks the UI view model to open the app with the
 * current open parameters.
 */
package us.zoom.zapp.fragment

import us.zoom.proguard.Logger2
import us.zoom.proguard.ZappLaunchLogic
import us.zoom.proguard.ZappLaunchManager

@Suppress("unused")
fun ZappAppComponent.openAppByAppIdAction(
    appId: String,
    homeUrl: String?
) = { zappLaunchLogic: ZappLaunchLogic, zappLaunchManager: ZappLaunchManager ->
    // An already opened app is reused from the cache; otherwise it is opened anew.
    if (zappLaunchLogic.openCachedApp(zappLaunchManager, appId)) {
        Logger2.e("ZappAppComponent", "Open opened zapp from cache.")
        (fragment as ZappAppFragment).requestTitleFocus()
        zapp?.triggerJsEventOnRunningContextChange(appId)
        onZappOpened()
        handler.removeCallbacks(pendingRunnable)
    } else {
        val zappOpenParams = currentOpenParams()
        if (homeUrl != null) {
            uiViewModel()?.updateHomeUrl(appId, homeUrl)
        }
        uiViewModel()?.let { zappUIViewModel ->
            zappUIViewModel.openApp(appId, zappOpenParams)
        }
        // Ends the else branch with Unit so that both branches, and so the lambda, return Unit
        // rather than the nullable result of let.
        Unit
    }
}
