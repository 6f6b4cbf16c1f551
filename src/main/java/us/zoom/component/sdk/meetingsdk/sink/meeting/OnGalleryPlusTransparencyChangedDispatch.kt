/*
 * Captures one OnGalleryPlusTransparencyChanged event for a sender and delivers it to an observer
 * when invoked as a function.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting

import kotlin.Unit
import us.zoom.proguard.MeetingUISinkObserver

/**
 * 具体observer的消息事件分发
 */
internal class OnGalleryPlusTransparencyChangedDispatch(
    private val confInstType: Int,
    private val roomID: Int,
    private val senderId: Long,
    private val transparency: Int,
) : (MeetingUISinkObserver) -> Unit {

    /**
     * Passes the values through untouched, with no range check applied to transparency.
     */
    override fun invoke(it: MeetingUISinkObserver) {
        it.OnGalleryPlusTransparencyChanged(confInstType, roomID, senderId, transparency)
    }
}
