/*
 * Stores a meeting-info verification type and forwards it, with the conference type and room ID,
 * to OnVerifyMeetingInfo on the observer it is invoked with.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting

import kotlin.jvm.functions.Function1
import us.zoom.proguard.ZmMeetingUISinkObserver

internal class ZmMeetingUISinkOnVerifyMeetingInfoDispatch(
    private val confInstType: Int,
    private val roomID: Int,
    private val type: Int
) : Function1<ZmMeetingUISinkObserver, Unit> {
    override operator fun invoke(observer: ZmMeetingUISinkObserver) {
        observer.OnVerifyMeetingInfo(confInstType, roomID, type)
    }
}
