/*
 * Hosts ShareInfoLabelWrapper on a fragment inside SimpleActivity and checks what the share info
 * label shows as the share state changes. Each test first sets up process-wide meeting state: a
 * meeting service in ServiceLocator, user 7 with a name in conference instance 1, and the current
 * share source. The test then drives changes through the share-content-received flag, share source
 * notifications and toolbar-visibility live data. After each change it advances the main looper
 * with idle before reading the views. noShare resets the same helpers after each test so later
 * tests start with no share.
 */
package com.belrozo.videobox.conference.ui.fragment.presentmode.infolabel

import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.confapp.meeting.share.ZmShareMultiInstHelper
import com.belrozo.videobox.conference.multiinst.video.ZmVideoMultiInstHelper
import com.belrozo.videobox.conference.ui.fragment.presentmode.infolabel.viewmodel.ShareInfoLabelViewModel
import com.belrozo.videobox.conference.ui.fragment.presentmode.infolabel.viewmodel.ShareInfoLabelViewModel.Companion.getViewModel
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import us.zoom.module.api.meeting.IZmMeetingService
import us.zoom.proguard.AddOrRemoveConfLiveData
import us.zoom.proguard.ServiceLocator
import us.zoom.proguard.ShareInfoIntent
import us.zoom.proguard.ShareSourceModel
import us.zoom.proguard.ShareSourceResolver
import us.zoom.proguard.ShareUIListenerManager
import us.zoom.videomeetings.R

@RunWith(RobolectricTestRunner::class)
class ShareInfoLabelWrapperTest {

    /** A present-mode page as the meeting hosts the label on it. */
    class PresentPage : Fragment() {
        /**
         * The bare FrameLayout is only the container that onViewCreated adds the label panel to.
         */
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?): View = FrameLayout(requireContext())

        override fun onViewCreated(view: View, state: Bundle?) {
            // The view model is supplied lazily through the lambda, which resolves it from this
            // fragment.
            val wrapper = ShareInfoLabelWrapper(false) { getViewModel() }
            wrapper.init(this)
            (view as FrameLayout).addView(wrapper.createShareInfoLabelPanelView(context))
            // The panel is attached to viewLifecycleOwner after it is added to the view, binding
            // it to the view's lifetime rather than the fragment's.
            wrapper.withPanel { it.attach(viewLifecycleOwner) }
            // The !! throws NullPointerException if no view model is resolved, failing the test
            // here.
            val vm: ShareInfoLabelViewModel = getViewModel()!!
            vm.attachActivity(requireActivity())
            // Start is sent last, after the activity is attached to the view model.
            vm.sendIntent(ShareInfoIntent.Start)
        }
    }

    @After
    fun noShare() {
        // Clears each piece of state the tests set: the share source, user 7's content-received
        // flag in instance 1, and that instance's users.
        ShareSourceResolver.setCurrentShareSource(null)
        ZmShareMultiInstHelper.getInstance().getSettingsByInstType().setShareContentReceived(1, 7L, false)
        ZmVideoMultiInstHelper.getConfInst(1).clear()
    }

    /**
     * Advances the paused main looper's clock by ms, 100 by default, running every task that falls
     * due.
     */
    private fun idle(ms: Long = 100) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    @Test
    fun theLabelShowsWhoseShareIsAwaitedThenWhoIsSharingAndHidesForTheToolbarAndAfterFiveSeconds() {
        // The meeting service is given as a lambda that returns false from its single method.
        ServiceLocator.getInstance().registerService(IZmMeetingService::class.java, IZmMeetingService { false })
        ZmVideoMultiInstHelper.getConfInst(1).putUser(7L, "Amy")
        ShareSourceResolver.setCurrentShareSource(ShareSourceModel.ZMBottomSheetVariations(1, 7L))

        val screen = Robolectric.buildActivity(SimpleActivity::class.java).setup()
        val activity = screen.get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, PresentPage()).commitNow()
        idle()
        val waiting = activity.findViewById<TextView>(R.id.txtMsgWaitingShare)
        val sharing = activity.findViewById<TextView>(R.id.txtSharingTitle)
        // Share content has not been received yet, so the waiting panel shows the sharer's name,
        // "Amy", and the sharing title stays gone.
        assertEquals("Msg waiting share Amy", waiting.text.toString())
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.panelWaitingShare).visibility)
        assertEquals(View.GONE, sharing.visibility)

        // Setting the flag alone is not enough; the label updates once the share source change is
        // notified.
        ZmShareMultiInstHelper.getInstance().getSettingsByInstType().setShareContentReceived(1, 7L, true)
        ShareUIListenerManager.getInstance().notifyShareSourceChanged(1, 7L)
        idle()
        assertEquals(View.GONE, activity.findViewById<View>(R.id.panelWaitingShare).visibility)
        assertEquals(View.VISIBLE, sharing.visibility)
        assertEquals("Msg sharing Amy", sharing.text.toString())

        // Showing the toolbar hides the sharing title, and hiding it brings the title back.
        AddOrRemoveConfLiveData.post(ZmConfLiveDataType.ON_TOOLBAR_VISIBILITY, true)
        idle()
        assertEquals(View.GONE, sharing.visibility)

        AddOrRemoveConfLiveData.post(ZmConfLiveDataType.ON_TOOLBAR_VISIBILITY, false)
        idle()
        assertEquals(View.VISIBLE, sharing.visibility)
        // With the earlier 100 ms, the title has now been visible for 5,200 ms since it came back,
        // past the five seconds after which it hides by itself.
        idle(5_100)
        assertEquals(View.GONE, sharing.visibility)
        screen.pause().stop().destroy() // the page's share UI listener leaves the runtime's list
    }

    @Test
    fun aSharerWithoutANameGetsNoLabel() {
        ServiceLocator.getInstance().registerService(IZmMeetingService::class.java, IZmMeetingService { false })
        // A whitespace-only name gives no label at all, even though content is marked as received.
        ZmVideoMultiInstHelper.getConfInst(1).putUser(7L, " ")
        ShareSourceResolver.setCurrentShareSource(ShareSourceModel.ZMBottomSheetVariations(1, 7L))
        ZmShareMultiInstHelper.getInstance().getSettingsByInstType().setShareContentReceived(1, 7L, true)

        val screen = Robolectric.buildActivity(SimpleActivity::class.java).setup()
        val activity = screen.get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, PresentPage()).commitNow()
        idle()
        assertEquals(View.GONE, activity.findViewById<View>(R.id.txtSharingTitle).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.panelWaitingShare).visibility)
        screen.pause().stop().destroy()
    }
}
