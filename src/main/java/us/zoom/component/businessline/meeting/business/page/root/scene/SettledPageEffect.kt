/*
 * Watches the pager's settled page as a snapshot flow and hands each new index to
 * ActivePageCollector. Collecting suspends until the calling effect is cancelled.
 */
package us.zoom.component.businessline.meeting.business.page.root.scene

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalFoundationApi::class)
internal class SettledPageEffect(
    private val pagerState: PagerState,
    private val updatedScenes: State<List<String>>,
    private val page: ZmMeetingScenePage
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // snapshotFlow emits only when settledPage changes to a different value.
        snapshotFlow(SettledPageRead(pagerState)).collect(
            ActivePageCollector(updatedScenes, page)
        )
    }
}
