/*
 * Captures the arguments of a live transcript start request at construction. It replays them to
 * OnStartLiveTranscriptRequestReceived on whichever observer it is invoked with.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting

import kotlin.jvm.functions.Function1
import us.zoom.proguard.ZmMeetingUISinkObserver

internal class ZmMeetingUISinkOnStartLiveTranscriptRequestReceivedDispatch(
    private val confInstType: Int,
    private val roomID: Int,
    private val fromUserID: Long,
    private val isAnonymous: Boolean
) : Function1<ZmMeetingUISinkObserver, Unit> {
    override operator fun invoke(observer: ZmMeetingUISinkObserver) {
        // Arguments go out in constructor order, and that order must match the callback's
        // parameter order.
        observer.OnStartLiveTranscriptRequestReceived(
            confInstType,
            roomID,
            fromUserID,
            isAnonymous
        )
    }
}
