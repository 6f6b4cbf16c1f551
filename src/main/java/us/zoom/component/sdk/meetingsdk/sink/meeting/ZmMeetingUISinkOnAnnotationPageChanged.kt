/*
 * Captures an annotation page change: the current page index, the total page count, pageOp and
 * pageID. When invoked, it replays them to the observer in that order.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting

import us.zoom.proguard.MeetingUIObserver

internal class ZmMeetingUISinkOnAnnotationPageChanged(
    private val confInstType: Int,
    private val roomID: Int,
    private val curPageIndex: Int,
    private val totalPageNum: Int,
    private val pageOp: Int,
    private val pageID: Int
) : Function1<MeetingUIObserver, Unit> {
    /**
     * All four page values are Int, so reordering them would compile but would misreport the
     * change.
     */
    override fun invoke(observer: MeetingUIObserver) {
        observer.OnAnnotationPageChanged(
            confInstType,
            roomID,
            curPageIndex,
            totalPageNum,
            pageOp,
            pageID
        )
    }
}
