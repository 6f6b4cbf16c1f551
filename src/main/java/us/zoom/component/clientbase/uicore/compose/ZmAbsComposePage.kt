/*
 * Base class for Compose pages arranged as a tree, where each page drives its controller's
 * lifecycle from MainPage. A preload page only loads its controller, while a shown page activates
 * it on entering composition and deactivates it on leaving. Fold mode and window size are copied
 * from the parent when a page is built and pushed down to every child page on change. Activity and
 * permission results go only down the chain of active children.
 */
package us.zoom.component.clientbase.uicore.compose

import android.content.Intent

import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStarted

import kotlinx.coroutines.launch

import us.zoom.component.clientbase.uicore.ScreenFoldMode
import us.zoom.proguard.CharStringBuilder
import us.zoom.proguard.ComposeHost
import us.zoom.proguard.Logger2
import us.zoom.proguard.MessageBuilder

abstract class ZmAbsComposePage(
    private val controller: ZmAbsComposePageController,
    private val host: ComposeHost,
    private val parentPage: ZmAbsComposePage?,
) {
    companion object {
        private const val TAG = "ZmAbsComposePage"

        /**
         * Defaults to false. When true, MainPage only loads the controller and never activates it
         * or calls onAddToScreen.
         */
        val LocalIsPreloadPage = compositionLocalOf {
            false
        }

        /** True for a pager page that is in view but not the settled one (read by the scene pager's pages). */
        val LocalIsInactivePage = compositionLocalOf { false }
    }

    /**
     * Null means the page has no children. Fold mode changes, window size changes and
     * clearRecursively walk these values.
     */
    var childPages: Map<String, ZmAbsComposePage>? = null

    /**
     * The only page that receives forwarded activity results and permission results.
     */
    var activeChildPage: ZmAbsComposePage? = null

    open fun onAddToScreen() {
        logEvent("onAddToScreen")
    }

    open fun onRemoveFromScreen() {
        logEvent("onRemoveFromScreen")
    }

    open fun onRequestClear() {
        logEvent("onRequestClear")
    }

    /**
     * Runs this page's hook first, then clears every descendant, and clears its own controller
     * last. Because the controller defers clearing while Activated, a page still on screen
     * finishes clearing only on its next deactivate.
     */
    fun clearRecursively() {
        onRequestClear()
        childPages?.values?.forEach {
            it.clearRecursively()
        }
        controller.clear()
    }

    fun prepareController() {
        controller.prepare()
    }

    val foldModeState: MutableState<ScreenFoldMode?> =
        mutableStateOf(null)

    val windowSizeState: MutableState<WindowSizeClass?> = mutableStateOf(null)

    /**
     * Must follow the two state declarations above, since init blocks run in textual order. Both
     * values stay null when there is no parent or the parent has not yet received a change.
     */
    init {
        foldModeState.value = parentPage?.foldModeState?.value
        windowSizeState.value = parentPage?.windowSizeState?.value
    }

    @Composable
    open fun MainPage() {
        val isPreloadPage = LocalIsPreloadPage.current
        if (isPreloadPage) {
            // The constant key runs the load once per entry into composition, and recomposition
            // does not restart it.
            LaunchedEffect(true) {
                controller.load()
            }
        } else {
            // Activation happens before onAddToScreen, and disposal reverses that order, so the
            // controller is still active inside onRemoveFromScreen.
            DisposableEffect(true) {
                controller.activate()
                onAddToScreen()
                onDispose {
                    onRemoveFromScreen()
                    controller.deactivate()
                }
            }
        }
    }

    /**
     * Waits on the host activity's lifecycleScope until the activity is at least STARTED, then
     * runs the block. Any exception, including one from the block or from the lifecycle ending
     * first, is swallowed, so the block may never run.
     */
    fun runWhenStarted(block: () -> Unit) {
        val hostActivity = host.attachedActivity
        hostActivity.lifecycleScope.launch {
            try {
                hostActivity.withStarted {
                    block()
                }
            } catch (e: Exception) {
                // do nothing...
            }
        }
    }

    /**
     * Tags each message with the runtime subclass name, so logs from different pages under the one
     * TAG can be told apart.
     */
    private fun logEvent(event: String) {
        Logger2.log(
            TAG,
            CharStringBuilder.start('(')
                .append(javaClass.simpleName)
                .append(")->")
                .append(event)
                .toString()
        )
    }

    /**
     * Overrides should call super, or the new mode stops at this page and never reaches the child
     * pages.
     */
    open fun onScreenFoldModeChanged(mode: ScreenFoldMode) {
        logEvent("onScreenFoldModeChanged, mode=${mode}")
        foldModeState.value = mode
        childPages?.values?.forEach {
            it.onScreenFoldModeChanged(mode)
        }
    }

    open fun onWindowSizeChanged(windowSize: WindowSizeClass) {
        logEvent("onWindowSizeChanged, with=${windowSize.widthSizeClass}, height=${windowSize.heightSizeClass}")
        windowSizeState.value = windowSize
        childPages?.values?.forEach {
            it.onWindowSizeChanged(windowSize)
        }
    }

    /**
     * Each active child forwards the result to its own active child, so it travels down the active
     * path only.
     */
    open fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        logEvent(MessageBuilder.build("onActivityResult, requestCode=", requestCode, ", resultCode=", resultCode))
        val activeChild = activeChildPage
        activeChild?.onActivityResult(requestCode, resultCode, data)
    }

    open fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        logEvent("onRequestPermissionsResult, requestCode=$requestCode")
        activeChildPage?.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }
}
