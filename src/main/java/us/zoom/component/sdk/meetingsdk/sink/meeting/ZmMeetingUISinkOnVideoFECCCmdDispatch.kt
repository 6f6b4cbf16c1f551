/*
 * Captures the nine arguments of a video FECC command. It passes them, in the same order, to
 * OnVideoFECCCmd on the observer it is invoked with.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting

import kotlin.jvm.functions.Function1
import us.zoom.proguard.ZmMeetingUISinkObserver

internal class ZmMeetingUISinkOnVideoFECCCmdDispatch(
    private val confInstType: Int,
    private val roomID: Int,
    private val command: Int,
    private val commander: Long,
    private val executive: Long,
    private val receiver: Long,
    private val cameraIndex: Long,
    private val reason: Int,
    private val userInfo: Long
) : Function1<ZmMeetingUISinkObserver, Unit> {
    override operator fun invoke(observer: ZmMeetingUISinkObserver) {
        // commander, executive, receiver, cameraIndex and userInfo are all Long, so a misordered
        // argument here still compiles. The order must mirror the callback's parameters.
        observer.OnVideoFECCCmd(
            confInstType,
            roomID,
            command,
            commander,
            executive,
            receiver,
            cameraIndex,
            reason,
            userInfo
        )
    }
}
