/*
 * Stores the five arguments of a video-device run-started event and passes them to
 * OnMyVideoDeviceRunStarted in constructor order when applied to a MeetingUIObserver.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting

import us.zoom.proguard.MeetingUIObserver

internal class MyVideoDeviceRunStartedDispatch(
    private val confInstType: Int,
    private val roomID: Int,
    private val renderInfo: Long,
    private val eRunType: Int,
    private val deviceID: String
) : Function1<MeetingUIObserver, Unit> {
    override fun invoke(observer: MeetingUIObserver) {
        observer.OnMyVideoDeviceRunStarted(confInstType, roomID, renderInfo, eRunType, deviceID)
    }
}
