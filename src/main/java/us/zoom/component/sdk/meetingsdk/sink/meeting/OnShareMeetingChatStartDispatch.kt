/*
 * Notifies OnShareMeetingChatStart on the observer it is invoked with, passing the stored
 * conference instance type and room ID and nothing else.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting

import us.zoom.proguard.MeetingUIObserver

internal class OnShareMeetingChatStartDispatch(
    private val confInstType: Int,
    private val roomID: Int
) : Function1<MeetingUIObserver, Unit> {

    override fun invoke(observer: MeetingUIObserver) {
        observer.OnShareMeetingChatStart(
            confInstType,
            roomID
        )
    }
}
