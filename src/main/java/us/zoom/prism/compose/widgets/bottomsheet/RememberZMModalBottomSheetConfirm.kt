/*
 * Approves every requested state change of a modal sheet by returning true for any SheetValue.
 */
package us.zoom.prism.compose.widgets.bottomsheet

import androidx.compose.material3.SheetValue

private object RememberZMModalBottomSheetConfirm : (SheetValue) -> Boolean {

    override fun invoke(it: SheetValue): Boolean = true

}
