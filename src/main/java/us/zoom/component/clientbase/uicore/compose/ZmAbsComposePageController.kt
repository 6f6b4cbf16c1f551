/*
 * Holds the lifecycle state machine for a page controller. Each public call fills in any missing
 * earlier steps, runs the matching on* hook for each transition, and ignores calls that are not
 * valid in the current state. The usual order is Prepared, Loaded, Activated, Deactivated,
 * Unloaded, Cleared, and from Cleared the controller can be prepared again. A clear requested
 * while Activated is deferred until the next deactivation.
 */
package us.zoom.component.clientbase.uicore.compose

import android.content.Context

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelChildren

import us.zoom.proguard.CharStringBuilder
import us.zoom.proguard.Logger2

abstract class ZmAbsComposePageController {

    companion object {
        private const val TAG = "ZmAbsComposePageController"
    }

    /**
     * Set by clear() while Activated and consumed only by deactivatePage.
     */
    private var clearPending = false
    /**
     * Its running work is cancelled on every deactivation; the scope itself stays usable, so work
     * launched here after a later activation runs.
     */
    val activationScope: CoroutineScope = MainScope()

    /**
     * Cancelled outright by clearPage. After that, any work launched here is cancelled at once,
     * even if the controller is later prepared again.
     */
    val clearScope: CoroutineScope = MainScope()

    private var state: State = State.Unprepared

    abstract val context: Context

    /**
     * Example from Unprepared: onPrepare moves it to Prepared, onLoad moves it to Loaded, then
     * onActivate moves it to Activated. From Unloaded, only onLoad and onActivate run, so every
     * reactivation reloads.
     */
    private fun activatePage() {
        ensurePrepared()
        ensureLoaded()
        val currentState = state
        when (currentState) {
            State.Loaded -> {
                onActivate()
                state = State.Activated
            }
            else ->
                return
        }
    }

    /**
     * Only Loaded or Deactivated can reach Unloaded and then Cleared. From Activated, Prepared or
     * Unprepared, nothing changes, which is why clear() defers while Activated.
     */
    private fun clearPage() {
        unloadPage()
        val currentState = state
        when (currentState) {
            State.Unloaded -> {
                onClear()
                clearScope.coroutineContext.cancel()
                state = State.Cleared
            }
            else ->
                return
        }
    }

    private fun deactivatePage() {
        val currentState = state
        when (currentState) {
            // A preload page reaches this point from Loaded, so onDeactivate runs even though
            // onActivate never did.
            State.Loaded,
            State.Activated -> {
                onDeactivate()
                activationScope.coroutineContext.cancelChildren()
                state = State.Deactivated
                unloadPage()
                // The deferred clear runs only after the unload, because clearPage needs the
                // Unloaded state.
                if (clearPending) {
                    clearPage()
                    clearPending = false
                }
            }
            State.Prepared,
            State.Cleared,
            State.Deactivated,
            State.Unloaded,
            State.Unprepared -> {
                return
            }
        }
    }

    /**
     * Reloads after Unloaded. From Loaded or Activated, it does nothing.
     */
    private fun ensureLoaded() {
        ensurePrepared()
        val currentState = state
        when (currentState) {
            State.Prepared,
            State.Unloaded -> {
                onLoad()
                state = State.Loaded
            }
            else ->
                return
        }
    }

    private fun ensurePrepared() {
        val currentState = state
        when (currentState) {
            State.Unprepared,
            State.Cleared -> {
                onPrepare()
                state = State.Prepared
            }
            else ->
                return
        }
    }

    private fun unloadPage() {
        val currentState = state
        when (currentState) {
            State.Loaded,
            State.Deactivated -> {
                onUnload()
                state = State.Unloaded
            }
            State.Prepared,
            State.Activated,
            State.Cleared,
            State.Unloaded,
            State.Unprepared -> {
                return
            }
        }
    }

    open fun onActivate() {
        logLifecycle("onActivate")
    }
    open fun onClear() {
        logLifecycle("onClear")
    }
    open fun onDeactivate() {
        logLifecycle("onDeactivate")
    }
    open fun onLoad() {
        logLifecycle("onLoad")
    }

    fun activate() {
        activatePage()
    }

    fun load() {
        ensureLoaded()
    }

    fun deactivate() {
        deactivatePage()
    }

    fun clear() {
        // From Prepared, clearPage leaves the state unchanged and onClear is not called.
        if (state == State.Activated) {
            // deactive first
            clearPending = true
        } else {
            clearPage()
        }
    }

    fun prepare() {
        val currentState = state
        when (currentState) {
            State.Unprepared, State.Cleared -> {
                ensurePrepared()
            }
            else -> return
        }
    }

    open fun onPrepare() {
        logLifecycle("onPrepare")
    }
    open fun onUnload() {
        logLifecycle("onUnload")
    }

    private fun logLifecycle(event: String) {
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
     * Declaration order is not used anywhere, and every transition is written out explicitly in
     * the methods above.
     */
    enum class State {
        Unprepared,
        Prepared,
        Loaded,
        Activated,
        Deactivated,
        Unloaded,
        Cleared,
    }
}
