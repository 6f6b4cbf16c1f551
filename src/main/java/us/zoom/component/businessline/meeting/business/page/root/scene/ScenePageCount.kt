/*
 * Supplies the pager's page count as the size of the current scene list.
 */
package us.zoom.component.businessline.meeting.business.page.root.scene

import androidx.compose.runtime.State

internal class ScenePageCount(private val updatedScenes: State<List<String>>) :
    Function0<Int> {
    override fun invoke(): Int = updatedScenes.value.size
}
