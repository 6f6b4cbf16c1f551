/*
 * Draws a 20 dp filled close icon whose content description is the string passed in, so
 * accessibility services announce that text. Content is composable and has to be called from
 * composition.
 */
package us.zoom.prism.compose.widgets.dialog

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

private class ZMFullScreenDialogCloseIcon(
    private val dismissIconDes: String
) {
    @Composable
    fun Content() {
        Icon(
            imageVector = Icons.Filled.Close,
            contentDescription = dismissIconDes,
            modifier = Modifier.size(20.dp)
        )
    }
}
