/*
 * Stores the previous and current join indexes of the simulive master video player. It forwards
 * both, previous first, to OnSimuliveMasterVideoPlayerChanged on the invoked observer.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting

import us.zoom.proguard.MeetingUIObserver

internal class OnSimuliveMasterVideoPlayerChangedDispatch(
    private val confInstType: Int,
    private val roomID: Int,
    private val oriJoinIndex: Int,
    private val nowJoinIndex: Int
) : Function1<MeetingUIObserver, Unit> {

    override fun invoke(observer: MeetingUIObserver) {
        observer.OnSimuliveMasterVideoPlayerChanged(
            confInstType,
            roomID,
            oriJoinIndex,
            nowJoinIndex
        )
    }
}
