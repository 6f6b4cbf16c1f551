/*
 * Holds a ZappContext and, once given logic and manager, has the logic load a page for that
 * context's app.
 */
package us.zoom.zapp.fragment

import us.zoom.proguard.ZappLaunchLogic
import us.zoom.proguard.ZappLaunchManager
import us.zoom.zapp.protos.ZappProtos

internal class OpenZappLauncherPageAction(
    private val zappContext: ZappProtos.ZappContext
) : (ZappLaunchLogic, ZappLaunchManager) -> Unit {
    override fun invoke(
        logic: ZappLaunchLogic,
        manager: ZappLaunchManager
    ) {
        // The page argument is a fixed string; only the app id and the HTTPS headers come from the
        // context.
        logic.loadPage(
            manager,
            zappContext.appId,
            "error:need_restart",
            zappContext.httpsHeadersMap
        )
    }
}
