/*
 * Holds one speaker update event. When invoked with an observer, it calls that observer's
 * OnRecvSpeakerUpdateMessage with the stored conference instance type, room, speaker ID and update
 * action.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting

import us.zoom.proguard.MeetingUIObserver

internal class OnRecvSpeakerUpdateMessageDispatch(
    private val confInstType: Int,
    private val roomID: Int,
    private val speakerID: String,
    private val updateAction: Int
) : Function1<MeetingUIObserver, Unit> {

    override fun invoke(observer: MeetingUIObserver) {
        observer.OnRecvSpeakerUpdateMessage(
            confInstType,
            roomID,
            speakerID,
            updateAction
        )
    }
}
