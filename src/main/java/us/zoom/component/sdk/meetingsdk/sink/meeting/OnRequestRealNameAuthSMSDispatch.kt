/*
 * Stores a real-name SMS authentication result keyed by request ID. It replays that result to
 * OnRequestRealNameAuthSMS on whatever observer it is invoked with.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting

import us.zoom.proguard.MeetingUIObserver

internal class OnRequestRealNameAuthSMSDispatch(
    private val confInstType: Int,
    private val roomID: Int,
    private val requestID: String,
    private val result: Int
) : Function1<MeetingUIObserver, Unit> {

    override fun invoke(observer: MeetingUIObserver) {
        observer.OnRequestRealNameAuthSMS(
            confInstType,
            roomID,
            requestID,
            result
        )
    }
}
