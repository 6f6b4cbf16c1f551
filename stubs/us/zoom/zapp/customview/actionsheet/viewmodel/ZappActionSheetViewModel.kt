// Stand-in for the in-meeting apps runtime's action sheet view model (not available): the items on offer and the
// item picked.
package us.zoom.zapp.customview.actionsheet.viewmodel

import kotlinx.coroutines.flow.MutableSharedFlow
import us.zoom.proguard.ZappActionSheetItem
import us.zoom.zapp.data.ZappAppInst

class ZappActionSheetViewModel private constructor() {
    val actionFlow = MutableSharedFlow<ZappActionSheetItem>(extraBufferCapacity = 8)
    var items: List<ZappActionSheetItem> = emptyList()
        private set

    fun showActions(list: List<ZappActionSheetItem>) { items = list }
    fun showAppList(list: List<ZappActionSheetItem>) { items = list }
    fun dismiss() { items = emptyList() }

    companion object {
        private val instances = HashMap<ZappAppInst, ZappActionSheetViewModel>()
        @JvmStatic fun getInstance(inst: ZappAppInst) = instances.getOrPut(inst) { ZappActionSheetViewModel() }
    }
}
