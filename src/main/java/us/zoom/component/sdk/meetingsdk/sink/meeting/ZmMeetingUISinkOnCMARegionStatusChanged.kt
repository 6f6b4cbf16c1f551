/*
 * Holds a CMA region name and its status code for one room. When invoked, it forwards both, with
 * the conference instance type, to the observer.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting

import us.zoom.proguard.MeetingUIObserver

internal class ZmMeetingUISinkOnCMARegionStatusChanged(
    private val confInstType: Int,
    private val roomID: Int,
    private val region: String,
    private val status: Int
) : Function1<MeetingUIObserver, Unit> {
    override fun invoke(observer: MeetingUIObserver) {
        observer.OnCMARegionStatusChanged(confInstType, roomID, region, status)
    }
}
