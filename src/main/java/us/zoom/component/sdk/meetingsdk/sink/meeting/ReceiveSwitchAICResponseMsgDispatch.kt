/*
 * Bundles the instance type, room ID, the timeout and agree flags, and the switch action code,
 * then delivers them unchanged to OnReceiveSwitchAICResponseMsg on the MeetingUIObserver it is
 * invoked with.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting

import us.zoom.proguard.MeetingUIObserver

internal class ReceiveSwitchAICResponseMsgDispatch(
    private val confInstType: Int,
    private val roomID: Int,
    private val isTimeout: Boolean,
    private val isAgree: Boolean,
    private val switchAction: Int
) : Function1<MeetingUIObserver, Unit> {
    override fun invoke(observer: MeetingUIObserver) {
        observer.OnReceiveSwitchAICResponseMsg(
            confInstType, roomID, isTimeout, isAgree, switchAction
        )
    }
}
