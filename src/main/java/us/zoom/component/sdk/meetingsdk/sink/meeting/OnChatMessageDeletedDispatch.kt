/*
 * Stores a deleted chat message's identifiers and hands them, in constructor order, to
 * OnChatMessageDeleted on whichever observer invoke receives.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting

import us.zoom.proguard.MeetingUIObserver

internal class OnChatMessageDeletedDispatch(private val confInstType: Int, private val roomID: Int, private val msgID: String, private val deleteBy: Int) : Function1<MeetingUIObserver, Unit> {
    override fun invoke(value: MeetingUIObserver) {
        value.OnChatMessageDeleted(confInstType, roomID, msgID, deleteBy)
    }
}
