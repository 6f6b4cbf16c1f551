/*
 * Delivers only a Boolean result for the default component download, alongside the instance and
 * room ids, to the observer's matching callback when invoked.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting

import us.zoom.proguard.MeetingUIObserver

internal class OnCustom3DAvatarAllElementsInDefaultComponentDownloadedDispatch(private val confInstType: Int, private val roomID: Int, private val result: Boolean) : Function1<MeetingUIObserver, Unit> {
    override fun invoke(value: MeetingUIObserver) {
        value.OnCustom3DAvatarAllElementsInDefaultComponentDownloaded(confInstType, roomID, result)
    }
}
