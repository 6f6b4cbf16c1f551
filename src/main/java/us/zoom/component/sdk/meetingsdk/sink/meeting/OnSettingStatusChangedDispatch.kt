/*
 * Captures which setting option changed for a given conference instance and room. When invoked, it
 * notifies OnSettingStatusChanged on the supplied observer.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting

import us.zoom.proguard.MeetingUIObserver

internal class OnSettingStatusChangedDispatch(
    private val confInstType: Int,
    private val roomID: Int,
    private val settingOption: Int
) : Function1<MeetingUIObserver, Unit> {

    override fun invoke(observer: MeetingUIObserver) {
        observer.OnSettingStatusChanged(
            confInstType,
            roomID,
            settingOption
        )
    }
}
