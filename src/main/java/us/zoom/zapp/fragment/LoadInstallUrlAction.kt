/*
 * Deferred app launch: the parameters are captured at construction and handed to the logic's
 * launchApp when the action is invoked.
 */
package us.zoom.zapp.fragment

import us.zoom.proguard.ZappLaunchLogic
import us.zoom.proguard.ZappLaunchManager

internal class LoadInstallUrlAction(
    private val logic: ZappLaunchLogic,
    private val manager: ZappLaunchManager,
    private val component: ZappLauncherComponent,
    private val appId: String,
    private val launchMode: Int,
    private val installUrl: String
) : () -> Unit {
    override fun invoke() {
        // The fragment is read when the action is invoked, not when it is built, so the launch
        // uses whichever fragment is attached at that moment.
        logic.launchApp(
            manager,
            component.getAttachedFragment(),
            appId,
            launchMode,
            installUrl
        )
    }
}
