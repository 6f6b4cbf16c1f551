/*
 * A LinearLayout that serves as a standard bottom sheet's content, wired to a Material
 * BottomSheetBehavior that is handed in after construction. Once setBottomSheetBehavior attaches
 * the shared callback, each state change sets whether the back callback is enabled and sends an
 * accessibility announcement. When expandedStyle is 1, it also swaps the drag handle for the
 * toolbar with an animation on expand, and restores the rounded top corners on any other state.
 * The background's corner shape is captured once, on a global layout pass, and both the animation
 * and the restore read it.
 */
package us.zoom.prism.bottomsheet

import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.RectF
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import android.widget.LinearLayout
import androidx.activity.BackEventCompat
import androidx.activity.OnBackPressedCallback
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import kotlin.jvm.JvmOverloads
import us.zoom.prism.dialog.ZMPrismFullScreenDialogToolbar
import us.zoom.proguard.ZMPrismBottomSheetStateAnnouncement
import us.zoom.proguard.ZMPrismDefaultBottomSheetStateAnnouncement
import us.zoom.proguard.ZMPrismStandardBottomSheetBinding

class ZMPrismStandardBottomSheet @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {
    /**
     * Read on every state change by announceStateChange, so replacing it takes effect at the next
     * change.
     */
    var stateAnnouncement: ZMPrismBottomSheetStateAnnouncement = ZMPrismDefaultBottomSheetStateAnnouncement(context)
    /**
     * Set once by captureShapeAppearance and never cleared. It holds the rounded shape seen before
     * any animation flattens the background's top corners.
     */
    private var shapeAppearance: ShapeAppearanceModel? = null
    private val bottomSheetCallback: BottomSheetBehavior.BottomSheetCallback
    /**
     * Null until setBottomSheetBehavior is called. Until then the back callback and collapse do
     * nothing.
     */
    private var bottomSheetBehavior: BottomSheetBehavior<*>? = null
    private val accessibilityManager: AccessibilityManager?
    val dragHandleView: ZMPrismBottomSheetDragHandleView
    val toolbar: ZMPrismFullScreenDialogToolbar
    /**
     * Starts disabled. updateBackCallbackEnabled turns it on only in expanded or half-expanded
     * states, and each phase of a predictive back gesture is forwarded to the behavior.
     */
    val backPressedCallback: OnBackPressedCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackCancelled() {
            bottomSheetBehavior?.cancelBackProgress()
        }

        override fun handleOnBackPressed() {
            bottomSheetBehavior?.handleBackInvoked()
        }

        override fun handleOnBackProgressed(backEvent: BackEventCompat) {
            bottomSheetBehavior?.updateBackProgress(backEvent)
        }

