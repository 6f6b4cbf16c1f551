/*
 * Function object that forwards a received ZappAuthInfo unchanged to the component's
 * onOpenAuthPage handler.
 */
package us.zoom.zapp.fragment

import us.zoom.zapp.protos.ZappProtos

internal class HandleAuthInfoRef(
    private val receiver: ZappLauncherComponent
) : (ZappProtos.ZappAuthInfo) -> Unit {
    override fun invoke(authInfo: ZappProtos.ZappAuthInfo) {
        receiver.onOpenAuthPage(authInfo)
    }
}
