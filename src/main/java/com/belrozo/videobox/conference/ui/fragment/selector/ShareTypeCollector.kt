/*
 * Passes each non-null share type from a flow to the selector fragment. Null values are ignored.
 */
package com.belrozo.videobox.conference.ui.fragment.selector

import kotlinx.coroutines.flow.FlowCollector
import us.zoom.proguard.ShareType

/**
 *ShareType是共享类型切换的事件
 */
internal class ShareTypeCollector(private val fragment: ShareViewerSelectorFragment): FlowCollector<ShareType?> {
    override suspend fun emit(value: ShareType?) {
        value?.let {
            fragment.switchNormalShareType(it)
        }
    }
}
