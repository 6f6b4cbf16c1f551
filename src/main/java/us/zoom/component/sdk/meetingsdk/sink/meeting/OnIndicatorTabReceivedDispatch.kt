/*
 * Wraps one OnIndicatorTabReceived byte payload for delivery to any observer the instance is
 * invoked with.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting

import kotlin.Unit
import us.zoom.proguard.MeetingUISinkObserver

/**
 * 具体observer的消息事件分发
 */
internal class OnIndicatorTabReceivedDispatch(
    private val confInstType: Int,
    private val roomID: Int,
    private val contentBytes: ByteArray,
) : (MeetingUISinkObserver) -> Unit {

    /**
     * contentBytes is passed by reference and not copied, so every observer sees the same array.
     */
    override fun invoke(it: MeetingUISinkObserver) {
        it.OnIndicatorTabReceived(confInstType, roomID, contentBytes)
    }
}
