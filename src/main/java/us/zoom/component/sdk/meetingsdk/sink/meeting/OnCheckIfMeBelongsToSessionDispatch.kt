/*
 * Freezes the session membership result at construction, and each invoke forwards the same five
 * values to OnCheckIfMeBelongsToSession, so one instance can be applied to several observers
 * alike.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting

import us.zoom.proguard.MeetingUIObserver

internal class OnCheckIfMeBelongsToSessionDispatch(private val confInstType: Int, private val roomID: Int, private val isBelongTo: Boolean, private val sessionID: String, private val isNewSession: Boolean) : Function1<MeetingUIObserver, Unit> {
    override fun invoke(value: MeetingUIObserver) {
        value.OnCheckIfMeBelongsToSession(confInstType, roomID, isBelongTo, sessionID, isNewSession)
    }
}
