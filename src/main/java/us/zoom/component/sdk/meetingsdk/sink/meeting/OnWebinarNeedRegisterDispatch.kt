/*
 * Captures one webinar registration-needed event, including whether approval is required, as a
 * function that replays it on observers.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting

import us.zoom.proguard.MeetingUIObserver

internal class OnWebinarNeedRegisterDispatch(
    private val confInstType: Int,
    private val roomId: Int,
    private val needApproval: Boolean,
) : Function1<MeetingUIObserver, Unit> {
    /**
     * All three stored values pass through unchanged.
     */
    override fun invoke(observer: MeetingUIObserver) {
        observer.OnWebinarNeedRegister(confInstType, roomId, needApproval)
    }
}
