/*
 * Carries the type and result of a meeting-info verification and hands them to
 * OnVerifyMeetingInfoResult. Both are Int, so their order must match the callback's parameters.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting

import kotlin.jvm.functions.Function1
import us.zoom.proguard.ZmMeetingUISinkObserver

internal class ZmMeetingUISinkOnVerifyMeetingInfoResultDispatch(
    private val confInstType: Int,
    private val roomID: Int,
    private val type: Int,
    private val result: Int
) : Function1<ZmMeetingUISinkObserver, Unit> {
    override operator fun invoke(observer: ZmMeetingUISinkObserver) {
        observer.OnVerifyMeetingInfoResult(confInstType, roomID, type, result)
    }
}
