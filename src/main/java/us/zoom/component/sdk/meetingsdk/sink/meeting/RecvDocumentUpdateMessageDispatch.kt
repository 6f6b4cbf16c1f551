/*
 * Holds the instance type, room ID, document ID string and update action code; invoking it with a
 * MeetingUIObserver calls OnRecvDocumentUpdateMessage with those four values.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting

import us.zoom.proguard.MeetingUIObserver

internal class RecvDocumentUpdateMessageDispatch(
    private val confInstType: Int,
    private val roomID: Int,
    private val docID: String,
    private val updateAction: Int
) : Function1<MeetingUIObserver, Unit> {
    override fun invoke(observer: MeetingUIObserver) {
        observer.OnRecvDocumentUpdateMessage(confInstType, roomID, docID, updateAction)
    }
}
