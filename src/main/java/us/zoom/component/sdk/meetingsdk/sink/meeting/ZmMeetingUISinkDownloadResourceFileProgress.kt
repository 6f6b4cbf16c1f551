/*
 * Captures one download progress report for a request and replays it, unchanged and in constructor
 * order, to any MeetingUIObserver it is invoked with.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting

import us.zoom.proguard.MeetingUIObserver

internal class ZmMeetingUISinkDownloadResourceFileProgress(
    private val confInstType: Int,
    private val roomID: Int,
    private val requestID: String,
    private val complete: Double,
    private val total: Double
) : Function1<MeetingUIObserver, Unit> {
    /**
     * complete and total are passed on raw, so no ratio or percentage is computed here.
     */
    override fun invoke(observer: MeetingUIObserver) {
        observer.DownloadResourceFileProgress(
            confInstType,
            roomID,
            requestID,
            complete,
            total
        )
    }
}
