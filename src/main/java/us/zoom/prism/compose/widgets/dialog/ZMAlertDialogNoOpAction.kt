/*
 * Zero-argument callback that does nothing, used where an action is required.
 */
package us.zoom.prism.compose.widgets.dialog

private object ZMAlertDialogNoOpAction : () -> Unit {
    override fun invoke() {
    }
}
