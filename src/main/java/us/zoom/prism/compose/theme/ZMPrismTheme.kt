/*
 * Supplies a color set to composed content through a static composition local, which defaults to a
 * new ZMPrismColors when no provider is above it.
 */
package us.zoom.prism.compose.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import us.zoom.proguard.ZMPrismColors

private val LocalZMPrismColors: ProvidableCompositionLocal<ZMPrismColors> =
    staticCompositionLocalOf { ZMPrismColors() }

/**
 * Internal accessor that lets other code in the module read the provided colors.
 */
internal fun ZMPrismColorsLocal() = LocalZMPrismColors

/**
 * usage
 * ZMPrismTheme() {
 *      ColorPicker()
 * }
 */
@Composable
fun ZMPrismTheme(
    flavor: ThemeFlavor = ThemeFlavor.Light,
    content: @Composable () -> Unit
) {
    // System is resolved here to Dark or Light from the device setting, so System's own colors are
    // never provided. For example, System on a dark device provides Dark's colors.
    val f = if (flavor == ThemeFlavor.System) {
        if (isSystemInDarkTheme()) ThemeFlavor.Dark else ThemeFlavor.Light
    } else flavor
    CompositionLocalProvider(LocalZMPrismColors provides f.colors) {
        content()
    }
}
