/*
 * A CoordinatorLayout base class that drives one child view as a Material bottom sheet. It creates
 * a ZmMultitaskingBottomSheetBehavior during construction and starts it hidden with an 800 px
 * peek. When inflation finishes, it attaches the behavior to the ViewGroup the subclass returns
 * from getBottomSheetRootViewGroup. State and slide events from the behavior are logged and passed
 * to the subclass's two abstract hooks. open, close, expandBottomSheetToFullScreen and
 * bottomSheetState move the sheet, and release detaches the callback before hiding it.
 */
package us.zoom.meeting.multitasking.controller.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import us.zoom.proguard.Logger2

abstract class AbsMultitaskingBottomSheet @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : CoordinatorLayout(context, attrs, defStyle) {

    companion object {
        private const val TAG = "AbsMultitaskingBottomSheet"
        private const val DEFAULT_PEEK_HEIGHT = 800
    }

    private var behavior: BottomSheetBehavior<ViewGroup> = ZmMultitaskingBottomSheetBehavior<ViewGroup>()

    private var bottomSheetCallback: BottomSheetBehavior.BottomSheetCallback

    init {
        behavior.apply {
            // The true argument animates the peek change if the sheet is already laid out.
            setPeekHeight(DEFAULT_PEEK_HEIGHT, true)
            // Hideable is set before the hidden state is assigned, because the behavior does not
            // accept STATE_HIDDEN on a sheet that cannot hide.
            isHideable = true
            // Int.MAX_VALUE stops the behavior from limiting the sheet's width.
            maxWidth = Int.MAX_VALUE
            state = BottomSheetBehavior.STATE_HIDDEN
        }
        Logger2.d(TAG, "init called")
        // The callback only forwards events to the handle methods, so subclass hooks run only when
        // the behavior reports a change.
        bottomSheetCallback = createBottomSheetCallback()
        behavior.addBottomSheetCallback(bottomSheetCallback)
    }

    private fun createBottomSheetCallback() = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            handleBottomSheetStateChanged(bottomSheet, newState)
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            handleBottomSheetSlide(bottomSheet, slideOffset)
        }
    }

    open fun release() {
        Logger2.d(TAG, "release() called")
        // The callback is removed first, so the hide below never reaches
        // onBottomSheetStateChanged.
        behavior.removeBottomSheetCallback(bottomSheetCallback)
        behavior.state = BottomSheetBehavior.STATE_HIDDEN
    }

    fun close() {
        Logger2.d(TAG, "closeBottomSheet() called")
        behavior.state = BottomSheetBehavior.STATE_HIDDEN
    }

    open fun open() {
        Logger2.d(TAG, "openBottomSheet() called")
        behavior.state = BottomSheetBehavior.STATE_COLLAPSED
    }

    fun isExpanded(): Boolean {
        return behavior.state == BottomSheetBehavior.STATE_EXPANDED
    }

    fun isCollapsed(): Boolean {
        return behavior.state == BottomSheetBehavior.STATE_COLLAPSED
    }

    fun isHidden(): Boolean {
        return behavior.state == BottomSheetBehavior.STATE_HIDDEN
    }

    /**
     * Half-expanded, dragging and settling all return false here, so a sheet caught mid-drag does
     * not count as showing.
     */
    fun isShowing(): Boolean {
        return isCollapsed() || isExpanded()
    }

    var bottomSheetState: Int
        get() = behavior.state
        set(value) {
            // Values other than the four states a caller may set (dragging and settling only the
            // behavior itself enters) are logged and ignored, so the current state stays the same.
            if (isValidState(value)) {
                behavior.state = value
                Logger2.d(TAG, "setBottomSheetState(state: Int) called, state = $value")
            } else {
                Logger2.w(
                    TAG, "setBottomSheetState(state: Int) called with invalid state: $value"
                )
            }
        }

    fun setPeekHeight(peekHeight: Int) {
            Logger2.d(TAG, "setPeekHeight() called")
            behavior.peekHeight = peekHeight
        }

    fun setSkipCollapsed(skipCollapsed: Boolean) {
        Logger2.d(TAG, "setSkipCollapsed() called")
        behavior.skipCollapsed = skipCollapsed
    }

    /**
     * The set is rebuilt on every call. For example, STATE_DRAGGING is not in it, so the setter
     * rejects that value.
     */
    private fun isValidState(@BottomSheetBehavior.State state: Int): Boolean {
        val validStates = setOf(
            BottomSheetBehavior.STATE_COLLAPSED,
            BottomSheetBehavior.STATE_HIDDEN,
            BottomSheetBehavior.STATE_EXPANDED,
            BottomSheetBehavior.STATE_HALF_EXPANDED
        )
        return validStates.contains(state)
    }

    open fun expandBottomSheetToFullScreen() {
        Logger2.d(TAG, "expandBottomSheetToFullScreen() called")
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    /**
     * This calls open(), so a subclass override of open also applies here.
     */
    fun openBottomSheet() {
        open()
    }

    public override fun onFinishInflate() {
        Logger2.d(TAG, "onFinishInflate() called")
        super.onFinishInflate()
        // The behavior can only be attached after super.onFinishInflate, because the root child
        // view must exist first.
        attachBehavior()
    }

    private fun attachBehavior() {
        getBottomSheetRootViewGroup().apply {
            // The root must be a direct child of this CoordinatorLayout. Otherwise its params are
            // not CoordinatorLayout.LayoutParams and this cast throws.
            val params = layoutParams as CoordinatorLayout.LayoutParams
            params.behavior = behavior
            // Setting the params back triggers a new layout, so the behavior is applied to the
            // sheet.
            setLayoutParams(params)
        }
    }

    private fun handleBottomSheetStateChanged(view: View, newState: Int) {
        Logger2.d(
            TAG, "handleBottomSheetStateChanged() called, bottomSheet = $view, newState = $newState"
        )
        onBottomSheetStateChanged(view, newState)
    }

    private fun handleBottomSheetSlide(view: View, slideOffset: Float) {
        Logger2.d(
            TAG, "handleBottomSheetSlide() called, bottomSheet = $view, slideOffset = $slideOffset"
        )
        onBottomSheetSlide(view, slideOffset)
    }

    abstract fun onBottomSheetSlide(bottomSheet: View, slideOffset: Float)

    abstract fun onBottomSheetStateChanged(bottomSheet: View, newState: Int)

    /**
     * Called from onFinishInflate and must return the inflated sheet view on which the behavior is
     * installed.
     */
    abstract fun getBottomSheetRootViewGroup(): ViewGroup
}
