/*
 * Stores one OnIndicatorTabDeleted event, identified by tabID, for delivery to observers.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting

import kotlin.Unit
import us.zoom.proguard.MeetingUISinkObserver

/**
 * 具体observer的消息事件分发
 */
internal class OnIndicatorTabDeletedDispatch(
    private val confInstType: Int,
    private val roomID: Int,
    private val tabID: String,
) : (MeetingUISinkObserver) -> Unit {

    /**
     * Forwards confInstType, roomID and tabID unchanged on each invocation.
     */
    override fun invoke(it: MeetingUISinkObserver) {
        it.OnIndicatorTabDeleted(confInstType, roomID, tabID)
    }
}
