/*
 * Forwards the instance type, room ID and context byte array to OnProctoringModeContextChanged;
 * the array is kept as passed in, so later changes to it reach the callback.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting

import us.zoom.proguard.MeetingUIObserver

internal class ProctoringModeContextChangedDispatch(
    private val confInstType: Int,
    private val roomID: Int,
    private val contextBytes: ByteArray
) : Function1<MeetingUIObserver, Unit> {
    override fun invoke(observer: MeetingUIObserver) {
        observer.OnProctoringModeContextChanged(confInstType, roomID, contextBytes)
    }
}
