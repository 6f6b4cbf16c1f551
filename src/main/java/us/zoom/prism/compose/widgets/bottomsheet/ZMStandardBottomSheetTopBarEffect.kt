/*
 * Suspending task that watches the settled state of the standard sheet and keeps the shared
 * top-bar flag in step with it. It never returns by itself, because collect runs until the calling
 * coroutine is cancelled.
 */
package us.zoom.prism.compose.widgets.bottomsheet

import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.SheetValue
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow

/**
 * [ZMStandardBottomSheet]顶部状态栏控制
 * @param scaffoldState 控制[ZMStandardBottomSheet]的布局状态，用于记录当前底部弹窗的状态
 * @param showTopBar 标识在全屏状态下（SheetValue.Expanded）左上角显示关闭按钮，和中间显示标题
 */
internal class ZMStandardBottomSheetTopBarEffect(
    private val scaffoldState: BottomSheetScaffoldState,
    private val showTopBar: MutableState<Boolean>,
) {
    suspend operator fun invoke() {
        // snapshotFlow emits the current value first, then each later change, and skips values
        // equal to the last one emitted.
        snapshotFlow {
            scaffoldState.bottomSheetState.currentValue
        }.collect {
            // Only Expanded shows the bar. PartiallyExpanded and Hidden both clear it.
            if (it == SheetValue.Expanded) {
                showTopBar.value = true
            } else {
                showTopBar.value = false
            }
        }
    }
}
