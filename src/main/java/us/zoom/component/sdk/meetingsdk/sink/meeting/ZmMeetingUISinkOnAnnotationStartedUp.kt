/*
 * Reports annotation startup for one room, together with the isMyselfAnnotation flag and a Long
 * renderInfo value. All of these are replayed unchanged to the observer when invoked.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting

import us.zoom.proguard.MeetingUIObserver

internal class ZmMeetingUISinkOnAnnotationStartedUp(
    private val confInstType: Int,
    private val roomID: Int,
    private val isMyselfAnnotation: Boolean,
    private val renderInfo: Long
) : Function1<MeetingUIObserver, Unit> {
    override fun invoke(observer: MeetingUIObserver) {
        observer.OnAnnotationStartedUp(
            confInstType,
            roomID,
            isMyselfAnnotation,
            renderInfo
        )
    }
}
