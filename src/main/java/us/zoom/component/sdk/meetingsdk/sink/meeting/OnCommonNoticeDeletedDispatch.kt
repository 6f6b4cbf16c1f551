/*
 * Like the disclaimer dispatch, keeps a byte array reference and forwards it unchanged, with the
 * instance and room ids, to OnCommonNoticeDeleted.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting

import us.zoom.proguard.MeetingUIObserver

internal class OnCommonNoticeDeletedDispatch(private val confInstType: Int, private val roomID: Int, private val contentBytes: ByteArray) : Function1<MeetingUIObserver, Unit> {
    override fun invoke(value: MeetingUIObserver) {
        value.OnCommonNoticeDeleted(confInstType, roomID, contentBytes)
    }
}
