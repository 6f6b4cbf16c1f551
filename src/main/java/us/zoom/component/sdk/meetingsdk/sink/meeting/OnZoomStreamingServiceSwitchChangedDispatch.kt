/*
 * Captures one streaming service switch change, with its isNewSwitch flag, as a function that
 * replays it on whichever observer invoke receives.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting

import us.zoom.proguard.MeetingUIObserver

internal class OnZoomStreamingServiceSwitchChangedDispatch(
    private val confInstType: Int,
    private val roomId: Int,
    private val isNewSwitch: Boolean,
) : Function1<MeetingUIObserver, Unit> {
    /**
     * The same instance can be invoked repeatedly because its stored values never change.
     */
    override fun invoke(observer: MeetingUIObserver) {
        observer.OnZoomStreamingServiceSwitchChanged(confInstType, roomId, isNewSwitch)
    }
}
