/*
 * Captures a title and description together with the conference type and room ID. It then delivers
 * all four to OnUserConfirmStartArchive on the observer passed to invoke.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting

import kotlin.jvm.functions.Function1
import us.zoom.proguard.ZmMeetingUISinkObserver

internal class ZmMeetingUISinkOnUserConfirmStartArchiveDispatch(
    private val confInstType: Int,
    private val roomID: Int,
    private val title: String,
    private val description: String
) : Function1<ZmMeetingUISinkObserver, Unit> {
    override operator fun invoke(observer: ZmMeetingUISinkObserver) {
        observer.OnUserConfirmStartArchive(confInstType, roomID, title, description)
    }
}
