/*
 * Keeps a video render event type and user ID, and delivers them with the conference type and room
 * ID to OnVideoRenderEvent when invoked with an observer.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting

import kotlin.jvm.functions.Function1
import us.zoom.proguard.ZmMeetingUISinkObserver

internal class ZmMeetingUISinkOnVideoRenderEventDispatch(
    private val confInstType: Int,
    private val roomID: Int,
    private val type: Int,
    private val userID: Long
) : Function1<ZmMeetingUISinkObserver, Unit> {
    override operator fun invoke(observer: ZmMeetingUISinkObserver) {
        observer.OnVideoRenderEvent(confInstType, roomID, type, userID)
    }
}
