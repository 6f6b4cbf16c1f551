/*
 * Carries one OnLocalRecordPermissionReqReceived request, with its requestID string and senderID,
 * to an observer when invoked.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting

import kotlin.Unit
import us.zoom.proguard.MeetingUISinkObserver

/**
 * 具体observer的消息事件分发
 */
internal class OnLocalRecordPermissionReqReceivedDispatch(
    private val confInstType: Int,
    private val roomID: Int,
    private val requestID: String,
    private val senderID: Long,
) : (MeetingUISinkObserver) -> Unit {

    /**
     * requestID precedes senderID, and both are forwarded unchanged on every call.
     */
    override fun invoke(it: MeetingUISinkObserver) {
        it.OnLocalRecordPermissionReqReceived(confInstType, roomID, requestID, senderID)
    }
}
