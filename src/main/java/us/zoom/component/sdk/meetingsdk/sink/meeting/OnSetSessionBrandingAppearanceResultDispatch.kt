/*
 * Delivers the success flag of a set-session-branding-appearance result to
 * OnSetSessionBrandingAppearanceResult. The values are fixed at construction, so repeated invokes
 * send identical calls.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting

import us.zoom.proguard.MeetingUIObserver

internal class OnSetSessionBrandingAppearanceResultDispatch(
    private val confInstType: Int,
    private val roomID: Int,
    private val success: Boolean
) : Function1<MeetingUIObserver, Unit> {

    override fun invoke(observer: MeetingUIObserver) {
        observer.OnSetSessionBrandingAppearanceResult(
            confInstType,
            roomID,
            success
        )
    }
}
