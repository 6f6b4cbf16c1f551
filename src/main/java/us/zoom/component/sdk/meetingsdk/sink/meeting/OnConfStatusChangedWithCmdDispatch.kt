/*
 * Targets the four-argument OnConfStatusChanged overload, which takes a command and a Long result,
 * unlike the three-argument, status-only call in the sibling dispatch.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting

import us.zoom.proguard.MeetingUIObserver

internal class OnConfStatusChangedWithCmdDispatch(private val confInstType: Int, private val roomID: Int, private val cmd: Int, private val ret: Long) : Function1<MeetingUIObserver, Unit> {
    override fun invoke(value: MeetingUIObserver) {
        value.OnConfStatusChanged(confInstType, roomID, cmd, ret)
    }
}
