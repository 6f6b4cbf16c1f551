/*
 * Holds one OnLeavingSilentModeStatusChanged event for a user and hands it to an observer when the
 * instance is invoked.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting

import kotlin.Unit
import us.zoom.proguard.MeetingUISinkObserver

/**
 * 具体observer的消息事件分发
 */
internal class OnLeavingSilentModeStatusChangedDispatch(
    private val confInstType: Int,
    private val roomID: Int,
    private val userID: Long,
    private val isLeavingSilentMode: Boolean,
) : (MeetingUISinkObserver) -> Unit {

    /**
     * The Boolean isLeavingSilentMode goes last, after userID, exactly as captured, and nothing
     * here checks or changes it.
     */
    override fun invoke(it: MeetingUISinkObserver) {
        it.OnLeavingSilentModeStatusChanged(
            confInstType,
            roomID,
            userID,
            isLeavingSilentMode
        )
    }
}
