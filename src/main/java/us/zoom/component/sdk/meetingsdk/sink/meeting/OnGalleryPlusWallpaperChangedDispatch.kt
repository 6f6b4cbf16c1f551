/*
 * Captures one OnGalleryPlusWallpaperChanged event for a sender and replays it on each observer
 * the instance is applied to.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting

import kotlin.Unit
import us.zoom.proguard.MeetingUISinkObserver

/**
 * 具体observer的消息事件分发
 */
internal class OnGalleryPlusWallpaperChangedDispatch(
    private val confInstType: Int,
    private val roomID: Int,
    private val senderId: Long,
    private val wallPaperId: String,
) : (MeetingUISinkObserver) -> Unit {

    /**
     * wallPaperId is declared non-null, so the observer always receives a String, forwarded as is.
     */
    override fun invoke(it: MeetingUISinkObserver) {
        it.OnGalleryPlusWallpaperChanged(confInstType, roomID, senderId, wallPaperId)
    }
}
