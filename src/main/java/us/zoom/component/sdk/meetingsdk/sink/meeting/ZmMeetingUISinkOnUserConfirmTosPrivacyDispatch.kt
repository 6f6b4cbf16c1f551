/*
 * Captures a title and description with the conference type and room ID, and delivers them to
 * OnUserConfirmTosPrivacy on the observer passed to invoke. Both strings are non-null by type.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting

import kotlin.jvm.functions.Function1
import us.zoom.proguard.ZmMeetingUISinkObserver

internal class ZmMeetingUISinkOnUserConfirmTosPrivacyDispatch(
    private val confInstType: Int,
    private val roomID: Int,
    private val title: String,
    private val description: String
) : Function1<ZmMeetingUISinkObserver, Unit> {
    override operator fun invoke(observer: ZmMeetingUISinkObserver) {
        observer.OnUserConfirmTosPrivacy(confInstType, roomID, title, description)
    }
}
