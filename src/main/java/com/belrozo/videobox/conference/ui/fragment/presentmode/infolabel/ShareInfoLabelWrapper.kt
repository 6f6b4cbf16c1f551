/*
 * Wraps a share-info label panel, and a disabled flag switches all of it off. init copies the
 * waiting text and the sharer text from the view model's flows into one proxy. The view made by
 * createShareInfoLabelPanelView reads from that same proxy. init also keeps a share-UI listener
 * registered while the fragment exists. withPanel gives callers the command delegate, whose
 * toolbar callback and the share-source callback both send intents to the view model, which the
 * callback supplies anew on each access.
 */
package com.belrozo.videobox.conference.ui.fragment.presentmode.infolabel

import android.content.Context
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.belrozo.videobox.conference.ui.fragment.presentmode.infolabel.delegate.ShareInfoLabelPanelConfCommandDelegate
import com.belrozo.videobox.conference.ui.fragment.presentmode.infolabel.proxy.ShareInfoLabelProxy
import com.belrozo.videobox.conference.ui.fragment.presentmode.infolabel.view.ShareInfoLabelPanelView
import com.belrozo.videobox.conference.ui.fragment.presentmode.infolabel.viewmodel.ShareInfoLabelViewModel
import kotlinx.coroutines.launch
import us.zoom.ktx.viewLifecycleOwnerOrNull
import us.zoom.proguard.Logger
import us.zoom.proguard.ShareInfoLabelPanel
import us.zoom.proguard.ShareUIListenerManager
import us.zoom.proguard.IShareUIListener
import us.zoom.proguard.ShareInfoIntent
import us.zoom.proguard.ToolbarVisibilityListener
import us.zoom.proguard.UserInfoIntent

/**
 * [disabled] 是否禁用，如果为 true，表示禁用
 * @see ShareInfoLabelPanel
 * @see ShareInfoLabelPanelView
 * */
@StabilityInferred(parameters = 0)
class ShareInfoLabelWrapper(
    private val disabled: Boolean,
    private val shareInfoLabelViewModelCallback: () -> ShareInfoLabelViewModel?,
) {
    companion object {
        private const val TAG = "ShareInfoLabelWrapper"
    }

    /**
     * NONE mode adds no locking, and each holder is built only on first use, so a disabled wrapper
     * never builds the delegate or the listener objects.
     */
    private val shareInfoLabelStatusChangedListener by lazy(LazyThreadSafetyMode.NONE) { StatusChangedListener(this) }
    private val confCommandDelegate by lazy(LazyThreadSafetyMode.NONE) { ShareInfoLabelPanelConfCommandDelegate(shareInfoLabelStatusChangedListener) }
    private val shareInfoLabelProxy by lazy(LazyThreadSafetyMode.NONE) { ShareInfoLabelProxy() }
    private val shareUIListener by lazy(LazyThreadSafetyMode.NONE) { ShareUIListener(this) }

    /**
     * Calls the callback on every read, so the result can become null later; each user reaches it
     * with ?. and then does nothing.
     */
    private val viewModel
        get() = shareInfoLabelViewModelCallback()
    private val isEnabled
        get() = !disabled

    fun init(fragment: Fragment) {
        // Either a missing view model or a disabled wrapper ends init before anything is collected
        // or registered.
        val vm = viewModel ?: return
        if (!isEnabled) return
        val mainActiveState = Lifecycle.State.STARTED
        // 设置等待窗口显示内容
        fragment.viewLifecycleOwnerOrNull()?.lifecycleScope?.launch {
            // Collection runs while the view is at least STARTED, is cancelled below that state
            // and starts again on the next start.
            fragment.viewLifecycleOwnerOrNull()?.repeatOnLifecycle(mainActiveState) {
                vm.waitingInfo.collect {
                    Logger.e(TAG, "[waitingInfoViewState] $it")
                    // The panel view shares this proxy, so this assignment is how it gets the new
                    // text.
                    shareInfoLabelProxy.waitingInfoContent = it.content
                }
            }
        }
        // 设置共享窗口显示内容
        fragment.viewLifecycleOwnerOrNull()?.lifecycleScope?.launch {
            fragment.viewLifecycleOwnerOrNull()?.repeatOnLifecycle(mainActiveState) {
                vm.shareUserInfo.collect {
                    Logger.e(TAG, "[shareUserInfoViewState] $it")
                    shareInfoLabelProxy.shareUserInfoContent = it.content
                }
            }
        }

        // Tied to the fragment's own lifecycle rather than the view's, so the listener outlives
        // view recreation and is removed only in onDestroy.
        fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                ShareUIListenerManager.getInstance().addListener(shareUIListener)
            }

            override fun onDestroy(owner: LifecycleOwner) {
                ShareUIListenerManager.getInstance().removeListener(shareUIListener)
            }
        })
    }

    fun createShareInfoLabelPanelView(context: Context?): View? {
        val valid = isEnabled
        Logger.e(TAG, "[createShareInfoLabelPanelView] isValid:$valid")
        // Each call makes a new view, but every view reads the one shared proxy.
        return if (context == null || !valid) {
            null
        } else {
            ShareInfoLabelPanelView(shareInfoLabelProxy, context)
        }
    }

    fun withPanel(block: (ShareInfoLabelPanel) -> Unit) {
        // When the wrapper is disabled, block never runs, so callers cannot reach the delegate.
        if (isEnabled) {
            block(confCommandDelegate)
        }
    }

    /** Toolbar shown: the sharer label hides at once; toolbar hidden: the label is refreshed. */
    private class StatusChangedListener(private val wrapper: ShareInfoLabelWrapper) : ToolbarVisibilityListener {
        override fun onToolbarVisibilityChanged(visible: Boolean) {
            wrapper.viewModel?.sendIntent(UserInfoIntent.Update(isReset = visible))
        }
    }

    /** A change of the share source refreshes both label texts. */
    private class ShareUIListener(private val wrapper: ShareInfoLabelWrapper) : IShareUIListener {
        override fun onShareSourceChanged(instType: Int, userId: Long) {
            // instType is ignored; only userId is passed on.
            wrapper.viewModel?.sendIntent(ShareInfoIntent.Refresh(userId))
        }
    }
}
