/*
 * Keeps the success flag of a password verification and replays it, with the conference type and
 * room ID, to the observer's OnVerifyPasswordResult.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting

import kotlin.jvm.functions.Function1
import us.zoom.proguard.ZmMeetingUISinkObserver

internal class ZmMeetingUISinkOnVerifyPasswordResultDispatch(
    private val confInstType: Int,
    private val roomID: Int,
    private val success: Boolean
) : Function1<ZmMeetingUISinkObserver, Unit> {
    override operator fun invoke(observer: ZmMeetingUISinkObserver) {
        observer.OnVerifyPasswordResult(confInstType, roomID, success)
    }
}
