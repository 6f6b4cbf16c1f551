package us.zoom.component.businessline.meeting.business.page.root.scene

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePage
import us.zoom.proguard.ComposeHost
import us.zoom.proguard.MeetingScenePageController

/**
 * The meeting's scene pager: one page per scene tag, showing the child page registered under that tag; the pager
 * follows the scene the controller selects, and a page the user settles on is reported back to the controller.
 */
class ZmMeetingScenePage(
    val controller: MeetingScenePageController,
    host: ComposeHost,
    parentPage: ZmAbsComposePage?
) : ZmAbsComposePage(controller, host, parentPage) {

    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    override fun MainPage() {
        super.MainPage()
        val stateDelegate = controller.sceneState.collectAsState()
        val updatedScenes = rememberUpdatedState(stateDelegate.value.scenes)
        val pagerState = rememberPagerState(pageCount = ScenePageCount(updatedScenes))
        val selectedIndex = stateDelegate.value.selectedIndex
        // a new scene list: the pager goes to the selected scene, not along with the scene it showed (its pages' keys);
        // with none selected, to the scene it showed, at once: else its old index is reported for the new list
        remember(updatedScenes.value) {
            val shown = pagerState.layoutInfo.visiblePagesInfo.find { it.index == pagerState.currentPage }?.key
            (if (selectedIndex >= 0) selectedIndex else updatedScenes.value.indexOf(shown)).let { if (it >= 0) pagerState.requestScrollToPage(it) }
        }
        LaunchedEffect(selectedIndex, block = ScrollToSelectedScene(pagerState, selectedIndex, stateDelegate))
        // the settled page is reported again for a new scene list: the same index may now show another scene
        LaunchedEffect(pagerState, updatedScenes.value, block = SettledPageEffect(pagerState, updatedScenes, this))
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.fillMaxSize().combinedClickable(
                onClick = PrimaryActionClick(this),
                onLongClick = SecondaryActionClick(this)
            ),
            key = ScenePageKey(updatedScenes)
        ) { index ->
            ScenePageContent(pagerState, this@ZmMeetingScenePage, updatedScenes).invoke(this, index)
        }
    }
}
