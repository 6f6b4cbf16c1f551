/*
 * Captures one webinar screen-name-input event as a function that can replay it on any given
 * observer.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting

import us.zoom.proguard.MeetingUIObserver

internal class OnWebinarNeedInputScreenNameDispatch(
    private val confInstType: Int,
    private val roomId: Int,
) : Function1<MeetingUIObserver, Unit> {
    /**
     * Forwards both stored values unchanged, in constructor order.
     */
    override fun invoke(observer: MeetingUIObserver) {
        observer.OnWebinarNeedInputScreenName(confInstType, roomId)
    }
}
