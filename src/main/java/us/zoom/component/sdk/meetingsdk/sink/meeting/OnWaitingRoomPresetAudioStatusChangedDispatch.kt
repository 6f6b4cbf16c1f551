/*
 * Captures one waiting-room preset audio status event as a function that can replay it on any
 * observer.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting

import us.zoom.proguard.MeetingUIObserver

internal class OnWaitingRoomPresetAudioStatusChangedDispatch(
    private val confInstType: Int,
    private val roomId: Int,
) : Function1<MeetingUIObserver, Unit> {
    /**
     * The values fixed at construction are forwarded unchanged.
     */
    override fun invoke(observer: MeetingUIObserver) {
        observer.OnWaitingRoomPresetAudioStatusChanged(confInstType, roomId)
    }
}
