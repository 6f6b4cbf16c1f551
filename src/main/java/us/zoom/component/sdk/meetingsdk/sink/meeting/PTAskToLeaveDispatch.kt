/*
 * Captures the instance type, room ID and integer reason, then replays them into OnPTAskToLeave on
 * whatever MeetingUIObserver it is invoked with.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting

import us.zoom.proguard.MeetingUIObserver

internal class PTAskToLeaveDispatch(
    private val confInstType: Int,
    private val roomID: Int,
    private val reason: Int
) : Function1<MeetingUIObserver, Unit> {
    override fun invoke(observer: MeetingUIObserver) {
        observer.OnPTAskToLeave(confInstType, roomID, reason)
    }
}
