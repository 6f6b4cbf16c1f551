/*
 * Keeps the six values of a switch request, from the instance type and room ID through the option
 * and action codes, and passes them in constructor order to OnReceiveSwitchAICRequestMsg when
 * invoked with a MeetingUIObserver.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting

import us.zoom.proguard.MeetingUIObserver

internal class ReceiveSwitchAICRequestMsgDispatch(
    private val confInstType: Int,
    private val roomID: Int,
    private val requestID: String,
    private val senderID: Long,
    private val aicOption: Long,
    private val switchAction: Int
) : Function1<MeetingUIObserver, Unit> {
    override fun invoke(observer: MeetingUIObserver) {
        observer.OnReceiveSwitchAICRequestMsg(
            confInstType, roomID, requestID, senderID, aicOption, switchAction
        )
    }
}
