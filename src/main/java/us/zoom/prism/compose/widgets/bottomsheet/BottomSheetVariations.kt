/*
 * Color roles for bottom sheets, each read in composition as a Long from ZMPrismTheme.colors.
 * Default maps the top bar content, drag handle, sheet and container roles to one named field
 * each.
 */
package us.zoom.prism.compose.widgets.bottomsheet

import androidx.compose.runtime.Composable
import us.zoom.proguard.ZMPrismTheme

sealed class ZMBottomSheetVariations {

    @Composable
    abstract fun topBarContentColor(): Long

    @Composable
    abstract fun dragHandleColor(): Long

    @Composable
    abstract fun sheetContainerColor(): Long

    @Composable
    abstract fun containerColor(): Long

    object Default : ZMBottomSheetVariations() {
        @Composable
        override fun topBarContentColor(): Long = ZMPrismTheme.colors.topBarContent

        @Composable
        override fun dragHandleColor(): Long = ZMPrismTheme.colors.dragHandle

        @Composable
        override fun sheetContainerColor(): Long = ZMPrismTheme.colors.sheetBackground

        @Composable
        override fun containerColor(): Long = ZMPrismTheme.colors.containerBackground
    }

}
