/*
 * Reacts to the pager's settled page index by making the matching scene's child page active and
 * telling the page's controller which scene was selected. The index is looked up in the shared
 * scene tag list, and indexes outside that list are ignored.
 */
package us.zoom.component.businessline.meeting.business.page.root.scene

import androidx.compose.runtime.State
import kotlinx.coroutines.flow.FlowCollector
import us.zoom.proguard.Logger

internal class ActivePageCollector(
    val scenes: State<List<String>>, 
    val page: ZmMeetingScenePage
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        onPageSelected(value)
    }

    private fun onPageSelected(index: Int) {
        scenes.value.getOrNull(index)?.let {
            // If childPages is null or has no entry for the tag, activeChildPage is set to null,
            // but the controller is still notified.
            page.childPages?.get(it).let { child ->
                page.activeChildPage = child
                page.controller.onSceneSelected(it)
                Logger.log("ZmMeetingScenePage", "page changed: activeChild=${page.activeChildPage}")
            }
        }
    }
}
