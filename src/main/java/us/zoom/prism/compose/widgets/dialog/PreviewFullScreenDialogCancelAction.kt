/*
 * Cancels a preview full-screen dialog by writing false into the shared visibility state it holds.
 */
package us.zoom.prism.compose.widgets.dialog

import androidx.compose.runtime.MutableState

private class PreviewFullScreenDialogCancelAction(
    private val showDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showDialog.value = false
    }
}
