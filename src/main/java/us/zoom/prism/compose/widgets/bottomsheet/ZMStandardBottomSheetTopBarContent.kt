/*
 * Chooses the header of the standard sheet. When the shared flag is set, it shows the full-screen
 * title bar with a close button. Otherwise it shows the default content. The flag is written by
 * the state-watching effect and by the close action here.
 */
package us.zoom.prism.compose.widgets.bottomsheet

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * [ZMStandardBottomSheet]顶部状态栏布局
 * @param variations [ZMStandardBottomSheet]的视图模式
 * @param fullScreenTitle [ZMStandardBottomSheet]全屏状态下居中显示的标题
 * @param fullScreenCloseIconAcc [ZMStandardBottomSheet]全屏状态下关闭按钮的描述，用于无障碍播报
 * @param fullScreenActions [ZMStandardBottomSheet]全屏状态下关闭按钮及标题右侧显示的扩展按钮
 * @param showTopBar 标识在全屏状态下（SheetValue.Expanded）左上角显示关闭按钮，和中间显示标题
 * @param scope [kotlinx.coroutines.CoroutineScope]协程生命周期，用于在当前作用域下启动新的协程
 * @param scaffoldState 控制[ZMStandardBottomSheet]的布局状态，用于记录当前底部弹窗的状态
 */
internal class ZMStandardBottomSheetTopBarContent(
    private val variations: BottomSheetVariations,
    private val fullScreenTitle: String,
    private val fullScreenCloseIconAcc: String,
    private val fullScreenActions: @Composable (RowScope.() -> Unit),
    private val showTopBar: MutableState<Boolean>,
    private val scope: CoroutineScope,
    private val scaffoldState: BottomSheetScaffoldState,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Reading showTopBar.value subscribes this composable to the flag, so any write to it,
        // from the close button or the effect, recomposes it.
        if (showTopBar.value) {
            ZMBottomSheetTopBar(
                variations = variations,
                fullScreenTitle = fullScreenTitle,
                fullScreenCloseIconAcc = fullScreenCloseIconAcc,
                onClose = {
                    scope.launch {
                        // The flag is cleared before partialExpand suspends, so the bar hides at
                        // once and does not wait for the collapse animation to finish.
                        showTopBar.value = false
                        // Collapses the sheet to its peek height. Once it settles on
                        // PartiallyExpanded, ZMStandardBottomSheetTopBarEffect also keeps the flag
                        // false.
                        scaffoldState.bottomSheetState.partialExpand()
                    }
                },
                fullScreenActions = fullScreenActions)
        } else {
            // Outside full screen, the header shows the default content for the variation instead
            // of a title bar.
            ZMBottomSheetDefaultContent(variations = variations)
        }
    }

}
