/*
 * Receives share-setting-type changes and stop-send-share notifications for a sub-meeting and
 * conference instance; both handlers have empty bodies.
 */
package us.zoom.component.sdk.meetingsdk.sink.share

import androidx.annotation.Keep

/**
 * Keep sink
 */
@Keep
object ZmASShareMgrSink {

    private const val TAG = "ZmASShareMgrSink"

    fun OnShareSettingTypeChanged(subMeetingId: Int, confInstType: Int, settingType: Int) {

    }

    fun OnStopSendShare(subMeetingId: Int, confInstType: Int, sharePortID: String) {

    }

}
