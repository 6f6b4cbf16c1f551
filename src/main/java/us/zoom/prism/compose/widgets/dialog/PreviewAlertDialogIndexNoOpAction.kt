/*
 * Callback that takes a list index and ignores it, so no selection has any effect.
 */
package us.zoom.prism.compose.widgets.dialog

private object PreviewAlertDialogIndexNoOpAction : (Int) -> Unit {
    override fun invoke(index: Int) {
    }
}
