/*
 * Stores one OnGetPtUserZappStatus result and hands it to an observer when invoked.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting

import kotlin.Unit
import us.zoom.proguard.MeetingUISinkObserver

/**
 * 具体observer的消息事件分发
 */
internal class OnGetPtUserZappStatusDispatch(
    private val confInstType: Int,
    private val roomID: Int,
    private val state: Int,
) : (MeetingUISinkObserver) -> Unit {

    /**
     * Forwards confInstType, roomID and state in that order, with nothing filtered or transformed.
     */
    override fun invoke(it: MeetingUISinkObserver) {
        it.OnGetPtUserZappStatus(confInstType, roomID, state)
    }
}
