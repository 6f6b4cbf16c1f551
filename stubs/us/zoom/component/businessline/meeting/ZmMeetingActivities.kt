// Stand-in for the meeting business line's meeting screens (us.zoom.component.businessline.meeting
// ZmMainMeetingActivity, ZmSingleProcessMeetingActivity; part of the meeting runtime, not available): the screen
// the launching activity opens once the meeting is prepared, showing one plain line.
package us.zoom.component.businessline.meeting

import android.app.Activity
import android.os.Bundle
import android.widget.TextView

open class ZmMainMeetingActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply { text = "Meeting" })
    }
}

class ZmSingleProcessMeetingActivity : ZmMainMeetingActivity()
