/*
 * Passes a command and an Int result to OnDeviceStatusChanged. Here ret is an Int, whereas the
 * command status dispatch holds a Long.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting

import us.zoom.proguard.MeetingUIObserver

internal class OnDeviceStatusChangedDispatch(private val confInstType: Int, private val roomID: Int, private val cmd: Int, private val ret: Int) : Function1<MeetingUIObserver, Unit> {
    override fun invoke(value: MeetingUIObserver) {
        value.OnDeviceStatusChanged(confInstType, roomID, cmd, ret)
    }
}
