/*
 * Holds one OnJumpToExternalURL request and passes the URL string to an observer when invoked.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting

import kotlin.Unit
import us.zoom.proguard.MeetingUISinkObserver

/**
 * 具体observer的消息事件分发
 */
internal class OnJumpToExternalURLDispatch(
    private val confInstType: Int,
    private val roomID: Int,
    private val externalURL: String,
) : (MeetingUISinkObserver) -> Unit {

    /**
     * The URL is forwarded as given, without parsing or checks.
     */
    override fun invoke(it: MeetingUISinkObserver) {
        it.OnJumpToExternalURL(confInstType, roomID, externalURL)
    }
}
