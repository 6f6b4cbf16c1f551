/*
 * Holds the instance type, room ID, CTA ID string and update action code; invoking it with a
 * MeetingUIObserver calls OnRecvCTAUpdateMessage with those four values.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting

import us.zoom.proguard.MeetingUIObserver

internal class RecvCTAUpdateMessageDispatch(
    private val confInstType: Int,
    private val roomID: Int,
    private val ctaID: String,
    private val updateAction: Int
) : Function1<MeetingUIObserver, Unit> {
    override fun invoke(observer: MeetingUIObserver) {
        observer.OnRecvCTAUpdateMessage(confInstType, roomID, ctaID, updateAction)
    }
}
