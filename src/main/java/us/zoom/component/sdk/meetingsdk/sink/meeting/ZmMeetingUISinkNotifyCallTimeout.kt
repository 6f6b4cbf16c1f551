/*
 * Carries a call timeout event for one conference instance and room, and delivers both values to
 * the observer's NotifyCallTimeout when invoked.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting

import us.zoom.proguard.MeetingUIObserver

internal class ZmMeetingUISinkNotifyCallTimeout(
    private val confInstType: Int,
    private val roomID: Int
) : Function1<MeetingUIObserver, Unit> {
    override fun invoke(observer: MeetingUIObserver) {
        observer.NotifyCallTimeout(confInstType, roomID)
    }
}
