// Stand-in for the meeting business line's meeting controller (us.zoom.component.businessline.meeting.ZmMeetingCtrl,
// part of the meeting runtime, not available): holds what the DI container gives it; no native meeting is driven.
package us.zoom.component.businessline.meeting

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import us.zoom.proguard.MeetingConfig
import us.zoom.proguard.MeetingController

class ZmMeetingCtrl(
    val context: Context,
    val coroutineScope: CoroutineScope,
    val ui: Any?,
    val cmr: Any?,
    val config: MeetingConfig,
) : MeetingController
