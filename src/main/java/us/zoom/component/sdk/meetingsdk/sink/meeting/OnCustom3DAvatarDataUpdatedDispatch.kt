/*
 * Signals that avatar data was updated for one instance and room, carrying no payload beyond those
 * two ids.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting

import us.zoom.proguard.MeetingUIObserver

internal class OnCustom3DAvatarDataUpdatedDispatch(private val confInstType: Int, private val roomID: Int) : Function1<MeetingUIObserver, Unit> {
    override fun invoke(value: MeetingUIObserver) {
        value.OnCustom3DAvatarDataUpdated(confInstType, roomID)
    }
}
