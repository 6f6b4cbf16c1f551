/*
 * Invoking this with an observer triggers its OnRequestUserConfirm callback for the stored
 * conference instance type and room ID. No other data is carried.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting

import us.zoom.proguard.MeetingUIObserver

internal class OnRequestUserConfirmDispatch(
    private val confInstType: Int,
    private val roomID: Int
) : Function1<MeetingUIObserver, Unit> {

    override fun invoke(observer: MeetingUIObserver) {
        observer.OnRequestUserConfirm(
            confInstType,
            roomID
        )
    }
}
