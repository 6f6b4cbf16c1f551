/*
 * Adds one clickable row for each string in list to a lazy list. The row whose index equals the
 * shared selectedIndex is drawn as selected, and a spacer follows some rows. A click stores the
 * row's index in selectedIndex, which moves the highlight on recomposition, then passes the index
 * to the optional callback.
 */
package us.zoom.prism.compose.widgets.dialog

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

private class ZMAlertDialogListItems(
    private val list: List<String>,
    private val items: List<String>,
    private val selectedIndex: MutableState<Int>,
    private val onListItemClicked: ((Int) -> Unit)?
) : (LazyListScope) -> Unit {
    override fun invoke(lazyListScope: LazyListScope) {
        lazyListScope.items(
            count = list.size,
            key = null,
            contentType = { index ->
                // The item is looked up, but no content type is assigned.
                list[index]
                null
            },
        ) { index ->
            val item = list[index]
            // The spacer is shown while index is below items.size - 1: with three items, rows 0
            // and 1 get it and row 2 does not. The click lambda is rebuilt only when the state,
            // index or callback changes.
            ZMAlertDialogListItem(
                itemDecorationSelected = (selectedIndex.value == index),
                betweenSpacerVisible = (index < items.size - 1),
                item = item,
                onItemClicked = remember(selectedIndex, index, onListItemClicked) {
                    {
                        // The selection is stored before the callback runs, and it is still stored
                        // when the callback is null.
                        selectedIndex.value = index
                        onListItemClicked?.invoke(index)
                    }
                }
            )
        }
    }
}
