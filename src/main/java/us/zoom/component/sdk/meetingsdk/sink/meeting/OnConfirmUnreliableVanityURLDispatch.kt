/*
 * Forwards the instance and room ids to OnConfirmUnreliableVanityURL. Construction stores them,
 * and each invoke repeats the same call.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting

import us.zoom.proguard.MeetingUIObserver

internal class OnConfirmUnreliableVanityURLDispatch(private val confInstType: Int, private val roomID: Int) : Function1<MeetingUIObserver, Unit> {
    override fun invoke(value: MeetingUIObserver) {
        value.OnConfirmUnreliableVanityURL(confInstType, roomID)
    }
}
