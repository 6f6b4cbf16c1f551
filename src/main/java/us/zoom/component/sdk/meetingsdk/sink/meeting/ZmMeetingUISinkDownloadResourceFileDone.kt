/*
 * Holds the outcome of one resource file download and, when invoked with a MeetingUIObserver,
 * passes all five captured values unchanged to its DownloadResourceFileDone method.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting

import us.zoom.proguard.MeetingUIObserver

internal class ZmMeetingUISinkDownloadResourceFileDone(
    private val confInstType: Int,
    private val roomID: Int,
    private val success: Boolean,
    private val requestID: String,
    private val savedPath: String
) : Function1<MeetingUIObserver, Unit> {
    override fun invoke(observer: MeetingUIObserver) {
        observer.DownloadResourceFileDone(confInstType, roomID, success, requestID, savedPath)
    }
}
