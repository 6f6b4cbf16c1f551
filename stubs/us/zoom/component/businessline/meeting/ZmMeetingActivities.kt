// Stand-in for the meeting business line's meeting screens (us.zoom.component.businessline.meeting
// ZmMainMeetingActivity, ZmSingleProcessMeetingActivity; part of the meeting runtime, not available): the screen
// the launching activity opens once the meeting is prepared, showing one plain line and, below it, the share viewer
// (the share-viewer selector page) that shows what is shared in the meeting, and the scene pager (the business
// line's scene pages, a host of compose pages); over them the multitasking bottom sheet, hidden until the meeting
// opens a page in it. When the user leaves the app (home button) it shows the meeting's picture-in-picture window.
package us.zoom.component.businessline.meeting

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.FragmentActivity
import com.belrozo.videobox.conference.ui.fragment.selector.ShareViewerSelectorFragment
import com.galsalin.pip.utils.ZmPipEntrance
import com.torretix.zoom_sdk.ZoomSdkUtil
import us.zoom.component.businessline.meeting.business.page.root.scene.ZmASLScenePage
import us.zoom.component.businessline.meeting.business.page.root.scene.ZmDriverScenePage
import us.zoom.component.businessline.meeting.business.page.root.scene.ZmMeetingScenePage
import us.zoom.meeting.multitasking.controller.ui.ZmMultitaskingViewContainer
import us.zoom.module.api.meeting.IZmMeetingService
import us.zoom.proguard.ComposeHost
import us.zoom.proguard.IMultitaskingBottomSheet
import us.zoom.proguard.IMultitaskingBottomSheetCallback
import us.zoom.proguard.IMultitaskingBottomSheetTopBar
import us.zoom.proguard.IMultitaskingTopBarCallback
import us.zoom.proguard.ServiceLocator
import us.zoom.uicommon.model.ZmMultitaskingContainerStateEnum
import us.zoom.videomeetings.R

open class ZmMainMeetingActivity : FragmentActivity(), ComposeHost {
    override val attachedActivity: FragmentActivity get() = this

    /** The multitasking bottom sheet over the meeting. */
    lateinit var multitasking: ZmMultitaskingViewContainer

    /** The page the meeting shows in the multitasking sheet (its participants), once opened. */
    var sheetPage: ParticipantsSheet? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // the meeting module's service, as the meeting registers it: no toolbar over the share, no edit mode
        if (ServiceLocator.getInstance().getService(IZmMeetingService::class.java) == null) {
            ServiceLocator.getInstance().registerService(IZmMeetingService::class.java, IZmMeetingService { false })
        }
        val shareViewer = FrameLayout(this).apply { id = View.generateViewId() }
        val meeting = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(TextView(context).apply { text = "Meeting" })
            addView(shareViewer, LinearLayout.LayoutParams(MATCH_PARENT, 0, 1f))
        }
        // the scene pager on the page controllers of the business line that prepared the meeting
        ZoomSdkUtil.meeting()?.let { di ->
            val scenes = ZmMeetingScenePage(di.meetingScenePageCtrl, this, null)
            scenes.childPages = mapOf("asl" to ZmASLScenePage(di.aslPageCtrl, this, scenes), "driver" to ZmDriverScenePage(di.driverPageCtrl, this, scenes))
            meeting.addView(ComposeView(this).apply { setContent { scenes.MainPage() } }, LinearLayout.LayoutParams(MATCH_PARENT, 0, 1f))
        }
        multitasking = ZmMultitaskingViewContainer(this)
        setContentView(FrameLayout(this).apply {
            addView(meeting)
            addView(multitasking, MATCH_PARENT, MATCH_PARENT)
        })
        multitasking.onFinishInflate() // as the meeting layout inflates it
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(shareViewer.id, ShareViewerSelectorFragment.newInstance()).commitNow()
        }
    }

    /** The meeting opens its participants page in the multitasking sheet. */
    fun openSheet() {
        sheetPage = ParticipantsSheet()
        multitasking.setIMultitaskingBottomSheet(sheetPage)
        multitasking.openBottomSheet()
    }

    /** Whether this screen put the meeting in the PiP window (the window is made only then). */
    private var inPip = false

    override fun onStart() {
        super.onStart()
        if (inPip) ZmPipEntrance.pipWindow?.hidePipWindow()
        inPip = false
    }

    override fun onUserLeaveHint() { // the user leaves the app (home button): the meeting goes on in the PiP window
        super.onUserLeaveHint()
        inPip = true
        ZmPipEntrance.pipWindow?.run {
            initialize()
            showPipWindow()
        }
    }

    override fun onDestroy() {
        if (inPip) ZmPipEntrance.pipWindow?.hidePipWindow() // the meeting screen is gone
        super.onDestroy()
    }

    /** The participants page in the sheet: it tells the container once the sheet has opened (the container drops its
     *  loading hint), its title bar closes the sheet when tapped, and it may ask for a state. */
    class ParticipantsSheet : IMultitaskingBottomSheet {
        /** The container's callback, through which the page asks for a state. */
        var container: IMultitaskingBottomSheetCallback? = null
            private set

        override fun setCallback(callback: IMultitaskingBottomSheetCallback?) { container = callback }

        override fun notifyContainerStateChanged(state: ZmMultitaskingContainerStateEnum) {
            if (state == ZmMultitaskingContainerStateEnum.HALF_SCREEN) container?.onBottomSheetOpen() // opened (at half screen)
        }

        override fun onGetTopbarView(context: Context): IMultitaskingBottomSheetTopBar = TopBar(context)

        private class TopBar(context: Context) : TextView(context), IMultitaskingBottomSheetTopBar {
            private var callback: IMultitaskingTopBarCallback? = null
            override fun getTopBarTitle(): String = context.getString(R.string.zm_lbl_participants)
            override fun addCallback(callback: IMultitaskingTopBarCallback?) { this.callback = callback }
            override fun removeCallback(callback: IMultitaskingTopBarCallback?) { if (this.callback == callback) this.callback = null }
            override fun initView() {
                text = getTopBarTitle()
                setOnClickListener { callback?.onTopBarStateChanged(0) }
            }
            override fun onTopBarDisplayed() {}
        }
    }
}

class ZmSingleProcessMeetingActivity : ZmMainMeetingActivity()
