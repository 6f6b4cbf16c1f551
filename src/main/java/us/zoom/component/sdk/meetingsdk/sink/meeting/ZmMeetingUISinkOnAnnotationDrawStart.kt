/*
 * Signals the start of annotation drawing in a room. When invoked, it forwards only the conference
 * instance type and room ID to the observer.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting

import us.zoom.proguard.MeetingUIObserver

internal class ZmMeetingUISinkOnAnnotationDrawStart(
    private val confInstType: Int,
    private val roomID: Int
) : Function1<MeetingUIObserver, Unit> {
    override fun invoke(observer: MeetingUIObserver) {
        observer.OnAnnotationDrawStart(confInstType, roomID)
    }
}
