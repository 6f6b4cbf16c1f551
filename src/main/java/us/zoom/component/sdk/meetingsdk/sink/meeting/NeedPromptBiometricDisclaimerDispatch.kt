/*
 * Wraps the conference instance type and room ID into a function that, given a MeetingUIObserver,
 * calls its OnNeedPromptBiometricDisclaimer callback with them.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting

import us.zoom.proguard.MeetingUIObserver

internal class NeedPromptBiometricDisclaimerDispatch(
    private val confInstType: Int,
    private val roomID: Int
) : Function1<MeetingUIObserver, Unit> {
    override fun invoke(observer: MeetingUIObserver) {
        observer.OnNeedPromptBiometricDisclaimer(confInstType, roomID)
    }
}
