/*
 * Packages a resource URL request outcome, a success flag plus a destination URL. It delivers both
 * to a MeetingUIObserver's OnRequestResourceUrlResult when invoked.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting

import us.zoom.proguard.MeetingUIObserver

internal class OnRequestResourceUrlResultDispatch(
    private val confInstType: Int,
    private val roomID: Int,
    private val success: Boolean,
    private val destURL: String
) : Function1<MeetingUIObserver, Unit> {

    override fun invoke(observer: MeetingUIObserver) {
        observer.OnRequestResourceUrlResult(
            confInstType,
            roomID,
            success,
            destURL
        )
    }
}
