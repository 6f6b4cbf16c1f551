/*
 * Signals OnLaunchConfParamReady to an observer, carrying only confInstType and roomID.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting

import kotlin.Unit
import us.zoom.proguard.MeetingUISinkObserver

/**
 * 具体observer的消息事件分发
 */
internal class OnLaunchConfParamReadyDispatch(
    private val confInstType: Int,
    private val roomID: Int,
) : (MeetingUISinkObserver) -> Unit {

    /**
     * There is no other payload, so calling it again simply repeats the same notification.
     */
    override fun invoke(it: MeetingUISinkObserver) {
        it.OnLaunchConfParamReady(confInstType, roomID)
    }
}
