/*
 * Carries a simulive webinar auto-reply state, made up of an on/off flag and reply text. It hands
 * both to OnSimuliveWebinarAutoReplyStatusChanged on the invoked observer.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting

import us.zoom.proguard.MeetingUIObserver

internal class OnSimuliveWebinarAutoReplyStatusChangedDispatch(
    private val confInstType: Int,
    private val roomID: Int,
    private val isAutoReply: Boolean,
    private val replyText: String
) : Function1<MeetingUIObserver, Unit> {

    override fun invoke(observer: MeetingUIObserver) {
        observer.OnSimuliveWebinarAutoReplyStatusChanged(
            confInstType,
            roomID,
            isAutoReply,
            replyText
        )
    }
}
