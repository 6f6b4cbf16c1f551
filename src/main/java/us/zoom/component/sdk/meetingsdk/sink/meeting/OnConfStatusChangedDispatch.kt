/*
 * Carries one status code for a conference instance and room to the three-argument
 * OnConfStatusChanged overload of the observer it is applied to.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting

import us.zoom.proguard.MeetingUIObserver

internal class OnConfStatusChangedDispatch(private val confInstType: Int, private val roomID: Int, private val eStatus: Int) : Function1<MeetingUIObserver, Unit> {
    override fun invoke(value: MeetingUIObserver) {
        value.OnConfStatusChanged(confInstType, roomID, eStatus)
    }
}
