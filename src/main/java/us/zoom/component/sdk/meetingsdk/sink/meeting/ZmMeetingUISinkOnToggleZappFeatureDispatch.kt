/*
 * Wraps the conference type, room ID and state of a Zapp feature toggle. On invoke, it forwards
 * them unchanged to the observer's OnToggleZappFeature.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting

import kotlin.jvm.functions.Function1
import us.zoom.proguard.ZmMeetingUISinkObserver

internal class ZmMeetingUISinkOnToggleZappFeatureDispatch(
    private val confInstType: Int,
    private val roomID: Int,
    private val state: Int
) : Function1<ZmMeetingUISinkObserver, Unit> {
    override operator fun invoke(observer: ZmMeetingUISinkObserver) {
        observer.OnToggleZappFeature(confInstType, roomID, state)
    }
}
