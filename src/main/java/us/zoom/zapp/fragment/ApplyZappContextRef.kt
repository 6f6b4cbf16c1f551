/*
 * Function object that forwards a received ZappContext to the component's onOpenZappLauncherPage
 * handler.
 */
package us.zoom.zapp.fragment

import us.zoom.zapp.protos.ZappProtos

internal class ApplyZappContextRef(
    private val receiver: ZappLauncherComponent
) : (ZappProtos.ZappContext) -> Unit {
    override fun invoke(zappContext: ZappProtos.ZappContext) {
        receiver.onOpenZappLauncherPage(zappContext)
    }
}
