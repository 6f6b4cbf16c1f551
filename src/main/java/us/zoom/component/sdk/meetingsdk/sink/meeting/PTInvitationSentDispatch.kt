/*
 * Binds the instance type, room ID and name string, so each invocation with a MeetingUIObserver
 * calls OnPTInvitationSent with the same three values.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting

import us.zoom.proguard.MeetingUIObserver

internal class PTInvitationSentDispatch(
    private val confInstType: Int,
    private val roomID: Int,
    private val name: String
) : Function1<MeetingUIObserver, Unit> {
    override fun invoke(observer: MeetingUIObserver) {
        observer.OnPTInvitationSent(confInstType, roomID, name)
    }
}
