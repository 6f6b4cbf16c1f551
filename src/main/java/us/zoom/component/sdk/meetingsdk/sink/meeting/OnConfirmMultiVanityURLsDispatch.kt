/*
 * Carries only the instance and room ids, since OnConfirmMultiVanityURLs takes nothing else, and
 * calls it on the given observer.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting

import us.zoom.proguard.MeetingUIObserver

internal class OnConfirmMultiVanityURLsDispatch(private val confInstType: Int, private val roomID: Int) : Function1<MeetingUIObserver, Unit> {
    override fun invoke(value: MeetingUIObserver) {
        value.OnConfirmMultiVanityURLs(confInstType, roomID)
    }
}
