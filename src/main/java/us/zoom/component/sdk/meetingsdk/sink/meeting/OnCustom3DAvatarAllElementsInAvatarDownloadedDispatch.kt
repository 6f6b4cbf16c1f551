/*
 * Holds a download result flag with a type and an index, and passes all five values in order to
 * OnCustom3DAvatarAllElementsInAvatarDownloaded on the observer given to invoke.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting

import us.zoom.proguard.MeetingUIObserver

internal class OnCustom3DAvatarAllElementsInAvatarDownloadedDispatch(private val confInstType: Int, private val roomID: Int, private val result: Boolean, private val type: Int, private val index: Int) : Function1<MeetingUIObserver, Unit> {
    override fun invoke(value: MeetingUIObserver) {
        value.OnCustom3DAvatarAllElementsInAvatarDownloaded(confInstType, roomID, result, type, index)
    }
}
