/*
 * Draws the child page registered under the scene tag at a given pager index, and draws nothing
 * when the map or entry is absent.
 */
package us.zoom.component.businessline.meeting.business.page.root.scene

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

internal class ChildScenePage(
    private val page: ZmMeetingScenePage,
    private val index: Int,
    private val updatedScenes: State<List<String>>
) {
    @Composable
    fun invoke() {
        // An index beyond the current scene list throws here.
        page.childPages?.get(updatedScenes.value[index])?.MainPage()
    }
}
