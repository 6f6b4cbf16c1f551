/*
 * Holds a realtime closed caption string for one room. When invoked, it passes that string with
 * the conference instance type and room ID to the observer.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting

import us.zoom.proguard.MeetingUIObserver

internal class ZmMeetingUISinkNotifyRealtimeClosedCaptionMessageReceived(
    private val confInstType: Int,
    private val roomID: Int,
    private val content: String
) : Function1<MeetingUIObserver, Unit> {
    override fun invoke(observer: MeetingUIObserver) {
        observer.NotifyRealtimeClosedCaptionMessageReceived(confInstType, roomID, content)
    }
}
