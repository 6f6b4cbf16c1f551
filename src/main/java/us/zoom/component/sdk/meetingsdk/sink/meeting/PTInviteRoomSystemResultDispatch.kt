/*
 * Keeps the eight values of a room-system invitation result and hands them unchanged, in
 * declaration order, to OnPTInviteRoomSystemResult when invoked on a MeetingUIObserver.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting

import us.zoom.proguard.MeetingUIObserver

internal class PTInviteRoomSystemResultDispatch(
    private val confInstType: Int,
    private val roomID: Int,
    private val result: Boolean,
    private val name: String,
    private val ip: String,
    private val e164num: String,
    private val type: Int,
    private val encryptedType: Int
) : Function1<MeetingUIObserver, Unit> {
    override fun invoke(observer: MeetingUIObserver) {
        observer.OnPTInviteRoomSystemResult(confInstType, roomID, result, name, ip, e164num, type, encryptedType)
    }
}
