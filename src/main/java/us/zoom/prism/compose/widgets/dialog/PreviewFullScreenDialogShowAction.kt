/*
 * Opens a preview full-screen dialog by setting the shared visibility state to true when called.
 */
package us.zoom.prism.compose.widgets.dialog

import androidx.compose.runtime.MutableState

private class PreviewFullScreenDialogShowAction(
    private val showDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showDialog.value = true
    }
}
