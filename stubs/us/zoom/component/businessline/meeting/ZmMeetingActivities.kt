// Stand-in for the meeting business line's meeting screens (us.zoom.component.businessline.meeting
// ZmMainMeetingActivity, ZmSingleProcessMeetingActivity; part of the meeting runtime, not available): the screen
// the launching activity opens once the meeting is prepared, showing one plain line and, below it, the share viewer
// (the share-viewer selector page) that shows what is shared in the meeting.
package us.zoom.component.businessline.meeting

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.belrozo.videobox.conference.ui.fragment.selector.ShareViewerSelectorFragment

open class ZmMainMeetingActivity : FragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val shareViewer = FrameLayout(this).apply { id = View.generateViewId() }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(TextView(context).apply { text = "Meeting" })
            addView(shareViewer)
        })
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(shareViewer.id, ShareViewerSelectorFragment.newInstance()).commitNow()
        }
    }
}

class ZmSingleProcessMeetingActivity : ZmMainMeetingActivity()
