/*
 * Stores the instance type, room ID and live URL string, and replays them into OnReceiveLiveURL
 * for any MeetingUIObserver passed to invoke.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting

import us.zoom.proguard.MeetingUIObserver

internal class ReceiveLiveURLDispatch(
    private val confInstType: Int,
    private val roomID: Int,
    private val liveURL: String
) : Function1<MeetingUIObserver, Unit> {
    override fun invoke(observer: MeetingUIObserver) {
        observer.OnReceiveLiveURL(confInstType, roomID, liveURL)
    }
}