        override fun handleOnBackStarted(backEvent: BackEventCompat) {
            bottomSheetBehavior?.startBackProgress(backEvent)
        }
    }

    /**
     * Only the value 1 turns on the toolbar swap. Any other value leaves the handle and toolbar
     * untouched on state changes.
     */
    var expandedStyle: Int = 0

    var showDragHandleView: Boolean = true
        set(value) {
            field = value
            // INVISIBLE rather than GONE keeps the handle's space in the layout.
            dragHandleView.visibility = if (value) View.VISIBLE else View.INVISIBLE
        }

    init {
        orientation = VERTICAL

        // Inflating with this as parent adds the layout's views directly to the sheet.
        val binding = ZMPrismStandardBottomSheetBinding.inflate(LayoutInflater.from(context), this)

        toolbar = binding.toolBar
        toolbar.btnConfirm.visibility = View.GONE

        dragHandleView = binding.dragHandleView
        dragHandleView.visibility = if (showDragHandleView) View.VISIBLE else View.INVISIBLE

        bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                updateBackCallbackEnabled(newState)
                announceStateChange(newState)
                if (expandedStyle != 1) {
                    return
                }

                if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    // Dragging stays off while expanded in this style, and collapse() turns it
                    // back on.
                    bottomSheetBehavior?.setDraggable(false)
                    animateToolbarSwap()
                } else {
                    (background as? MaterialShapeDrawable)?.let { background ->
                        shapeAppearance?.let { background.setShapeAppearanceModel(it) }
                    }
                    // Any state other than expanded undoes the swap: the captured corners go back
                    // on the background, the handle returns and the toolbar is hidden.
                    dragHandleView.visibility = if (showDragHandleView) View.VISIBLE else View.INVISIBLE
                    toolbar.visibility = View.GONE
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {

            }
        }

        // Runs on every layout pass, but captureShapeAppearance returns early once a shape has
        // been stored.
        this.viewTreeObserver.addOnGlobalLayoutListener {
            captureShapeAppearance(this@ZMPrismStandardBottomSheet)
        }

        // The cast allows null, and announceStateChange returns early in that case.
        accessibilityManager = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager?
        setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO)
    }

    // Consume all touches so they do not fall through the sheet to the views below it
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        super.onTouchEvent(event)
        // Returning true claims every touch, even when the superclass would not handle it.
        return true
    }

    /**
     * Keeps the behavior for back handling and collapse. The callback is added to the behavior on
     * every call.
     */
    fun <T : View> setBottomSheetBehavior(bottomSheetBehavior: BottomSheetBehavior<T>) {
        this.bottomSheetBehavior = bottomSheetBehavior
        bottomSheetBehavior.addBottomSheetCallback(bottomSheetCallback)
    }

    private fun captureShapeAppearance(bottomSheet: ZMPrismStandardBottomSheet) {
        if (bottomSheet.shapeAppearance != null) {
            return
        }

        (bottomSheet.background as? MaterialShapeDrawable)?.let { drawable ->
            bottomSheet.shapeAppearance = drawable.shapeAppearanceModel
        }
    }

    /**
     * Re-enables dragging, which the expanded-style handling turned off, before asking the
     * behavior to collapse.
     */
    fun collapse() {
        bottomSheetBehavior?.let { bottomSheetBehavior ->
            bottomSheetBehavior.setDraggable(true)
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        }
    }

    private fun animateToolbarSwap() {
        // Captured before the animation starts. heightDiff is filled in later, in
        // onAnimationStart, once the toolbar has been measured.
        val dragHandleHeight = dragHandleView.measuredHeight
        var heightDiff = 0

        val animator = ValueAnimator()
        val bg = (background as? MaterialShapeDrawable)
        val model = this@ZMPrismStandardBottomSheet.shapeAppearance
        var originalTopLeftCornerSize = 0f
        var originalTopRightCornerSize = 0f
        if (model != null && bg != null) {
            // Resolving the corner sizes against the current bounds turns relative sizes into
            // pixels that can be scaled linearly.
            originalTopLeftCornerSize = model.topLeftCornerSize.getCornerSize(RectF(bg.bounds))
            originalTopRightCornerSize = model.topRightCornerSize.getCornerSize(RectF(bg.bounds))
        }
        animator.apply {
            duration = 200
            // All changes within the animator listener must be in coefficient form, i.e. 0f - 1f - from
            // no changes to fully transformed
            setFloatValues(0f, 1f)
            addUpdateListener { animation ->
                if (bg != null && model != null) {
                    // The corners shrink to nothing as the fraction rises; for example, a 24px
                    // corner is 12px at fraction 0.5 and 0 at the end, giving a flat top edge.
                    val animationCornerSize = originalTopLeftCornerSize * (1f - animation.animatedFraction)
                    val animationCornerSizeRight = originalTopRightCornerSize * (1f - animation.animatedFraction)
                    bg.setShapeAppearanceModel(
                        model.toBuilder()
                            .setTopLeftCornerSize(animationCornerSize)
                            .setTopRightCornerSize(animationCornerSizeRight)
                            .build()
                    )
                }

                // The handle's box grows toward the toolbar's height; for example, with a 48px
                // handle and a 56px toolbar, heightDiff is 8 and the height is 52 at fraction 0.5.
                dragHandleView.layoutParams.let { layoutParams ->
                    layoutParams.height = (dragHandleHeight + heightDiff * animation.animatedFraction).toInt()
                    dragHandleView.layoutParams = layoutParams
                }
                // The handle is hidden from the first frame, so only its growing empty space is
                // seen.
                dragHandleView.visibility = View.INVISIBLE
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    // A measure spec of 0 is UNSPECIFIED, so the toolbar reports the height it
                    // wants even while it is GONE.
                    toolbar.measure(0, 0)
                    heightDiff = toolbar.measuredHeight - dragHandleHeight
                }

                override fun onAnimationEnd(animation: Animator) {
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    // At the end the toolbar takes the slot and the handle's height is reset, so a
                    // later restore shows the handle at its original size.
                    dragHandleView.visibility = View.GONE
                    toolbar.visibility = View.VISIBLE

                    dragHandleView.layoutParams.let { layoutParams ->
                        layoutParams.height = dragHandleHeight
                        dragHandleView.layoutParams = layoutParams
                    }
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
            start()
        }
    }

    private fun announceStateChange(newState: Int) {
        // Nothing is sent when there is no manager or accessibility is off.
        val accessibilityManager = accessibilityManager ?: return

        if (!accessibilityManager.isEnabled) {
            return
        }
        val announceEvent = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_ANNOUNCEMENT)

        // States other than the four listed, such as dragging or settling, return without sending
        // the event.
        when (newState) {
            BottomSheetBehavior.STATE_EXPANDED -> announceEvent.text.add(stateAnnouncement.expandedText())

            BottomSheetBehavior.STATE_COLLAPSED -> announceEvent.text.add(stateAnnouncement.collapsedText())

            BottomSheetBehavior.STATE_HIDDEN -> announceEvent.text.add(stateAnnouncement.hiddenText())

            BottomSheetBehavior.STATE_HALF_EXPANDED -> announceEvent.text.add(stateAnnouncement.halfExpandedText())

            else -> return
        }

        accessibilityManager.sendAccessibilityEvent(announceEvent)
    }

    private fun updateBackCallbackEnabled(newState: Int) {
        // Dragging and settling states match no branch, so the callback keeps its last setting
        // during motion.
        when (newState) {
            BottomSheetBehavior.STATE_EXPANDED, BottomSheetBehavior.STATE_HALF_EXPANDED -> backPressedCallback.isEnabled =
                true

            BottomSheetBehavior.STATE_COLLAPSED, BottomSheetBehavior.STATE_HIDDEN -> backPressedCallback.isEnabled =
                false
        }
    }
}
