/*
 * Holds the byte array of active speaker items and forwards that same array, uncopied, to the
 * observer's OnActivateSpeakerItemListChanged when invoked.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting

import us.zoom.proguard.MeetingUIObserver

internal class ZmMeetingUISinkOnActivateSpeakerItemListChanged(
    private val confInstType: Int,
    private val roomID: Int,
    private val activeItemsBytes: ByteArray
) : Function1<MeetingUIObserver, Unit> {
    override fun invoke(observer: MeetingUIObserver) {
        observer.OnActivateSpeakerItemListChanged(confInstType, roomID, activeItemsBytes)
    }
}
