package us.zoom.prism.compose.widgets.dialog

/**
 * Shared empty callback for full-screen dialogs.
 */
private object ZMFullScreenDialogEmptyAction : () -> Unit {
    override fun invoke() {
    }
}
