/*
 * Flow collector that copies the sheet state into a top-bar flag. The flag is true only when the
 * emitted value is Expanded, and false for any other value.
 */
package us.zoom.prism.compose.widgets.bottomsheet

import androidx.compose.material3.SheetValue
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

private class SheetValueCollector(private val showTopBar: MutableState<Boolean>) : FlowCollector<SheetValue> {

    override suspend fun emit(value: SheetValue) {
        showTopBar.value = value == SheetValue.Expanded
    }

}
