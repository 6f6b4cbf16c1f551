/*
 * Holds a video FECC group change: the controlled and added flags, user ID, success flag and error
 * code. It forwards all seven values to OnVideoFECCGroupChanged when invoked.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting

import kotlin.jvm.functions.Function1
import us.zoom.proguard.ZmMeetingUISinkObserver

internal class ZmMeetingUISinkOnVideoFECCGroupChangedDispatch(
    private val confInstType: Int,
    private val roomID: Int,
    private val isControlled: Boolean,
    private val isAdded: Boolean,
    private val userID: Long,
    private val isSuccess: Boolean,
    private val error: Int
) : Function1<ZmMeetingUISinkObserver, Unit> {
    override operator fun invoke(observer: ZmMeetingUISinkObserver) {
        // isControlled and isAdded sit side by side as Booleans. Keep them in the callback's
        // order, since the compiler cannot catch a swap.
        observer.OnVideoFECCGroupChanged(
            confInstType,
            roomID,
            isControlled,
            isAdded,
            userID,
            isSuccess,
            error
        )
    }
}
