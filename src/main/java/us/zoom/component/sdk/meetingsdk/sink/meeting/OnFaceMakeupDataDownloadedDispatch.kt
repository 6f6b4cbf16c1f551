/*
 * Holds the six arguments of one OnFaceMakeupDataDownloaded event and replays them on whichever
 * observer the instance is invoked with.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting

import kotlin.Unit
import us.zoom.proguard.MeetingUISinkObserver

/**
 * 具体observer的消息事件分发
 */
internal class OnFaceMakeupDataDownloadedDispatch(
    private val confInstType: Int,
    private val roomID: Int,
    private val result: Boolean,
    private val type: Int,
    private val index: Int,
    private val category: Int,
) : (MeetingUISinkObserver) -> Unit {

    /**
     * Order matters here: type, index and category are all Int, so swapping them would still
     * compile.
     */
    override fun invoke(it: MeetingUISinkObserver) {
        it.OnFaceMakeupDataDownloaded(confInstType, roomID, result, type, index, category)
    }
}
