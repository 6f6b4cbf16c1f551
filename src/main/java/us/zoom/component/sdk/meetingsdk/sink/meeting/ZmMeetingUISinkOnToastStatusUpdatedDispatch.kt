/*
 * Keeps the arguments of a toast status update and hands them to OnToastStatusUpdated on the
 * observer it is invoked with.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting

import kotlin.jvm.functions.Function1
import us.zoom.proguard.ZmMeetingUISinkObserver

internal class ZmMeetingUISinkOnToastStatusUpdatedDispatch(
    private val confInstType: Int,
    private val roomID: Int,
    private val contentBytes: ByteArray
) : Function1<ZmMeetingUISinkObserver, Unit> {
    override operator fun invoke(observer: ZmMeetingUISinkObserver) {
        // The byte array is passed by reference, not copied, so each observer receives the same
        // array object.
        observer.OnToastStatusUpdated(confInstType, roomID, contentBytes)
    }
}
