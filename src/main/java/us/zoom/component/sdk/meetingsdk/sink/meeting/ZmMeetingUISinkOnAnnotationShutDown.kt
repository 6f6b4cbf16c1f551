/*
 * Reports annotation shutdown for one room. When invoked, it passes the Long renderInfo value
 * through to the observer untouched.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting

import us.zoom.proguard.MeetingUIObserver

internal class ZmMeetingUISinkOnAnnotationShutDown(
    private val confInstType: Int,
    private val roomID: Int,
    private val renderInfo: Long
) : Function1<MeetingUIObserver, Unit> {
    override fun invoke(observer: MeetingUIObserver) {
        observer.OnAnnotationShutDown(confInstType, roomID, renderInfo)
    }
}
