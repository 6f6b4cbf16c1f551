/*
 * Wraps one OnIndicatorAppStatusUpdated payload as raw bytes and delivers it to an observer when
 * invoked.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting

import kotlin.Unit
import us.zoom.proguard.MeetingUISinkObserver

/**
 * 具体observer的消息事件分发
 */
internal class OnIndicatorAppStatusUpdatedDispatch(
    private val confInstType: Int,
    private val roomID: Int,
    private val contentBytes: ByteArray,
) : (MeetingUISinkObserver) -> Unit {

    /**
     * The same ByteArray instance reaches every observer, so an in-place change by one observer is
     * seen by the next.
     */
    override fun invoke(it: MeetingUISinkObserver) {
        it.OnIndicatorAppStatusUpdated(confInstType, roomID, contentBytes)
    }
}
