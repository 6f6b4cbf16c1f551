/*
 * Stores the result code of upgrading a free meeting and replays it, with the conference type and
 * room ID, to the observer's OnUpgradeThisFreeMeeting callback.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting

import kotlin.jvm.functions.Function1
import us.zoom.proguard.ZmMeetingUISinkObserver

internal class ZmMeetingUISinkOnUpgradeThisFreeMeetingDispatch(
    private val confInstType: Int,
    private val roomID: Int,
    private val result: Int
) : Function1<ZmMeetingUISinkObserver, Unit> {
    override operator fun invoke(observer: ZmMeetingUISinkObserver) {
        observer.OnUpgradeThisFreeMeeting(confInstType, roomID, result)
    }
}
