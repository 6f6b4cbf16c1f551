/*
 * Creates a new Compose state flag for a preview sheet; each call returns a fresh one, starting
 * closed (false).
 */
package us.zoom.prism.compose.widgets.bottomsheet

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private object PreviewZMModalBottomSheetStateFactory : () -> MutableState<Boolean> {

    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)

}
