/*
 * Supplies the colors a tabs composable uses for its divider, selection indicator and selected and
 * unselected labels. Each color is a composable getter that reads the semantic palette of
 * ZMPrismTheme on every access, so it can only be read inside a composition.
 */
package us.zoom.prism.compose.widgets.tabs

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import us.zoom.proguard.ZMPrismTheme

sealed class ZMTabsVariations {
    @get:Composable
    abstract val dividerColor: Color

    @get:Composable
    abstract val indicatorColor: Color

    @get:Composable
    abstract val selectedContentColor: Color

    @get:Composable
    abstract val unselectedContentColor: Color

    /**
     * The only variation, which maps each role to a semantic token: divider, accent, primary text
     * and secondary text.
     */
    object Default : ZMTabsVariations() {
        override val dividerColor: Color
            @Composable get() = ZMPrismTheme.semantic.divider

        override val indicatorColor: Color
            @Composable get() = ZMPrismTheme.semantic.accent

        override val selectedContentColor: Color
            @Composable get() = ZMPrismTheme.semantic.textPrimary

        override val unselectedContentColor: Color
            @Composable get() = ZMPrismTheme.semantic.textSecondary
    }
}
