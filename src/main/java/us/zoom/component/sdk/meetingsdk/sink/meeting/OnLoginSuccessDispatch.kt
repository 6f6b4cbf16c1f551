/*
 * Holds one OnLoginSuccess event with its type value and delivers it to an observer when invoked.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting

import kotlin.Unit
import us.zoom.proguard.MeetingUISinkObserver

/**
 * 具体observer的消息事件分发
 */
internal class OnLoginSuccessDispatch(
    private val confInstType: Int,
    private val roomID: Int,
    private val type: Int,
) : (MeetingUISinkObserver) -> Unit {

    /**
     * type is forwarded as a raw Int and is not interpreted here.
     */
    override fun invoke(it: MeetingUISinkObserver) {
        it.OnLoginSuccess(confInstType, roomID, type)
    }
}
