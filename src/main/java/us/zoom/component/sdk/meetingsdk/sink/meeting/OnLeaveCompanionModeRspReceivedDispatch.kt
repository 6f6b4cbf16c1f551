/*
 * Captures one OnLeaveCompanionModeRspReceived reply, an agreement flag plus its sender, for
 * delivery to observers.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting

import kotlin.Unit
import us.zoom.proguard.MeetingUISinkObserver

/**
 * 具体observer的消息事件分发
 */
internal class OnLeaveCompanionModeRspReceivedDispatch(
    private val confInstType: Int,
    private val roomID: Int,
    private val isAgree: Boolean,
    private val senderID: Long,
) : (MeetingUISinkObserver) -> Unit {

    /**
     * isAgree comes before senderID here, matching the observer method's parameter order.
     */
    override fun invoke(it: MeetingUISinkObserver) {
        it.OnLeaveCompanionModeRspReceived(confInstType, roomID, isAgree, senderID)
    }
}
