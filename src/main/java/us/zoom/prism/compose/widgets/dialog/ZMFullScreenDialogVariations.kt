/*
 * Closed set of full-screen dialog color schemes, rebuilt from the current theme on each read
 * inside composable code.
 */
package us.zoom.prism.compose.widgets.dialog

import androidx.compose.runtime.Composable
import us.zoom.proguard.FullScreenDialogColors
import us.zoom.proguard.ZMPrismTheme

public sealed class ZMFullScreenDialogVariations {
    @get:Composable
    public abstract val colors: FullScreenDialogColors

    /**
     * The body uses the theme background color and toolbar icons use the surface color. Primary
     * text color is used for both the toolbar text and the QA title text.
     */
    public object Default : ZMFullScreenDialogVariations() {
        override val colors: FullScreenDialogColors
            @Composable
            get() = FullScreenDialogColors(
                backgroundColor = ZMPrismTheme.colors.backgroundColor(),
                toolBarIconColor = ZMPrismTheme.colors.surfaceColor(),
                toolBarTextColor = ZMPrismTheme.colors.primaryTextColor(),
                toolBarTitleQATextColor = ZMPrismTheme.colors.primaryTextColor(),
            )
    }
}
