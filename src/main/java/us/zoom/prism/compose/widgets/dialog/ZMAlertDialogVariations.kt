/*
 * Closed set of alert dialog color schemes. Each variant builds AlertDialogColors from the current
 * theme on every read, so colors can only be read inside composable code.
 */
package us.zoom.prism.compose.widgets.dialog

import androidx.compose.runtime.Composable
import us.zoom.proguard.AlertDialogColors
import us.zoom.proguard.ZMPrismTheme

public sealed class ZMAlertDialogVariations {
    @get:Composable
    public abstract val colors: AlertDialogColors

    /**
     * Only variant: surface color for the background, primary text color for sub text, and the
     * theme success color.
     */
    public object Default : ZMAlertDialogVariations() {
        override val colors: AlertDialogColors
            @Composable
            get() = AlertDialogColors(
                backgroundColor = ZMPrismTheme.colors.surfaceColor(),
                subTextColor = ZMPrismTheme.colors.primaryTextColor(),
                successColor = ZMPrismTheme.colors.successColor(),
            )
    }
}
