/*
 * Stores a full set of ZMStandardBottomSheet arguments as a no-argument composable, so the
 * scaffold can be drawn again with exactly the values captured at construction.
 */
package us.zoom.prism.compose.widgets.bottomsheet

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * Fields are fixed once built. To draw with a new title, peek height or colour, build a new
 * instance, because invoke always forwards what this one holds.
 */
private class ZMStandardBottomSheetRecompose(
    private val modifier: Modifier,
    private val scaffoldState: BottomSheetScaffoldState,
    private val sheetContent: @Composable ColumnScope.() -> Unit,
    private val variations: BottomSheetVariations,
    private val sheetPeekHeight: Float,
    private val customSheetContainerColor: Color?,
    private val customContainerColor: Color?,
    private val fullScreenTitle: String,
    private val fullScreenCloseIconAcc: String,
    private val fullScreenActions: @Composable RowScope.() -> Unit,
    private val content: @Composable (PaddingValues) -> Unit,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Arguments are passed by name. The three String and two nullable Color fields share
        // types, so positional passing could silently swap them. Null colours are forwarded
        // unchanged.
        ZMStandardBottomSheet(
            modifier = modifier,
            scaffoldState = scaffoldState,
            sheetContent = sheetContent,
            variations = variations,
            sheetPeekHeight = sheetPeekHeight,
            customSheetContainerColor = customSheetContainerColor,
            customContainerColor = customContainerColor,
            fullScreenTitle = fullScreenTitle,
            fullScreenCloseIconAcc = fullScreenCloseIconAcc,
            fullScreenActions = fullScreenActions,
            content = content,
        )
    }

}
