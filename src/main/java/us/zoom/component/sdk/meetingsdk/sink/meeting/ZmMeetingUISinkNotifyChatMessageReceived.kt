/*
 * Stores one received chat message at construction and replays it to a MeetingUIObserver when the
 * object is invoked as a function. Because it implements Function1, one instance can be applied to
 * several observers, and each one sees identical values.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting

import us.zoom.proguard.MeetingUIObserver

internal class ZmMeetingUISinkNotifyChatMessageReceived(
    private val confInstType: Int,
    private val roomID: Int,
    private val isSelfSend: Boolean,
    private val msgID: String,
    private val sender: Long,
    private val senderDisplayName: String,
    private val receiver: Long,
    private val receiverDisplayName: String,
    private val content: String,
    private val time: Long
) : Function1<MeetingUIObserver, Unit> {
    /**
     * The argument order must match NotifyChatMessageReceived. sender and receiver are both Long,
     * so swapping them would still compile but would misreport the message.
     */
    override fun invoke(observer: MeetingUIObserver) {
        observer.NotifyChatMessageReceived(
            confInstType,
            roomID,
            isSelfSend,
            msgID,
            sender,
            senderDisplayName,
            receiver,
            receiverDisplayName,
            content,
            time
        )
    }
}
