/*
 * Dismisses a preview alert dialog by setting the shared visibility state to false when called.
 */
package us.zoom.prism.compose.widgets.dialog

import androidx.compose.runtime.MutableState

private class PreviewAlertDialogDismissAction(
    private val showDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showDialog.value = false
    }
}
