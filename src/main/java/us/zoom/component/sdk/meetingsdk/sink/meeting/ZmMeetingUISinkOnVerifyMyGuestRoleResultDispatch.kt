/*
 * Stores the isSuccess and isGuest flags of a guest-role verification. When invoked with an
 * observer, it delivers both flags, after the conference type and room ID, to
 * OnVerifyMyGuestRoleResult.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting

import kotlin.jvm.functions.Function1
import us.zoom.proguard.ZmMeetingUISinkObserver

internal class ZmMeetingUISinkOnVerifyMyGuestRoleResultDispatch(
    private val confInstType: Int,
    private val roomID: Int,
    private val isSuccess: Boolean,
    private val isGuest: Boolean
) : Function1<ZmMeetingUISinkObserver, Unit> {
    override operator fun invoke(observer: ZmMeetingUISinkObserver) {
        observer.OnVerifyMyGuestRoleResult(confInstType, roomID, isSuccess, isGuest)
    }
}
