/*
 * Composable lambda that draws the default sheet content for the variation it captured when it was
 * built.
 */
package us.zoom.prism.compose.widgets.bottomsheet

import androidx.compose.runtime.Composable

internal class ZMModalBottomSheetContent(private val variations: BottomSheetVariations) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        ZMBottomSheetDefaultContent(variations = variations)
    }

}
