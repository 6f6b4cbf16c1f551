package com.galsalin.pip.ui

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import us.zoom.libtools.helper.ZmGestureDetector
import us.zoom.proguard.GestureHelper
import us.zoom.proguard.Logger2
import us.zoom.proguard.WindowHelper

/**
 * Floating view added straight to the WindowManager that acts as its own LifecycleOwner, since no
 * activity or fragment owns it.
 */
abstract class AbsFloatingWindow @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
): FrameLayout(context, attributeSet, defStyle), LifecycleOwner,
    GestureHelper.GestureEventCallback {

    companion object {
        private const val TAG = "AbsFloatingWindow"

        /**
         * Upper bound in pixels used for both measure specs, so the window can grow to its content
         * instead of being capped by the window size.
         */
        private const val MAX_SIZE = 5000
    }

    private val lifecycleRegistry: LifecycleRegistry by lazy {
        LifecycleRegistry(this)
    }

    private lateinit var windowManager: WindowManager

    private lateinit var windowParams: WindowManager.LayoutParams

    private lateinit var gestureHelper: GestureHelper

    private var gestureDetector: ZmGestureDetector? = null

    private var isShowing = false

    fun showWindow() {
        Logger2.debug(TAG, "showWindow() called, isShowing=$isShowing")
        // Guards against adding the view twice, which the WindowManager would reject.
        if (isShowing) return
        // Requires initialize() to have run first; otherwise the lateinit window manager and
        // params throw.
        windowManager.addView(this, windowParams)
        isShowing = true
    }

    fun hideWindow() {
        Logger2.debug(TAG, "hideWindow() called, isShowing=$isShowing")
        if (!isShowing) return
        // Removes synchronously, so onDetachedFromWindow and the CREATED state happen before
        // isShowing is cleared.
        windowManager.removeViewImmediate(this)
        isShowing = false
    }

    fun isWindowShowing(): Boolean {
        Logger2.debug(TAG, "isWindowShowing() called, isShowing=$isShowing")
        return isShowing
    }

    override val lifecycle: Lifecycle get() = lifecycleRegistry

    /**
     * Callback when current view is attached to window, change lifecycle state to created and start
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Steps through CREATED before STARTED, so observers see each state in order.
        lifecycleRegistry.currentState = Lifecycle.State.CREATED
        lifecycleRegistry.currentState = Lifecycle.State.STARTED
        Logger2.debug(TAG, "onAttachedToWindow() called, lifecycle currentState=${lifecycleRegistry.currentState}")
    }

    /**
     * Callback when current view is detached from window, change lifecycle state back to created
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Steps back to CREATED rather than the final DESTROYED state, so a later attach can move
        // this owner forward to STARTED again.
        lifecycleRegistry.currentState = Lifecycle.State.CREATED
        Logger2.debug(TAG, "onDetachedFromWindow() called, lifecycle currentState=${lifecycleRegistry.currentState}")
    }

    /**
     * Callback when the visibility of the window changed, resume when visible, pause and stop when hidden
     *
     * @param visibility view visibility
     */
    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        when(visibility) {
            VISIBLE -> {
                // ON_RESUME is valid here because onAttachedToWindow has already moved the
                // registry to STARTED.
                lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
                Logger2.debug(TAG, "onWindowVisibilityChanged() called, visibility=$visibility, lifecycle currentState=${lifecycleRegistry.currentState}")
            }
            INVISIBLE, GONE -> {
                lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
                // ON_PAUSE must come before ON_STOP to step down from RESUMED to CREATED one state
                // at a time.
                lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
                Logger2.debug(TAG, "onWindowVisibilityChanged() called, visibility=$visibility, lifecycle currentState=${lifecycleRegistry.currentState}")
            }
        }
    }

    /**
     * Callback when the layout of the current view is changed
     *
     * @param changed if the layout is changed
     * @param left new left position
     * @param top   new top position
     * @param right new right position
     * @param bottom   new bottom position
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        Logger2.debug(TAG, "onLayout() called")
        super.onLayout(changed, left, top, right, bottom)
    }

    /**
     * Callback when getting the size that current view to be measured, already set a width and height
     * are too larger value in measure spec
     *
     * @param widthMeasureSpec width measure spec
     * @param heightMeasureSpec height measure spec
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        Logger2.debug(TAG, "onMeasure() called")
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        // Keeps the parent's mode and swaps only the size; with UNSPECIFIED the size is ignored,
        // and with EXACTLY the view becomes 5000 pixels.
        val widthSpec = MeasureSpec.makeMeasureSpec(MAX_SIZE, widthMode)
        val heightSpec = MeasureSpec.makeMeasureSpec(MAX_SIZE, heightMode)
        super.onMeasure(widthSpec, heightSpec)
    }

    /**
     * Callback when there is a touch event and use gesture detector to consume the touch event firstly
     *
     * @param event MotionEvent
     * @return  true if the event is used, false if the event should be passed to next
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        event?.let {
            // When the detector returns a result, that result is final and the default FrameLayout
            // handling is skipped; a null event or a released detector falls through to the
            // default.
            gestureDetector?.onTouchEvent(it)?.let { res ->
                return res
            }
        }
        return super.onTouchEvent(event)
    }


    // region AbsFloatingWindow
    /**
     * Initialize function of current window
     */
    open fun initialize() {
        Logger2.debug(TAG, "initialize() called")
        // Resets the flag so that a window set up again starts out hidden and showWindow() can add
        // it; a hidden window is CREATED, as after a detach.
        isShowing = false
        lifecycleRegistry.currentState = Lifecycle.State.CREATED
        windowManager = WindowHelper(context).getWindowManager()
        windowParams = WindowHelper(context).getWindowLayoutParams()
        gestureDetector = ZmGestureDetector(context)
        // GestureHelper gets the same params and window manager that showWindow() uses, so drags
        // move the window that was actually added.
        gestureHelper = GestureHelper(
            context = context,
            view = this,
            lp = windowParams,
            wm = windowManager
        ).apply {
            setClickEvent(target = this@AbsFloatingWindow)
        }
        gestureDetector?.setOnGestureListener(gestureHelper)
    }

    /**
     * Release gesture detector and reset showing state
     */
    open fun release() {
        Logger2.debug(TAG, "release() called")
        isShowing = false
        // Clears only the detector and flag, without removing the view; a window still attached
        // should be hidden first.
        gestureDetector = null
    }
    // endregion
}
