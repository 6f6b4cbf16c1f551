/*
 * Stores one OnEmojiReactionReceived event as a function of the observer, so the same event can be
 * delivered to several observers.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting

import kotlin.Unit
import us.zoom.proguard.MeetingUISinkObserver

/**
 * 具体observer的消息事件分发
 */
internal class OnEmojiReactionReceivedDispatch(
    private val confInstType: Int,
    private val roomID: Int,
    private val senderID: Long,
    private val emojiContent: String,
) : (MeetingUISinkObserver) -> Unit {

    /**
     * Each call forwards the four stored values unchanged, in constructor order, to
     * OnEmojiReactionReceived.
     */
    override fun invoke(it: MeetingUISinkObserver) {
        it.OnEmojiReactionReceived(confInstType, roomID, senderID, emojiContent)
    }
}
