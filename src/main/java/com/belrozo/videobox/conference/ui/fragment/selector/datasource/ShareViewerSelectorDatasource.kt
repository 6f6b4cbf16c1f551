/*
 * Reads the share source picked in the host activity's selector and passes it on only when it is a
 * normal source, logging the result either way.
 */
package com.belrozo.videobox.conference.ui.fragment.selector.datasource

import androidx.fragment.app.FragmentActivity
import us.zoom.proguard.Logger2
import us.zoom.proguard.ShareSourceInfo
import us.zoom.proguard.ShareSourceSelectorProvider
import us.zoom.uicommon.datasource.BaseLifecycleDataSource

class ShareViewerSelectorDatasource(activity: FragmentActivity?) :
    BaseLifecycleDataSource<FragmentActivity>(activity) {
    companion object {
        private const val TAG = "ShareViewerSelectorDatasource"

    }

    /**
     * Returns null when there is no host or selector, nothing is selected, or the selection is
     * another ShareSourceInfo kind; the log then shows null.
     */
    fun getSelectedNormalShareSourceInfo(): ShareSourceInfo.Normal? {
        return (ShareSourceSelectorProvider.getSelector(getHost())?.getSelectedSource() as? ShareSourceInfo.Normal).also {
            Logger2.info(
                TAG,
                "[getSelectedNormalShareSourceInfo] info:${it}",
            )
        }
    }
}
