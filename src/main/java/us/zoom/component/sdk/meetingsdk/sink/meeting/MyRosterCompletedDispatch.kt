/*
 * Captures the conference instance type and room ID, so that invoking it on a MeetingUIObserver
 * calls OnMyRosterCompleted with those two values.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting

import us.zoom.proguard.MeetingUIObserver

internal class MyRosterCompletedDispatch(
    private val confInstType: Int,
    private val roomID: Int
) : Function1<MeetingUIObserver, Unit> {
    override fun invoke(observer: MeetingUIObserver) {
        observer.OnMyRosterCompleted(confInstType, roomID)
    }
}
