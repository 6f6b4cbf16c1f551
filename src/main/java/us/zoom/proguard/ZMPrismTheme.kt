package us.zoom.proguard

import androidx.compose.runtime.Composable
import us.zoom.prism.compose.theme.ZMPrismColorsLocal

/** Reads the colours provided by the nearest prism theme. */
object ZMPrismTheme {
    val colors: ZMPrismColors
        @Composable get() = ZMPrismColorsLocal().current

    val semantic: ZMPrismColors
        @Composable get() = ZMPrismColorsLocal().current
}
