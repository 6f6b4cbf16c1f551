/*
 * Stores the arguments of a move-GR indication. As a function of MeetingUIObserver, it forwards
 * them unchanged to that observer's OnRecvMoveGRIndication each time it is invoked.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting

import us.zoom.proguard.MeetingUIObserver

internal class OnRecvMoveGRIndicationDispatch(
    private val confInstType: Int,
    private val roomID: Int,
    private val sponsorUserID: Long,
    private val action: Int
) : Function1<MeetingUIObserver, Unit> {

    override fun invoke(observer: MeetingUIObserver) {
        observer.OnRecvMoveGRIndication(
            confInstType,
            roomID,
            sponsorUserID,
            action
        )
    }
}
