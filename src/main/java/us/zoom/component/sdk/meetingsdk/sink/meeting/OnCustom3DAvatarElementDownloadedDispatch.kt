/*
 * Extends the avatar-level download dispatch with a category value, forwarding the result, type,
 * index and category after the ids to OnCustom3DAvatarElementDownloaded.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting

import us.zoom.proguard.MeetingUIObserver

internal class OnCustom3DAvatarElementDownloadedDispatch(private val confInstType: Int, private val roomID: Int, private val result: Boolean, private val type: Int, private val index: Int, private val category: Int) : Function1<MeetingUIObserver, Unit> {
    override fun invoke(value: MeetingUIObserver) {
        value.OnCustom3DAvatarElementDownloaded(confInstType, roomID, result, type, index, category)
    }
}
