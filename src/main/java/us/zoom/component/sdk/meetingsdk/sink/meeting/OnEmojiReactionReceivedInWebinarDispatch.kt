/*
 * Packages one OnEmojiReactionReceivedInWebinar event, whose emojis and counts arrays travel
 * together, as a function applied to an observer.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting

import kotlin.Unit
import us.zoom.proguard.MeetingUISinkObserver

/**
 * 具体observer的消息事件分发
 */
internal class OnEmojiReactionReceivedInWebinarDispatch(
    private val confInstType: Int,
    private val roomID: Int,
    private val emojis: Array<String>,
    private val counts: IntArray,
) : (MeetingUISinkObserver) -> Unit {

    /**
     * Both arrays are passed by reference and are not copied here, so a change made by one
     * observer is seen by later invocations.
     */
    override fun invoke(it: MeetingUISinkObserver) {
        it.OnEmojiReactionReceivedInWebinar(confInstType, roomID, emojis, counts)
    }
}
