/*
 * Holds a single OnIdpVerifyResult outcome for one user and passes it to an observer when the
 * instance is invoked.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting

import kotlin.Unit
import us.zoom.proguard.MeetingUISinkObserver

/**
 * 具体observer的消息事件分发
 */
internal class OnIdpVerifyResultDispatch(
    private val confInstType: Int,
    private val roomID: Int,
    private val userID: Long,
    private val verifyError: Int,
) : (MeetingUISinkObserver) -> Unit {

    /**
     * verifyError is forwarded as a raw Int and is not interpreted here.
     */
    override fun invoke(it: MeetingUISinkObserver) {
        it.OnIdpVerifyResult(confInstType, roomID, userID, verifyError)
    }
}
