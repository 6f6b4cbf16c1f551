/*
 * Wraps Material 3's modal sheet and bottom-sheet scaffold, taking colours from the prism
 * variations unless the caller passes an explicit colour. Variation colours arrive as Long values
 * and become Compose colours through asColor. The standard sheet creates a showTopBar flag and a
 * composition-bound scope. It shares the flag between an effect keyed on the scaffold state and
 * the drag-handle content.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package us.zoom.prism.compose.widgets.bottomsheet

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.BottomSheetScaffold
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** The prism sheet variations by the name the sheet widgets use. */
typealias BottomSheetVariations = ZMBottomSheetVariations

/**
 * Reuses the Long's bits as the ULong that a Compose Color wraps, so the Long must already hold a
 * packed Compose colour, not a plain 0xAARRGGBB integer.
 */
private fun Long.asColor() = Color(toULong())

@Composable
internal fun ZMBottomSheetDefaultContent(variations: BottomSheetVariations) {
    BottomSheetDefaults.DragHandle(color = variations.dragHandleColor().asColor())
}

@Composable
internal fun ZMBottomSheetTopBar(
    variations: BottomSheetVariations,
    fullScreenTitle: String,
    fullScreenCloseIconAcc: String,
    onClose: () -> Unit,
    fullScreenActions: @Composable RowScope.() -> Unit,
) {
    // One colour tints both the close icon and the title so they match.
    val color = variations.topBarContentColor().asColor()
    Row(Modifier.fillMaxWidth().padding(horizontal = 4.dp), verticalAlignment = Alignment.CenterVertically) {
        IconButton(onClick = onClose) {
            // The icon-only close button gets its accessibility label from fullScreenCloseIconAcc.
            Icon(Icons.Filled.Close, contentDescription = fullScreenCloseIconAcc, tint = color)
        }
        // weight(1f) gives the title all width left over, pushing the actions to the end.
        Text(fullScreenTitle, Modifier.weight(1f), color = color)
        fullScreenActions()
    }
}

@Composable
fun ZMModalBottomSheet(
    modifier: Modifier = Modifier,
    sheetState: SheetState,
    customContainerColor: Color? = null,
    variations: BottomSheetVariations = ZMBottomSheetVariations.Default,
    dragHandle: @Composable () -> Unit = { ZMBottomSheetDefaultContent(variations) },
    onDismissRequest: () -> Unit,
    content: @Composable ColumnScope.() -> Unit,
) {
    // A non-null customContainerColor overrides the variations' colour. The default dragHandle
    // reads the same variations argument, so passing other variations also retints it.
    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        modifier = modifier,
        sheetState = sheetState,
        containerColor = customContainerColor ?: variations.sheetContainerColor().asColor(),
        dragHandle = dragHandle,
        content = content,
    )
}

@Composable
fun ZMStandardBottomSheet(
    modifier: Modifier = Modifier,
    scaffoldState: BottomSheetScaffoldState,
    sheetContent: @Composable ColumnScope.() -> Unit,
    variations: BottomSheetVariations = ZMBottomSheetVariations.Default,
    sheetPeekHeight: Float = 56f,
    customSheetContainerColor: Color? = null,
    customContainerColor: Color? = null,
    fullScreenTitle: String = "",
    fullScreenCloseIconAcc: String = "",
    fullScreenActions: @Composable RowScope.() -> Unit = {},
    content: @Composable (PaddingValues) -> Unit,
) {
    // remember keeps the flag, initially false, across recompositions; it resets if the sheet
    // leaves composition.
    val showTopBar = remember { mutableStateOf(false) }
    // This scope is cancelled when the sheet leaves composition, so work launched from the drag
    // handle stops with it.
    val scope = rememberCoroutineScope()
    // A different scaffoldState cancels the running effect and starts a new one with the same
    // flag.
    LaunchedEffect(scaffoldState) { ZMStandardBottomSheetTopBarEffect(scaffoldState, showTopBar)() }
    // sheetPeekHeight is read as dp, so the default 56f leaves 56.dp visible when collapsed; each
    // custom colour falls back to its own variations colour.
    BottomSheetScaffold(
        sheetContent = sheetContent,
        modifier = modifier,
        scaffoldState = scaffoldState,
        sheetPeekHeight = sheetPeekHeight.dp,
        sheetContainerColor = customSheetContainerColor ?: variations.sheetContainerColor().asColor(),
        sheetDragHandle = ZMStandardBottomSheetTopBarContent(
            variations, fullScreenTitle, fullScreenCloseIconAcc, fullScreenActions, showTopBar, scope, scaffoldState
        ),
        containerColor = customContainerColor ?: variations.containerColor().asColor(),
        content = content,
    )
}
