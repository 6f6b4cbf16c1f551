/*
 * Records which conference instance and room the OnConnectingMMR event belongs to and signals it
 * to an observer when invoked.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting

import us.zoom.proguard.MeetingUIObserver

internal class OnConnectingMMRDispatch(private val confInstType: Int, private val roomID: Int) : Function1<MeetingUIObserver, Unit> {
    override fun invoke(value: MeetingUIObserver) {
        value.OnConnectingMMR(confInstType, roomID)
    }
}
