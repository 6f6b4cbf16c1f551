package com.belrozo.videobox.conference.ui.fragment.selector

import kotlinx.coroutines.flow.FlowCollector
import us.zoom.proguard.ShareSourceInfo

/**
 * Notifies the share viewer view model whenever a share source event arrives.
 */
internal class ShareViewerEventCollector(private val fragment: ShareViewerSelectorFragment) : FlowCollector<ShareSourceInfo?> {
    /**
     * The emitted info is not read; every emission, including null, only tells the view model that
     * the share source changed.
     */
    override suspend fun emit(value: ShareSourceInfo?) {
        fragment.shareViewerViewModel?.onShareSourceChanged()
    }
}
