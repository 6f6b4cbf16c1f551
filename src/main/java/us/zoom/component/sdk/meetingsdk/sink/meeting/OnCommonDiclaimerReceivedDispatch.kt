/*
 * Defers delivery of the content bytes to an observer's OnCommonDiclaimerReceived. The array
 * reference is stored and passed on as is, with no copy made here.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting

import us.zoom.proguard.MeetingUIObserver

internal class OnCommonDiclaimerReceivedDispatch(private val confInstType: Int, private val roomID: Int, private val contentBytes: ByteArray) : Function1<MeetingUIObserver, Unit> {
    override fun invoke(value: MeetingUIObserver) {
        value.OnCommonDiclaimerReceived(confInstType, roomID, contentBytes)
    }
}
