/*
 * Captures one OnDownLoadTempVBStatus event's values so the event can be delivered later to any
 * observer.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting

import kotlin.Unit
import us.zoom.proguard.MeetingUISinkObserver

/**
 * 具体observer的消息事件分发
 */
internal class OnDownLoadTempVBStatusDispatch(
    private val confInstType: Int,
    private val roomID: Int,
    private val status: Int,
) : (MeetingUISinkObserver) -> Unit {

    /**
     * Forwards the values unchanged and in constructor order, and may be called any number of
     * times.
     */
    override fun invoke(it: MeetingUISinkObserver) {
        it.OnDownLoadTempVBStatus(confInstType, roomID, status)
    }
}
