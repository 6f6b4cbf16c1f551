/*
 * Batches a user status change under one userCMD and holds the per-user data in four arrays. When
 * invoked, it passes all four arrays, uncopied, to the observer. This class does not check that
 * their lengths match.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting

import us.zoom.proguard.MeetingUIObserver

internal class ZmMeetingUISinkOnBatchUserStatusChanged(
    private val confInstType: Int,
    private val roomID: Int,
    private val userCMD: Int,
    private val userIDArray: LongArray,
    private val uniqueUserIDArray: LongArray,
    private val userActionArray: IntArray,
    private val isMyselfArray: BooleanArray
) : Function1<MeetingUIObserver, Unit> {
    override fun invoke(observer: MeetingUIObserver) {
        observer.OnBatchUserStatusChanged(
            confInstType,
            roomID,
            userCMD,
            userIDArray,
            uniqueUserIDArray,
            userActionArray,
            isMyselfArray
        )
    }
}
