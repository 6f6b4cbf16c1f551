/*
 * Stores the arguments of a suspend-meeting event and forwards them to OnSuspendMeetingReceived
 * when the object is invoked as a function of the observer.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting

import kotlin.jvm.functions.Function1
import us.zoom.proguard.ZmMeetingUISinkObserver

internal class ZmMeetingUISinkOnSuspendMeetingReceivedDispatch(
    private val confInstType: Int,
    private val roomID: Int,
    private val senderID: Long,
    private val suspendFeatures: Long
) : Function1<ZmMeetingUISinkObserver, Unit> {
    override operator fun invoke(observer: ZmMeetingUISinkObserver) {
        // senderID and suspendFeatures are both Long, so swapping them here would still compile.
        // Keep them in the callback's parameter order.
        observer.OnSuspendMeetingReceived(
            confInstType,
            roomID,
            senderID,
            suspendFeatures
        )
    }
}
