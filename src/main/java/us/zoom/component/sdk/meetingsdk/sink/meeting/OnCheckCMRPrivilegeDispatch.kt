/*
 * Packs eight values into one immutable object so the privilege check result can be delivered
 * later, as a single Function1, to any observer's OnCheckCMRPrivilege, with the arguments kept in
 * constructor order.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting

import us.zoom.proguard.MeetingUIObserver

internal class OnCheckCMRPrivilegeDispatch(private val confInstType: Int, private val roomID: Int, private val result: Int, private val hasCMREdit: Boolean, private val detailLink: String, private val isOverUsed: Boolean, private val latestOverusedDate: Long, private val gracePeriodDate: Long) : Function1<MeetingUIObserver, Unit> {
    override fun invoke(value: MeetingUIObserver) {
        value.OnCheckCMRPrivilege(confInstType, roomID, result, hasCMREdit, detailLink, isOverUsed, latestOverusedDate, gracePeriodDate)
    }
}
