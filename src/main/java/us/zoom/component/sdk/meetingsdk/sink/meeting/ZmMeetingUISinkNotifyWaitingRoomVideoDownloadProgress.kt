/*
 * Records a waiting room video download percentage and forwards it unchanged to the observer when
 * invoked. This class applies no range check to the value.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting

import us.zoom.proguard.MeetingUIObserver

internal class ZmMeetingUISinkNotifyWaitingRoomVideoDownloadProgress(
    private val confInstType: Int,
    private val roomID: Int,
    private val percentage: Int
) : Function1<MeetingUIObserver, Unit> {
    override fun invoke(observer: MeetingUIObserver) {
        observer.NotifyWaitingRoomVideoDownloadProgress(confInstType, roomID, percentage)
    }
}
