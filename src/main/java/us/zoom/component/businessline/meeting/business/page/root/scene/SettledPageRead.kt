/*
 * Reads the pager's settled page inside a snapshot, so snapshotFlow tracks that read and re-emits
 * when it changes.
 */
package us.zoom.component.businessline.meeting.business.page.root.scene

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.PagerState

@OptIn(ExperimentalFoundationApi::class)
internal class SettledPageRead(private val pagerState: PagerState) : Function0<Int> {
    override fun invoke(): Int = pagerState.settledPage
}
