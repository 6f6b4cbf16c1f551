// Stand-in for the in-meeting apps runtime's title bar view model (not available): the title bar's clicks and the
// state it shows.
package us.zoom.zapp.customview.titlebar.viewmodel

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import us.zoom.proguard.ZappTitleBarAction
import us.zoom.proguard.ZappTitleBarState
import us.zoom.zapp.data.ZappAppInst

class ZappTitleBarViewModel private constructor() {
    val titleBarActionFlow = MutableSharedFlow<ZappTitleBarAction>(extraBufferCapacity = 8)
    val actionFlow get() = titleBarActionFlow
    val state = MutableStateFlow<ZappTitleBarState?>(null)

    fun updateTitleBar(state: ZappTitleBarState, animate: Boolean) { this.state.value = state }

    companion object {
        private val instances = HashMap<ZappAppInst, ZappTitleBarViewModel>()
        @JvmStatic fun getInstance(inst: ZappAppInst) = instances.getOrPut(inst) { ZappTitleBarViewModel() }
    }
}
