/*
 * Stores one closed caption message with its ID and time. When invoked, it forwards those fields,
 * together with the conference instance type and room ID, to the observer.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting

import us.zoom.proguard.MeetingUIObserver

internal class ZmMeetingUISinkNotifyClosedCaptionMessageReceived(
    private val confInstType: Int,
    private val roomID: Int,
    private val msgId: String,
    private val content: String,
    private val time: Long
) : Function1<MeetingUIObserver, Unit> {
    override fun invoke(observer: MeetingUIObserver) {
        observer.NotifyClosedCaptionMessageReceived(
            confInstType,
            roomID,
            msgId,
            content,
            time
        )
    }
}
