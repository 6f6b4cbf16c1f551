/*
 * Stores one OnLeaveCompanionModeReqReceived event from a sender and delivers it to an observer
 * when invoked.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting

import kotlin.Unit
import us.zoom.proguard.MeetingUISinkObserver

/**
 * 具体observer的消息事件分发
 */
internal class OnLeaveCompanionModeReqReceivedDispatch(
    private val confInstType: Int,
    private val roomID: Int,
    private val senderID: Long,
) : (MeetingUISinkObserver) -> Unit {

    /**
     * Forwards senderID after confInstType and roomID, unchanged, each time it is called.
     */
    override fun invoke(it: MeetingUISinkObserver) {
        it.OnLeaveCompanionModeReqReceived(confInstType, roomID, senderID)
    }
}
