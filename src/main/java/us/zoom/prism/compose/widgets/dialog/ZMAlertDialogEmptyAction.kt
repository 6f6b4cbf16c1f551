/*
 * Zero-argument callback that does nothing, for places where an action must be supplied.
 */
package us.zoom.prism.compose.widgets.dialog

private object ZMAlertDialogEmptyAction : () -> Unit {
    override fun invoke() {
    }
}
