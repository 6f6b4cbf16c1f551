/*
 * Captures one webinar lite registration-required event as a function that can replay it on
 * observers.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting

import us.zoom.proguard.MeetingUIObserver

internal class OnWebinarLiteRegRequiredDispatch(
    private val confInstType: Int,
    private val roomId: Int,
) : Function1<MeetingUIObserver, Unit> {
    /**
     * Forwards the two stored ids unchanged.
     */
    override fun invoke(observer: MeetingUIObserver) {
        observer.OnWebinarLiteRegRequired(confInstType, roomId)
    }
}
