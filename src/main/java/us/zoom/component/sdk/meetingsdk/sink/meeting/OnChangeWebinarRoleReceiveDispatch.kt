/*
 * Captures a role change event's three values at construction and forwards them unchanged to
 * OnChangeWebinarRoleReceive on each observer it is invoked with.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting

import us.zoom.proguard.MeetingUIObserver

internal class OnChangeWebinarRoleReceiveDispatch(private val confInstType: Int, private val roomID: Int, private val isPromote: Boolean) : Function1<MeetingUIObserver, Unit> {
    override fun invoke(value: MeetingUIObserver) {
        value.OnChangeWebinarRoleReceive(confInstType, roomID, isPromote)
    }
}
