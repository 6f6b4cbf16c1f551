/*
 * Defers delivery of a local live-stream privilege request to a MeetingUIObserver by forwarding
 * the stored arguments to its OnRequestLocalLiveStreamPrivilegeReceived.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting

import us.zoom.proguard.MeetingUIObserver

internal class OnRequestLocalLiveStreamPrivilegeReceivedDispatch(
    private val confInstType: Int,
    private val roomID: Int,
    private val paramBytes: ByteArray?
) : Function1<MeetingUIObserver, Unit> {

    override fun invoke(observer: MeetingUIObserver) {
        // paramBytes may be null and is passed through as held, with no checks.
        observer.OnRequestLocalLiveStreamPrivilegeReceived(
            confInstType,
            roomID,
            paramBytes
        )
    }
}
