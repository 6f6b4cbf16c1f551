/*
 * Forwards the type, index and category of a thumbnail download to
 * OnCustom3DAvatarElementThumbDownloaded. Unlike the element download dispatch, it carries no
 * result flag.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting

import us.zoom.proguard.MeetingUIObserver

internal class OnCustom3DAvatarElementThumbDownloadedDispatch(private val confInstType: Int, private val roomID: Int, private val type: Int, private val index: Int, private val category: Int) : Function1<MeetingUIObserver, Unit> {
    override fun invoke(value: MeetingUIObserver) {
        value.OnCustom3DAvatarElementThumbDownloaded(confInstType, roomID, type, index, category)
    }
}
