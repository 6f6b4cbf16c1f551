/*
 * Carries the success flag of a backsplash download for one room and delivers it to the observer's
 * OnBacksplashDownloadResult when invoked.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting

import us.zoom.proguard.MeetingUIObserver

internal class ZmMeetingUISinkOnBacksplashDownloadResult(
    private val confInstType: Int,
    private val roomID: Int,
    private val success: Boolean
) : Function1<MeetingUIObserver, Unit> {
    override fun invoke(observer: MeetingUIObserver) {
        observer.OnBacksplashDownloadResult(confInstType, roomID, success)
    }
}
