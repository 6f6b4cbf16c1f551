/*
 * Freezes the instance type, room ID and integer status at construction; invoking it with a
 * MeetingUIObserver delivers them to OnPbxCompliantMeetingCallStatusChanged.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting

import us.zoom.proguard.MeetingUIObserver

internal class PbxCompliantMeetingCallStatusChangedDispatch(
    private val confInstType: Int,
    private val roomID: Int,
    private val status: Int
) : Function1<MeetingUIObserver, Unit> {
    override fun invoke(observer: MeetingUIObserver) {
        observer.OnPbxCompliantMeetingCallStatusChanged(confInstType, roomID, status)
    }
}
