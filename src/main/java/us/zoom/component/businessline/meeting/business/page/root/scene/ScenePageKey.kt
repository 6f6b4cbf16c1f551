/*
 * Keys each pager page by its scene tag, so pages keep their identity when scenes reorder.
 */
package us.zoom.component.businessline.meeting.business.page.root.scene

import androidx.compose.runtime.State

internal class ScenePageKey(private val updatedScenes: State<List<String>>) :
    Function1<Int, Any> {
    override fun invoke(index: Int): Any = updatedScenes.value[index]
}
