/*
 * Provides the composable body for each pager slot. It marks every slot other than the settled one
 * as inactive, then renders the child scene page for that slot.
 */
package us.zoom.component.businessline.meeting.business.page.root.scene

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.State
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePage

@OptIn(ExperimentalFoundationApi::class)
internal class ScenePageContent(
    private val pagerState: PagerState,
    private val page: ZmMeetingScenePage,
    private val updatedScenes: State<List<String>>
) {
    // Every page except the settled one is marked as inactive for its content.
    @Composable
    fun invoke(pagerScope: PagerScope, index: Int) {
        CompositionLocalProvider(
            ZmAbsComposePage.LocalIsInactivePage.provides(index != pagerState.settledPage)
        ) {
            // A new ChildScenePage is built on every recomposition. It reads the list through the
            // shared State, so it sees the latest scenes.
            ChildScenePage(page, index, updatedScenes).invoke()
        }
    }
}
