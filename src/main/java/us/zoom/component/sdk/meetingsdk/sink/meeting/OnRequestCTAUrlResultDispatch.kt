/*
 * Wraps a CTA URL request result so it can be delivered later. Invoking it passes the stored
 * success flag and destination URL to the observer's OnRequestCTAUrlResult.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting

import us.zoom.proguard.MeetingUIObserver

internal class OnRequestCTAUrlResultDispatch(
    private val confInstType: Int,
    private val roomID: Int,
    private val success: Boolean,
    private val destURL: String
) : Function1<MeetingUIObserver, Unit> {

    override fun invoke(observer: MeetingUIObserver) {
        observer.OnRequestCTAUrlResult(
            confInstType,
            roomID,
            success,
            destURL
        )
    }
}
