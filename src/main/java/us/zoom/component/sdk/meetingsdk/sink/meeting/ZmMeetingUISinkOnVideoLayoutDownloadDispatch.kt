/*
 * Stores a video layout download update, made up of the layout ID, XML path, return code and
 * progress. It passes them to OnVideoLayoutDownload on the observer given to invoke.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting

import kotlin.jvm.functions.Function1
import us.zoom.proguard.ZmMeetingUISinkObserver

internal class ZmMeetingUISinkOnVideoLayoutDownloadDispatch(
    private val confInstType: Int,
    private val roomID: Int,
    private val layoutID: String,
    private val xmlPath: String,
    private val retCode: Int,
    private val progress: Int
) : Function1<ZmMeetingUISinkObserver, Unit> {
    override operator fun invoke(observer: ZmMeetingUISinkObserver) {
        // layoutID and xmlPath are both String, and retCode and progress are both Int, so type
        // checking alone cannot catch a wrong argument order here.
        observer.OnVideoLayoutDownload(
            confInstType,
            roomID,
            layoutID,
            xmlPath,
            retCode,
            progress
        )
    }
}
