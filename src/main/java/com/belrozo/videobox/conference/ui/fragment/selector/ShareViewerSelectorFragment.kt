/*
 * Shows one child viewer in the chosen view container and switches it between a normal share
 * viewer and present mode as the share type changes. On view creation it gets the share viewer
 * view model through a factory, gets a share source view model from the activity, binds the
 * activity, and only then starts the observers, because the observers read both view models. While
 * the view is at least STARTED, share types go through ShareTypeCollector to
 * switchNormalShareType. Display source changes go through ShareViewerEventCollector, which tells
 * the share viewer view model that the source changed.
 */
package com.belrozo.videobox.conference.ui.fragment.selector

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.belrozo.videobox.conference.ui.fragment.presentmode.fragment.PresentModeFragment
import com.belrozo.videobox.conference.ui.fragment.selector.viewmodel.ShareViewerSelectorViewModelFactor
import kotlinx.coroutines.launch
import us.zoom.ktx.getViewLifecycleOwnerOrNull
import us.zoom.meeting.sharesource.viewmodel.ShareSourceViewModel
import us.zoom.proguard.Logger2
import us.zoom.proguard.NormalShareViewerFragment
import us.zoom.proguard.ShareType
import us.zoom.proguard.ShareViewerViewModel
import us.zoom.proguard.startSafeTransaction
import us.zoom.videomeetings.R

class ShareViewerSelectorFragment: Fragment() {

    companion object {
        private const val TAG = "ShareViewerSelectorFragment"

        fun newInstance(): ShareViewerSelectorFragment = ShareViewerSelectorFragment()
    }

    /**
     * Internal so that ShareViewerEventCollector can reach it. It stays null until onViewCreated,
     * so callers use safe calls.
     */
    internal var shareViewerViewModel: ShareViewerViewModel? = null

    private var shareSourceViewModel: ShareSourceViewModel? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.zm_fragment_present_selector_viewer_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        shareViewerViewModel = ViewModelProvider(this, ShareViewerSelectorViewModelFactor(activity))[ShareViewerViewModel::class.java]

        // If no activity is attached, this stays null and the display source observer below
        // collects nothing. attachActivity runs on the instance before it is stored.
        shareSourceViewModel = activity?.let { with(ShareSourceViewModel) { it.shareSourceViewModel() }.apply { attachActivity(it) } }

        activity?.let { activity ->
            shareViewerViewModel?.bindActivity(activity)
        }

        initObservers()
    }

    /**
     * 切换普通分享类型
     */
    internal fun switchNormalShareType(type: ShareType) {
        Logger2.e(TAG, "[switchNormalShareType] type:$type")
        // Checking the type of the current child stops a repeat of the same share type from
        // rebuilding its viewer.
        val currentFragment = childFragmentManager.findFragmentById(R.id.chosenViewContainer)
        // Example: while PresentModeFragment is shown, a PresentMode value gives null and nothing
        // happens, but a Normal value gives a new NormalShareViewerFragment. Any other type keeps
        // the current child.
        val newFragment = when (type) {
            is ShareType.Normal -> {
                if (currentFragment !is NormalShareViewerFragment) {
                    NormalShareViewerFragment.newInstance()
                } else {
                    null
                }
            }
            is ShareType.PresentMode -> {
                if (currentFragment !is PresentModeFragment) {
                    PresentModeFragment.newInstance()
                } else {
                    null
                }
            }
            else -> {
                null
            }
        }

        if (newFragment != null) {
            startSafeTransaction {
                replace(R.id.chosenViewContainer, newFragment, TAG)
            }
        }

    }

    private fun initObservers() {
        // Both observers only run while the view lifecycle is at least STARTED
        getViewLifecycleOwnerOrNull()?.lifecycleScope?.launch {
            // Collection is cancelled when the view drops below STARTED and restarts with a fresh
            // collector when the view returns to STARTED.
            getViewLifecycleOwnerOrNull()?.lifecycle?.repeatOnLifecycle(Lifecycle.State.STARTED) {
                shareViewerViewModel?.getShareTypeFlow()?.collect(ShareTypeCollector(this@ShareViewerSelectorFragment))
            }
        }

        // A separate coroutine is needed because collect suspends until it is cancelled, so a
        // second collect inside the first block would never start.
        getViewLifecycleOwnerOrNull()?.lifecycleScope?.launch {
            getViewLifecycleOwnerOrNull()?.lifecycle?.repeatOnLifecycle(Lifecycle.State.STARTED) {
                shareSourceViewModel?.getDisplaySourceStateFlow()?.collect(ShareViewerEventCollector(this@ShareViewerSelectorFragment))
            }
        }
    }
}
