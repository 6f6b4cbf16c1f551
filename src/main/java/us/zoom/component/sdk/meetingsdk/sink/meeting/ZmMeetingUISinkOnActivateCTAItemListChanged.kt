/*
 * Carries the newly active and newly deactivated CTA item lists as byte arrays. When invoked, it
 * passes both array references, uncopied, to the observer in that order.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting

import us.zoom.proguard.MeetingUIObserver

internal class ZmMeetingUISinkOnActivateCTAItemListChanged(
    private val confInstType: Int,
    private val roomID: Int,
    private val newActiveItemsBytes: ByteArray,
    private val newDeactiveItemsBytes: ByteArray
) : Function1<MeetingUIObserver, Unit> {
    override fun invoke(observer: MeetingUIObserver) {
        observer.OnActivateCTAItemListChanged(
            confInstType,
            roomID,
            newActiveItemsBytes,
            newDeactiveItemsBytes
        )
    }
}
