/*
 * Carries the instance type, room ID, agree flag and user ID, and calls OnPromoteConfirmReceive
 * with them on the MeetingUIObserver it is applied to.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting

import us.zoom.proguard.MeetingUIObserver

internal class PromoteConfirmReceiveDispatch(
    private val confInstType: Int,
    private val roomID: Int,
    private val agree: Boolean,
    private val userID: Long
) : Function1<MeetingUIObserver, Unit> {
    override fun invoke(observer: MeetingUIObserver) {
        observer.OnPromoteConfirmReceive(confInstType, roomID, agree, userID)
    }
}
