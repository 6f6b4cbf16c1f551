/*
 * Holds a conference instance type and room ID, and forwards both to OnMsgAppInit on the
 * MeetingUIObserver it is invoked with.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting

import us.zoom.proguard.MeetingUIObserver

internal class MsgAppInitDispatch(
    private val confInstType: Int,
    private val roomID: Int
) : Function1<MeetingUIObserver, Unit> {
    override fun invoke(observer: MeetingUIObserver) {
        observer.OnMsgAppInit(confInstType, roomID)
    }
}
