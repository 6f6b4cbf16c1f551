/*
 * Closes a preview alert dialog by writing false into the shared visibility state it was built
 * with.
 */
package us.zoom.prism.compose.widgets.dialog

import androidx.compose.runtime.MutableState

private class PreviewAlertDialogCancelAction(
    private val showDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showDialog.value = false
    }
}
