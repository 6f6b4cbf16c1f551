/*
 * Holds a request ID and sender ID together with the instance type and room ID, and passes all
 * four to OnReceiveRequestToStartSummaryMsg when invoked with a MeetingUIObserver.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting

import us.zoom.proguard.MeetingUIObserver

internal class ReceiveRequestToStartSummaryMsgDispatch(
    private val confInstType: Int,
    private val roomID: Int,
    private val requestID: String,
    private val senderID: Long
) : Function1<MeetingUIObserver, Unit> {
    override fun invoke(observer: MeetingUIObserver) {
        observer.OnReceiveRequestToStartSummaryMsg(confInstType, roomID, requestID, senderID)
    }
}
