/*
 * Holds a user status change: command, user ID, action and the isMyself flag. It passes all six
 * values to OnUserStatusChanged when invoked with an observer.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting

import kotlin.jvm.functions.Function1
import us.zoom.proguard.ZmMeetingUISinkObserver

internal class ZmMeetingUISinkOnUserStatusChangedDispatch(
    private val confInstType: Int,
    private val roomID: Int,
    private val cmd: Int,
    private val userID: Long,
    private val userAction: Int,
    private val isMyself: Boolean
) : Function1<ZmMeetingUISinkObserver, Unit> {
    override operator fun invoke(observer: ZmMeetingUISinkObserver) {
        // cmd and userAction are both Int, so this argument order must track the callback's
        // parameters.
        observer.OnUserStatusChanged(
            confInstType,
            roomID,
            cmd,
            userID,
            userAction,
            isMyself
        )
    }
}
