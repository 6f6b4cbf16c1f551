/*
 * Callback that flips a shared sheet-open flag, so each call opens a closed sheet or closes an
 * open one.
 */
package us.zoom.prism.compose.widgets.bottomsheet

import androidx.compose.runtime.MutableState

private class PreviewZMModalBottomSheetToggle(private val openBottomSheet: MutableState<Boolean>) : () -> Unit {

    override fun invoke() {
        openBottomSheet.value = !openBottomSheet.value
    }

}
