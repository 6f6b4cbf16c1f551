/*
 * Stores the instance type, room ID, action code and OK flag, and replays them into
 * OnRecvMoveGRConfirm on whichever MeetingUIObserver it is applied to.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting

import us.zoom.proguard.MeetingUIObserver

internal class RecvMoveGRConfirmDispatch(
    private val confInstType: Int,
    private val roomID: Int,
    private val action: Int,
    private val isOK: Boolean
) : Function1<MeetingUIObserver, Unit> {
    override fun invoke(observer: MeetingUIObserver) {
        observer.OnRecvMoveGRConfirm(confInstType, roomID, action, isOK)
    }
}
