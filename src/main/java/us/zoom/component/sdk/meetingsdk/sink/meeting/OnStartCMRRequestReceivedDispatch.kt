/*
 * Stores a start-CMR request's ID and sender user ID. It forwards them, with the conference
 * instance type and room ID, to OnStartCMRRequestReceived when invoked.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting

import us.zoom.proguard.MeetingUIObserver

internal class OnStartCMRRequestReceivedDispatch(
    private val confInstType: Int,
    private val roomID: Int,
    private val requestID: String,
    private val senderID: Long
) : Function1<MeetingUIObserver, Unit> {

    override fun invoke(observer: MeetingUIObserver) {
        observer.OnStartCMRRequestReceived(
            confInstType,
            roomID,
            requestID,
            senderID
        )
    }
}
