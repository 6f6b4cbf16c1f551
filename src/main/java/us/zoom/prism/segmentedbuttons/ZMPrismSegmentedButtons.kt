package us.zoom.prism.segmentedbuttons

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.Px
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import java.lang.ref.WeakReference
import us.zoom.prism.R
import us.zoom.proguard.ColorResolverFactory
import us.zoom.proguard.DensityConverter
import us.zoom.proguard.LayoutDirectionHelper
import us.zoom.proguard.ZMPrismSegmentButton

/**
 * ZMPrismSegmentedButtons is a view that groups multiple [ZMPrismSegmentButton] into a single
 * horizontal segmented control.
 *
 * This widget supports both:
 * - single-selection mode (tab-like behavior)
 * - multi-selection mode (checkbox-like behavior)
 *
 * Segments can be provided programmatically through [Segment] objects or declaratively through
 * XML children. XML children must be [ZMPrismSegmentNode] instances, which are converted into
 * [Segment] items.
 *
 * Styling is resolved from XML attributes and then applied consistently to every segment item.
 */
class ZMPrismSegmentedButtons @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.ZMPrismSegmentedButtonsStyle, defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val segmentContainer: SegmentContainer

    /**
     * The segment data model used by [ZMPrismSegmentedButtons].
     *
     * [Segment] stores logical state (`segmentId`, `tag`, `text`, `isChecked`) and holds an
     * optional weak reference to its currently attached [ZMPrismSegmentButton] view.
     */
    open class Segment {
        /** Optional identifier used by XML/declarative configuration and lookups. */
        var segmentId: Int = View.NO_ID

        /** Optional consumer payload that can be used by the screen or adapter. */
        var tag: Any? = null

        /**
         * Selection state of the segment.
         *
         * When a backing view exists, updates are mirrored to [ZMPrismSegmentButton.setChecked].
         */
        var isChecked: Boolean = false
            set(value) {
                // The field is stored before the view is updated, so the model stays authoritative
                // even when the view has already been collected.
                field = value
                weakView?.get()?.isChecked = value
            }
        /** Display label rendered by the backing [ZMPrismSegmentButton]. */
        var text: CharSequence? = null
            set(value) {
                field = value
                weakView?.get()?.text = value
            }

        /**
         * Weak reference to the currently attached [ZMPrismSegmentButton], if any.
         */
        var weakView: WeakReference<ZMPrismSegmentButton>? = null

        /**
         * Reset transient model state when a segment is detached from its view.
         *
         * This clears identifier/tag/selection/text and removes the weak view reference.
         */
        fun reset() {
            segmentId = View.NO_ID
            tag = null
            // These go through the setters, so while weakView is still set the old button is also
            // unchecked and its text cleared. Clearing weakView last is what makes that possible.
            isChecked = false
            text = null
            weakView = null
        }

        /**
         * Bind this model segment to a concrete [ZMPrismSegmentButton].
         *
         * The button's own text is re-applied and the model's checked value is written to it,
         * then the button is stored as a weak reference for future synchronization.
         *
         * @param view The live view backing this segment.
         */
        fun bindView(view: ZMPrismSegmentButton) {
            // Assigning the button's own text back to it re-applies the label on the fresh button;
            // the model's text is pushed later by updateSegmentView.
            view.text = view.text // Re-apply the button's current text
            view.isChecked = isChecked
            weakView = WeakReference(view)
        }
    }

    /**
     * Container for the segments.
     */
    inner class SegmentContainer(context: Context) : LinearLayout(context) {
        private val segmentBorder = SegmentBorderDrawable()
        init {
            orientation = HORIZONTAL
            gravity = Gravity.CENTER
            isFocusable = true

        }

        override fun onAttachedToWindow() {
            super.onAttachedToWindow()
            // The border is drawn in the container's overlay, so it paints above the segment
            // buttons rather than behind them. It is added on attach and removed on detach so the
            // overlay never holds it twice.
            overlay.add(segmentBorder)
        }

        override fun onDetachedFromWindow() {
            super.onDetachedFromWindow()
            overlay.remove(segmentBorder)
        }

        override fun onInitializeAccessibilityNodeInfo(info: AccessibilityNodeInfo) {
            super.onInitializeAccessibilityNodeInfo(info)
            val wrapped = AccessibilityNodeInfoCompat.wrap(info)
            // The group is reported as a single row with one column per segment, and the selection
            // mode follows isMultiSelection, so accessibility services announce position and the
            // selection behaviour.
            wrapped.setCollectionInfo(
                AccessibilityNodeInfoCompat.CollectionInfoCompat.obtain(
                    1, // row count
                    segments.size, // number of columns
                    false, // hierarchical
                    if (isMultiSelection) AccessibilityNodeInfo.CollectionInfo.SELECTION_MODE_MULTIPLE
                    else AccessibilityNodeInfo.CollectionInfo.SELECTION_MODE_SINGLE
                )
            )
        }

        override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
            super.onSizeChanged(w, h, oldw, oldh)
            // The drawable's bounds only track the container's size here, so they are zero until
            // the first size change.
            segmentBorder.updateBounds()
        }

        override fun generateDefaultLayoutParams(): LinearLayout.LayoutParams {
            return LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
                weight = 1f
            }
        }
    }

    /**
     * The border drawable for the segmented container.
     */
    inner class SegmentBorderDrawable : Drawable() {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeWidth = resources.getDimension(R.dimen.stroke_xxs)
        }

        fun updateBounds() {
            setBounds(0, 0, segmentContainer.width, segmentContainer.height)
        }

        override fun draw(canvas: Canvas) {
            if (segmentContainer.childCount == 0) return
            strokeColor?.let {
                // The colour follows this drawable's own state set, and falls back to the list's
                // default when no state matches.
                paint.color = it.getColorForState(drawableState, it.defaultColor)
            }
            val segmentWidth = segmentContainer.getChildAt(0)?.width?.toFloat() ?: 0f
            // Nothing is drawn until the first child and the container have been measured to a
            // non-zero size, so the border never appears at zero size before the first layout.
            if (segmentWidth <= 0f || bounds.height() <= 0) return
            // A radius of half the height makes the outline a pill shape whatever the container's
            // height.
            val radius = bounds.height() / 2f
            // The stroke is centred on its path, so the rectangle is inset by half the stroke
            // width to keep the whole line inside the bounds. A 2px stroke is inset by 1px on
            // every side.
            val strokeOffset = paint.strokeWidth / 2f
            canvas.drawRoundRect(
                strokeOffset,
                strokeOffset,
                bounds.width() - strokeOffset,
                bounds.height() - strokeOffset,
                radius, radius, paint
            )
            for (i in 1 until segmentContainer.childCount) {
                // Dividers sit at multiples of the first child's width, which assumes equal-width
                // segments from the weight-1, zero-width layout params. With a first segment 100px
                // wide and three children, lines fall at x = 100 and x = 200.
                val dividerX = segmentWidth * i
                canvas.drawLine(dividerX, 0f, dividerX, bounds.height().toFloat(), paint)
            }
        }

        override fun setAlpha(alpha: Int) {
            paint.alpha = alpha
        }

        override fun setColorFilter(colorFilter: ColorFilter?) {
            paint.colorFilter = colorFilter
        }

        override fun getAlpha(): Int {
            return paint.alpha
        }

        override fun getColorFilter(): ColorFilter? {
            return paint.colorFilter
        }

        @Deprecated("Deprecated in Java")
        override fun getOpacity(): Int {
            return PixelFormat.TRANSLUCENT
        }

    }

    /**
     * Whether more than one segment can be checked at a time.
     * Changing the mode unchecks every segment.
     */
    var isMultiSelection = false
        set(value) {
            // Returning early on an unchanged value keeps repeated assignments from unchecking
            // every segment.
            if (field == value) return
            field = value
            for (segment in segments) {
                // Checks are cleared because a multi-selection state cannot carry over into single
                // mode. selectedIndex is not reset here, so the next single-mode select still
                // deselects through the old index.
                segment.isChecked = false
                segment.weakView?.get()?.setIsMultiSelection(value)
            }
        }
    private val _segments: ArrayList<Segment> = ArrayList()

    /**
     * All segments, in display order.
     */
    val segments: List<Segment> = _segments
    /**
     * -1 means no segment has been selected yet. Only selectSegmentAt, insertions and removals
     * update this index; toggles and direct isChecked writes leave it unchanged.
     */
    private var selectedIndex: Int = -1

    /**
     * The segment selection/deselection callback.
     */
    interface OnSegmentSelectListener {
        /**
         * Called when a segment is selected.
         * @param segment The segment that was selected.
         * @param parent The parent [ZMPrismSegmentedButtons].
         */
        fun onSegmentSelected(segment: Segment, parent: ZMPrismSegmentedButtons) {

        }

        /**
         * Called when a segment is deselected.
         * @param segment The segment that was deselected.
         * @param parent The parent [ZMPrismSegmentedButtons].
         */
        fun onSegmentDeselected(segment: Segment, parent: ZMPrismSegmentedButtons) {

        }
    }

    /**
     * Background color applied to every segment item.
     */
    var itemBackgroundColor: ColorStateList? = null
        set(value) {
            if (field == value) return
            field = value
            for (segment in segments) {
                segment.weakView?.get()?.setBackgroundColor(value)
            }
        }

    /**
     * Text size (in pixels) applied to all segment labels.
     */
    var textSize: Float = 0f
        set(@Px value) {
            field = value
            for (segment in segments) {
                segment.weakView?.get()?.let { LayoutDirectionHelper.applyTextSize(it, value) }
            }
        }

    /**
     * Color state list applied to all segment labels.
     * This stays in sync with `android:textColor` and `setTextColor(...)`.
     */
    var textColor: ColorStateList? = null
        private set

    private var textPaddingStart = 0
    private var textPaddingTop = 0
    private var textPaddingEnd = 0
    private var textPaddingBottom = 0

    private var strokeColor: ColorStateList? = null

    /**
     * Icon drawable resource used for checked segments.
     *
     * Changing this value updates the checked icon of every segment view; 0 clears it.
     */
    @get:DrawableRes
    @setparam:DrawableRes
    var checkedIconRes: Int = 0
        set(value) {
            if (field == value) return
            field = value
            for (segment in segments) {
                segment.weakView?.get()?.let {
                    it.setCheckedIcon(
                        if (value != 0) ColorResolverFactory.create().getDrawable(context, value)
                        else null
                    )
                }
            }

        }

    /**
     * Icon size (in pixels) for the checked icon.
     */
    @get:JvmName("getCheckIconSize")
    var checkedIconSize: Int = 0
        set(value) {
            if (field == value) return
            field = value
            for (segment in segments) {
                segment.weakView?.get()?.iconSize = value
            }

        }

    /**
     * Icon padding (in pixels) between checked icon and text.
     */
    var checkedIconPadding: Int = 0
        set(value) {
            if (field == value) return
            field = value
            for (segment in segments) {
                segment.weakView?.get()?.iconPadding = value
            }
        }

    /**
     * Tint for the checked icon.
     * This is applied to all segments that are backed by a view.
     */
    var checkedIconTintList: ColorStateList? = null
        set(value) {
            if (field == value) return
            field = value
            for (segment in segments) {
                segment.weakView?.get()?.iconTint = value
            }
        }

    /**
     * Tint mode used when rendering the checked icon.
     */
    var checkedIconTintMode: PorterDuff.Mode? = null
        set(value) {
            if (field == value) return
            field = value
            for (segment in segments) {
                segment.weakView?.get()?.iconTintMode = value
            }
        }

    /**
     * This runs after the property initialisers, so segments is already an empty list when the
     * setters below iterate over it.
     */
    init {
        segmentContainer = SegmentContainer(context)

        // Attributes set directly in XML win over the theme's default style attribute, then the
        // default style resource; anything missing falls back to the literal defaults.
        val typedArray = context.obtainStyledAttributes(
            attrs, R.styleable.ZMPrismSegmentedButtons, defStyleAttr, defStyleRes
        )
        textSize = typedArray.getDimension(
            R.styleable.ZMPrismSegmentedButtons_android_textSize,
            0f
        )
        textColor = ColorResolverFactory.create().getColorStateList(
            context, typedArray,
            R.styleable.ZMPrismSegmentedButtons_android_textColor
        )
            ?: ColorResolverFactory.create().getDefaultColorStateList(
                context,
                R.color.zm_prism_segment_item_text_color
            )
        textPaddingStart = typedArray.getDimensionPixelSize(
            R.styleable.ZMPrismSegmentedButtons_prismTextPaddingStart, 0
        )
        textPaddingTop = typedArray.getDimensionPixelSize(
            R.styleable.ZMPrismSegmentedButtons_prismTextPaddingTop, 0
        )
        textPaddingEnd = typedArray.getDimensionPixelSize(
            R.styleable.ZMPrismSegmentedButtons_prismTextPaddingEnd, 0
        )
        textPaddingBottom = typedArray.getDimensionPixelSize(
            R.styleable.ZMPrismSegmentedButtons_prismTextPaddingBottom, 0
        )
        strokeColor = ColorResolverFactory.create().getColorStateList(
            context, typedArray,
            R.styleable.ZMPrismSegmentedButtons_prismStrokeColor
        )
            ?: ColorResolverFactory.create().getDefaultColorStateList(
                context,
                R.color.border_border_subtle_neutral
            )
        checkedIconRes = typedArray.getResourceId(
            R.styleable.ZMPrismSegmentedButtons_prismCheckedIconRes, 0
        )
        checkedIconSize = typedArray.getDimensionPixelSize(
            R.styleable.ZMPrismSegmentedButtons_prismCheckedIconSize, 0
        )
        checkedIconPadding = typedArray.getDimensionPixelSize(
            R.styleable.ZMPrismSegmentedButtons_prismCheckedIconPadding, 0
        )
        checkedIconTintList = typedArray.getColorStateList(
            R.styleable.ZMPrismSegmentedButtons_prismCheckedIconTint
        )

        // Parse the tint mode attribute, falling back to SRC_IN.
        if (typedArray.hasValue(R.styleable.ZMPrismSegmentedButtons_prismCheckedIconTintMode)) {
            checkedIconTintMode = DensityConverter.toPorterDuffMode(
                typedArray.getInt(
                    R.styleable.ZMPrismSegmentedButtons_prismCheckedIconTintMode,
                    -1
                ),
                PorterDuff.Mode.SRC_IN
            )
        }
        itemBackgroundColor = typedArray.getColorStateList(
            R.styleable.ZMPrismSegmentedButtons_prismItemBackgroundColor
        )
        isMultiSelection = typedArray.getBoolean(
            R.styleable.ZMPrismSegmentedButtons_prismMultiSelection,
            false
        )

        // The TypedArray must be recycled once every attribute has been read, and nothing may read
        // from it after this point.
        typedArray.recycle()

        // Attach the container through super, since the overridden addView only accepts segment nodes.
        super.addView(segmentContainer, 0, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))

        // Apply the resolved styling to any existing segment views.
        refreshAllSegments()
    }

    /**
     * All addView overloads route here, so XML inflation and programmatic calls go through node
     * conversion. Anything other than a ZMPrismSegmentNode is rejected.
     */
    override fun addView(child: View?) {
        addSegmentViewAt(child, -1)
    }

    override fun addView(child: View?, index: Int) {
        addSegmentViewAt(child, index)
    }

    override fun addView(child: View?, width: Int, height: Int) {
        // Width and height are ignored.
        addSegmentViewAt(child, -1)
    }

    override fun addView(child: View?, params: ViewGroup.LayoutParams?) {
        // Layout params are ignored.
        addSegmentViewAt(child, -1)
    }

    override fun addView(child: View?, index: Int, params: ViewGroup.LayoutParams?) {
        addSegmentViewAt(child, index)
    }

    /**
     * @return All currently checked segments.
     */
    fun getCheckedSegments(): List<Segment> {
        return segments.filter { it.isChecked }
    }

    /**
     * Set the background color for segment items.
     * @param color Color int.
     */
    fun setItemBackgroundColor(@ColorInt color: Int) {
        itemBackgroundColor = ColorStateList.valueOf(color)
    }

    /**
     * Set text color for all segments in the control.
     * @param color Color int.
     */
    fun setTextColor(@ColorInt color: Int) {
        setTextColor(ColorStateList.valueOf(color))
    }

    /**
     * Set text color for all segments in the control.
     * @param colorStateList Color state list.
     */
    fun setTextColor(colorStateList: ColorStateList) {
        if (textColor == colorStateList) return
        textColor = colorStateList
        for (segment in segments) {
            segment.weakView?.get()?.setTextColor(colorStateList)
        }
    }

    /**
     * Set the callback invoked when a segment is selected or deselected.
     */
    fun setOnSegmentSelectListener(listener: OnSegmentSelectListener?) {
        segmentSelectListener = listener
    }

    /**
     * @return The callback invoked when a segment is selected or deselected.
     */
    fun getOnSegmentSelectListener(): OnSegmentSelectListener? = segmentSelectListener

    /**
     * Accept only [ZMPrismSegmentNode] children and turn them into segments.
     */
    private fun addSegmentViewAt(child: View?, index: Int) {
        // This throws rather than ignoring a bad child, so a wrong child in XML fails at
        // inflation.
        if (child !is ZMPrismSegmentNode) {
            throw IllegalArgumentException("Only ZMPrismSegmentNode can be added to ZMPrismSegmentedButtons.")
        }
        addSegmentNodeAt(child, index)
    }

    /**
     * Convert and add a declarative segment data object to this layout.
     */
    private fun addSegmentNodeAt(node: ZMPrismSegmentNode, position: Int) {
        addSegmentAt(segmentFromNode(node), position)
    }

    /**
     * Clear all the segments in the control.
     */
    fun clearSegments() {
        // Segments are dropped without reset, so they keep weakView and checked state, and
        // selectedIndex is not cleared.
        _segments.clear()
        segmentContainer.removeAllViews()
    }

    /**
     * Add a list of segments to the end of this control.
     * @param segmentList The segments to add.
     */
    fun addSegments(segmentList: List<Segment>) {
        for (segment in segmentList) {
            // Corners are recomputed once after the whole batch instead of once per segment.
            insertSegment(segment, -1, false)
        }
        updateSegmentCorners()
    }

    /**
     * Add one segment to the end of this control.
     */
    fun addSegment(segment: Segment) {
        addSegmentAt(segment, -1)
    }

    /**
     * Add one segment at a specific position.
     * @param position -1 means append at the end.
     */
    fun addSegmentAt(segment: Segment, position: Int) {
        insertSegment(segment, position, true)
    }

    private fun insertSegment(segment: Segment, position: Int, updateCorners: Boolean) {
        // Any position other than -1 is passed through unchecked. A value below -1 or above the
        // size makes the list insert throw.
        val targetPosition = if (position == -1) segments.size else position
        // A segment that already has a live view reuses it; otherwise a new button is created and
        // bound before the segment is inserted.
        val segmentView = segment.weakView?.get() ?: createSegmentButton().also {
            // Keep data and view linked so state changes remain centralized in the model.
            segment.bindView(it)
        }
        // The model list and the container children are inserted at the same index, so the two
        // stay in the same order.
        _segments.add(targetPosition, segment)
        // A segment that arrives checked in single mode, such as one declared checked in XML,
        // becomes the selected one, so the next selection unchecks it. One inserted at or before
        // the selected segment shifts selectedIndex forward, so it keeps pointing at that segment.
        if (segment.isChecked && !isMultiSelection) {
            selectedIndex = targetPosition
        } else if (targetPosition <= selectedIndex) {
            selectedIndex++
        }
        val lp = LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT)
        lp.weight = 1f
        segmentContainer.addView(segmentView, targetPosition, lp)
        // The listener captures the Segment rather than an index, so clicks resolve the current
        // position even after insertions or removals.
        segmentView.setOnClickListener {
            clickSegment(segment)
        }
        updateSegmentView(segment)
        if (updateCorners) {
            updateSegmentCorners()
        }
    }

    private fun segmentFromNode(node: ZMPrismSegmentNode): Segment {
        val segment = Segment()
        segment.segmentId = node.segmentId
        segment.tag = node.tag
        segment.text = node.text
        segment.isChecked = node.checked
        // Create and bind the backing button right away.
        val segmentView = createSegmentButton()
        segment.bindView(segmentView)
        return segment
    }

    private fun createSegmentButton(): ZMPrismSegmentButton {
        val segmentView = ZMPrismSegmentButton(context)
        segmentView.setIsMultiSelection(isMultiSelection)
        return segmentView
    }

    /**
     * Remove a specific segment object.
     */
    fun removeSegment(segment: Segment) {
        // A segment that is not present gives -1, which removeSegmentAt ignores.
        val position = segments.indexOf(segment)
        removeSegmentAt(position)
    }

    /**
     * Remove a segment by index and unbind its weak view.
     */
    fun removeSegmentAt(position: Int) {
        if (position < 0 || position > segments.size - 1) return
        // Only removing the first or the last segment changes which segments sit at the ends, so
        // only then are the corner radii recomputed. This is evaluated before the removal, so
        // lastIndex is still the old one.
        val updateCorners = position == 0 || position == segments.lastIndex
        val segment = _segments.removeAt(position)
        segment.weakView?.get()?.let {
            segmentContainer.removeView(it)
        }
        // reset runs after the view has been removed; it unchecks and clears that detached button
        // as well. selectedIndex is cleared for the removed segment and shifted back for one
        // before it, so it keeps pointing at the same segment.
        segment.reset()
        if (selectedIndex == position) {
            selectedIndex = -1
        } else if (position < selectedIndex) {
            selectedIndex--
        }
        if (updateCorners) {
            updateSegmentCorners()
        }
    }

    /**
     * Remove every segment whose [ZMPrismSegmentedButtons.Segment.segmentId] matches [id].
     */
    fun removeSegmentsById(id: Int) {
        // Iterating backwards keeps the remaining indices valid while removeSegmentAt shrinks the
        // list.
        for (i in segments.lastIndex downTo 0) {
            if (id == segments[i].segmentId) {
                removeSegmentAt(i)
            }
        }
    }

    /**
     * Handle a user click for both single and multi-selection runtime behavior.
     */
    fun clickSegment(item: Segment) {
        val clickedPosition = segments.indexOf(item)
        clickSegmentAt(clickedPosition)
    }

    /**
     * Click segment at [position] using the current multi-selection mode.
     */
    fun clickSegmentAt(position: Int) {
        if (isMultiSelection) {
            toggleSegmentAt(position)
        } else {
            selectSegmentAt(position)
        }
    }

    /**
     * Select a segment by logical [segmentId].
     */
    fun selectSegmentById(id: Int) {
        // An unknown id gives -1, which both selection paths ignore. In multi mode this toggles
        // the segment instead of selecting it.
        val position = segments.indexOfFirst { it.segmentId == id }
        clickSegmentAt(position)
    }

    private var segmentSelectListener: OnSegmentSelectListener? = null

    /**
     * Enforce single-selection behavior while always keeping one segment checked.
     */
    private fun selectSegmentAt(position: Int) {
        if (position < 0 || position > segments.size - 1) return
        // The old segment is looked up by index, so it is null when selectedIndex is -1 or now out
        // of range.
        val oldSegment = segments.getOrNull(selectedIndex)
        // Re-selecting the current index fires no deselect, but onSegmentSelected is still called
        // again below.
        if (selectedIndex == position) {
            // Keep current selected segment as is
        } else {
            oldSegment?.isChecked = false
            oldSegment?.let {
                segmentSelectListener?.onSegmentDeselected(it, this)
            }
        }
        selectedIndex = position
        val segment = segments[position]
        segment.isChecked = true
        segmentSelectListener?.onSegmentSelected(segment, this)
    }

    /**
     * Toggle checked state for a segment in multi-selection mode.
     */
    private fun toggleSegmentAt(position: Int) {
        if (position < 0 || position > segments.size - 1) return
        val segment = segments[position]
        // The new state is written before the callback, so the listener sees the updated
        // isChecked.
        segment.isChecked = !(segment.isChecked)
        if (segment.isChecked) {
            segmentSelectListener?.onSegmentSelected(segment, this)
        } else {
            segmentSelectListener?.onSegmentDeselected(segment, this)
        }
    }

    /**
     * Apply horizontal/vertical padding to all current segments.
     * @param start Start/left padding in pixels.
     * @param top Top padding in pixels.
     * @param end End/right padding in pixels.
     * @param bottom Bottom padding in pixels.
     */
    fun setSegmentPadding(start: Int, top: Int, end: Int, bottom: Int) {
        this.textPaddingStart = start
        this.textPaddingTop = top
        this.textPaddingEnd = end
        this.textPaddingBottom = bottom
        // Padding changes must propagate immediately to every live segment view.
        for (segment in segments) {
            segment.weakView?.get()?.setPaddingRelative(
                start,
                top,
                end,
                bottom
            )
        }
    }

    private fun updateSegmentView(segment: Segment) {
        val segmentView = segment.weakView?.get() ?: return
        segmentView.text = segment.text
        segmentView.isChecked = segment.isChecked
        // The control's textSize is applied when one is set; at 0 the button keeps its own size.
        LayoutDirectionHelper.applyTextSize(segmentView, if (textSize > 0f) textSize else segmentView.textSize)
        textColor?.let(segmentView::setTextColor)
        segmentView.setPaddingRelative(textPaddingStart, textPaddingTop, textPaddingEnd, textPaddingBottom)
        // With checkedIconRes at 0 the segment gets no checked icon.
        segmentView.setCheckedIcon(
            if (checkedIconRes != 0) AppCompatResources.getDrawable(
                segmentView.context,
                checkedIconRes
            ) else null
        )
        segmentView.iconSize = checkedIconSize
        segmentView.iconPadding = checkedIconPadding
        segmentView.iconTint = checkedIconTintList
        segmentView.iconTintMode = checkedIconTintMode
        segmentView.setBackgroundColor(itemBackgroundColor)
    }

    /**
     * Apply the current styling to all backing segment views.
     */
    private fun refreshAllSegments() {
        for (segment in segments) {
            updateSegmentView(segment)
        }
    }

    /**
     * Update rounded corner radii based on list size
     */
    private fun updateSegmentCorners() {
        // -1 appears to mean a fully rounded corner and 0 a square one. The four arguments are
        // ordered so that index 0 rounds one side and the last index the other.
        if (segments.size == 1) {
            // Single segment - all corners rounded
            segments[0].weakView?.get()?.setCornerRadii(-1f, -1f, -1f, -1f)
        } else {
            // Segments without a live view are skipped, and with an empty list nothing happens.
            segments.forEachIndexed { index, prismSegmentButton ->
                val segmentView = prismSegmentButton.weakView?.get() ?: return@forEachIndexed
                when (index) {
                    0 -> {
                        segmentView.setCornerRadii(-1f, 0f, -1f, 0f)
                    }

                    segments.lastIndex -> {
                        segmentView.setCornerRadii(0f, -1f, 0f, -1f)
                    }

                    else -> {
                        segmentView.setCornerRadii(0f, 0f, 0f, 0f)
                    }
                }
            }
        }
    }

}
