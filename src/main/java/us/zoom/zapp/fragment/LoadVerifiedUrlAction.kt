/*
 * Builds a deferred action that, once given the launch logic and manager, loads the redirect URL
 * for the app with the supplied HTTPS headers.
 */
package us.zoom.zapp.fragment

import us.zoom.proguard.ZappLaunchLogic
import us.zoom.proguard.ZappLaunchManager

@Suppress("unused")
fun loadVerifiedUrlAction(
    appId: String,
    redirectUrl: String,
    httpsHeadersMap: Map<String, String>
) = { zappLaunchLogic: ZappLaunchLogic, zappLaunchManager: ZappLaunchManager ->
    zappLaunchLogic.loadUrl(
        zappLaunchManager,
        1,
        appId,
        redirectUrl,
        httpsHeadersMap
    )
}
