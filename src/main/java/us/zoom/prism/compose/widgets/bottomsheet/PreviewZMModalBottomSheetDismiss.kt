/*
 * Callback that closes a preview sheet by writing false into the shared open flag it was given.
 */
package us.zoom.prism.compose.widgets.bottomsheet

import androidx.compose.runtime.MutableState

private class PreviewZMModalBottomSheetDismiss(private val openBottomSheet: MutableState<Boolean>) : () -> Unit {

    override fun invoke() {
        openBottomSheet.value = false
    }

}
