/*
 * Holds a share render event, made up of its type code and the related user ID. It passes them to
 * OnShareRenderEvent when invoked with an observer.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting

import us.zoom.proguard.MeetingUIObserver

internal class OnShareRenderEventDispatch(
    private val confInstType: Int,
    private val roomID: Int,
    private val type: Int,
    private val userID: Long
) : Function1<MeetingUIObserver, Unit> {

    override fun invoke(observer: MeetingUIObserver) {
        observer.OnShareRenderEvent(
            confInstType,
            roomID,
            type,
            userID
        )
    }
}
