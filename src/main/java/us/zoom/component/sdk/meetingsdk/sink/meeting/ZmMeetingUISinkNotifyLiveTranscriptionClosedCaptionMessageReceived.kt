/*
 * Wraps a live transcription caption event whose content arrives as raw bytes. Invoking it hands
 * the same byte array reference to the observer, because this class makes no copy.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting

import us.zoom.proguard.MeetingUIObserver

internal class ZmMeetingUISinkNotifyLiveTranscriptionClosedCaptionMessageReceived(
    private val confInstType: Int,
    private val roomID: Int,
    private val contentBytes: ByteArray,
    private val type: Int
) : Function1<MeetingUIObserver, Unit> {
    override fun invoke(observer: MeetingUIObserver) {
        observer.NotifyLiveTranscriptionClosedCaptionMessageReceived(
            confInstType,
            roomID,
            contentBytes,
            type
        )
    }
}
