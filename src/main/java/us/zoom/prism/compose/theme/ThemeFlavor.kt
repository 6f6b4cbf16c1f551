/*
 * Theme choices, each exposing a color set. Light and Dark build theirs from their color objects
 * on every read, and System returns a default-constructed ZMPrismColors.
 */
package us.zoom.prism.compose.theme

import us.zoom.proguard.DarkColors
import us.zoom.proguard.LightColors
import us.zoom.proguard.ZMPrismColors

sealed class ThemeFlavor {
    abstract val colors: ZMPrismColors

    object Light : ThemeFlavor() {
        override val colors: ZMPrismColors
            get() = LightColors.colors()
    }

    object Dark : ThemeFlavor() {
        override val colors: ZMPrismColors
            get() = DarkColors.colors()
    }

    object System : ThemeFlavor() {
        override val colors: ZMPrismColors
            get() = ZMPrismColors()
    }
}
