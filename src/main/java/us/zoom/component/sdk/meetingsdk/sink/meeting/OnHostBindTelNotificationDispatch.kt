/*
 * Carries one OnHostBindTelNotification event, naming the operating user and the bound user, and
 * delivers it to an observer when invoked.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting

import kotlin.Unit
import us.zoom.proguard.MeetingUISinkObserver

/**
 * 具体observer的消息事件分发
 */
internal class OnHostBindTelNotificationDispatch(
    private val confInstType: Int,
    private val roomID: Int,
    private val operatorUserID: Long,
    private val boundUserID: Long,
    private val isBound: Boolean,
) : (MeetingUISinkObserver) -> Unit {

    /**
     * The two Long IDs sit side by side, so operatorUserID and boundUserID must keep this order,
     * because swapping them still compiles.
     */
    override fun invoke(it: MeetingUISinkObserver) {
        it.OnHostBindTelNotification(
            confInstType,
            roomID,
            operatorUserID,
            boundUserID,
            isBound
        )
    }
}
