/*
 * Stores a face attribute status code and forwards it, with the conference type and room ID, to
 * OnVideoFaceAttributeStatusChanged on the observer passed to invoke.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting

import kotlin.jvm.functions.Function1
import us.zoom.proguard.ZmMeetingUISinkObserver

internal class ZmMeetingUISinkOnVideoFaceAttributeStatusChangedDispatch(
    private val confInstType: Int,
    private val roomID: Int,
    private val status: Int
) : Function1<ZmMeetingUISinkObserver, Unit> {
    override operator fun invoke(observer: ZmMeetingUISinkObserver) {
        observer.OnVideoFaceAttributeStatusChanged(confInstType, roomID, status)
    }
}
