/*
 * Captures the instance type, room ID, and the timeout and decline flags, and forwards them in
 * that order to OnReceiveStartSummaryRspMsg on the observer it receives.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting

import us.zoom.proguard.MeetingUIObserver

internal class ReceiveStartSummaryRspMsgDispatch(
    private val confInstType: Int,
    private val roomID: Int,
    private val isTimeout: Boolean,
    private val isDecline: Boolean
) : Function1<MeetingUIObserver, Unit> {
    override fun invoke(observer: MeetingUIObserver) {
        observer.OnReceiveStartSummaryRspMsg(confInstType, roomID, isTimeout, isDecline)
    }
}
