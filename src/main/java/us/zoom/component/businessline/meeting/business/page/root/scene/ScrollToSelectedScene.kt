/*
 * Moves the pager to the selected scene. It compares scene tags rather than raw indexes, so it
 * skips the scroll when the pager already shows the selected tag.
 */
package us.zoom.component.businessline.meeting.business.page.root.scene

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import us.zoom.proguard.Logger
import us.zoom.proguard.ZmMeetingSceneStateDelegate

@OptIn(ExperimentalFoundationApi::class)
internal class ScrollToSelectedScene(
    private val pagerState: PagerState,
    private val selectedIndex: Int,
    private val stateDelegate: State<ZmMeetingSceneStateDelegate>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // This uses targetPage, so a scroll that is already heading to the selected scene counts
        // as current and is not restarted.
        val currentTag = stateDelegate.value.scenes.getOrNull(pagerState.targetPage)
        val targetTag = stateDelegate.value.scenes.getOrNull(selectedIndex)

        // A selectedIndex outside the scene list yields a null tag, so no scroll happens.
        if (targetTag != null && currentTag != targetTag) {
            Logger.log(
                "ZmMeetingScenePage",
                "start changing page, current=$currentTag, target=$targetTag",
            )
            // This jumps straight to the page without animating.
            pagerState.scrollToPage(selectedIndex)
        }
    }
}
