/*
 * Holds the four arguments of a start-CMR request response. When invoked with an observer, it
 * passes them unchanged to that observer's OnStartCMRRequestResponseReceived callback.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting

import kotlin.jvm.functions.Function1
import us.zoom.proguard.ZmMeetingUISinkObserver

internal class ZmMeetingUISinkOnStartCMRRequestResponseReceivedDispatch(
    private val confInstType: Int,
    private val roomID: Int,
    private val isTimeout: Boolean,
    private val isDecline: Boolean
) : Function1<ZmMeetingUISinkObserver, Unit> {
    /**
     * Every observer this object is applied to receives the same stored values, because the fields
     * are immutable.
     */
    override operator fun invoke(observer: ZmMeetingUISinkObserver) {
        observer.OnStartCMRRequestResponseReceived(
            confInstType,
            roomID,
            isTimeout,
            isDecline
        )
    }
}
