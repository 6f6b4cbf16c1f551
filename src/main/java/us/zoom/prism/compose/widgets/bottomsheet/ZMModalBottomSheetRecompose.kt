/*
 * Stores a full set of ZMModalBottomSheet arguments as a no-argument composable, so the sheet can
 * be drawn again later with the same captured values.
 */
package us.zoom.prism.compose.widgets.bottomsheet

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

private class ZMModalBottomSheetRecompose(
    private val modifier: Modifier,
    private val sheetState: SheetState,
    private val customContainerColor: Color?,
    private val variations: BottomSheetVariations,
    private val dragHandle: @Composable () -> Unit,
    private val onDismissRequest: () -> Unit,
    private val content: @Composable ColumnScope.() -> Unit,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Every field is passed unchanged and by name. A null customContainerColor is forwarded as
        // null, and the callee decides what colour to use.
        ZMModalBottomSheet(
            modifier = modifier,
            sheetState = sheetState,
            customContainerColor = customContainerColor,
            variations = variations,
            dragHandle = dragHandle,
            onDismissRequest = onDismissRequest,
            content = content,
        )
    }

}
