/*
 * Signals OnShareMeetingChatInfoChanged on the observer passed to invoke. It carries just the
 * conference instance type and room ID given at construction.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting

import us.zoom.proguard.MeetingUIObserver

internal class OnShareMeetingChatInfoChangedDispatch(
    private val confInstType: Int,
    private val roomID: Int
) : Function1<MeetingUIObserver, Unit> {

    override fun invoke(observer: MeetingUIObserver) {
        observer.OnShareMeetingChatInfoChanged(
            confInstType,
            roomID
        )
    }
}
