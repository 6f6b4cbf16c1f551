/*
 * Approves every requested state change of a standard sheet by returning true for any SheetValue.
 */
package us.zoom.prism.compose.widgets.bottomsheet

import androidx.compose.material3.SheetValue

private object RememberZMStandardBottomSheetConfirm : (SheetValue) -> Boolean {

    override fun invoke(it: SheetValue): Boolean = true

}
