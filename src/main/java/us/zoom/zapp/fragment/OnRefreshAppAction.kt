/*
 * Builds a deferred action that refreshes the app with this id; if no app is found, it does
 * nothing.
 */
package us.zoom.zapp.fragment

import us.zoom.proguard.ZappLaunchLogic
import us.zoom.proguard.ZappLaunchManager

fun onRefreshAppAction(appId: String) = { _: ZappLaunchLogic, zappLaunchManager: ZappLaunchManager ->
    zappLaunchManager.findApp(appId)?.refresh()
}
