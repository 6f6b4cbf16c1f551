/*
 * Horizontally scrolling tab bar that keeps a list of Tab objects in step with a row of
 * TabItemView children inside one inner LinearLayout strip, and draws a sliding underline beneath
 * the selected tab. Children declared in XML must be ZMPrismTabNode placeholders, and every
 * addView overload turns them into tabs rather than adding them. Selection changes update
 * selectedIndex and previousIndex, check and uncheck the tab views, and notify the listener. They
 * also restart a short animator whose fraction moves the underline from the previous tab to the
 * new one.
 */
package us.zoom.prism.tab

import android.animation.ValueAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import androidx.annotation.IntDef
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.core.view.children
import java.lang.ref.WeakReference
import us.zoom.prism.R
import us.zoom.proguard.ColorResolverFactory
import us.zoom.proguard.TabItemView

open class ZMPrismTabLayout @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : HorizontalScrollView(context, attributeSet, defStyleAttr, defStyleRes) {

    /**
     * Sole direct child of the scroll view; it holds one view per tab in the same order as _tabs,
     * so a tab's list index is also its child index in the strip.
     */
    private val tabStrip = TabStrip(context)

    private val _tabs = ArrayList<Tab>()
    /**
     * Read-only view of the same list as _tabs, so it reflects later adds and removals.
     */
    val tabs: List<Tab> = _tabs

    private var indicatorColor: ColorStateList =
        ColorStateList.valueOf(ColorResolverFactory.getInstance().getColor(context, R.color.fill_fill_primary))

    /**
     * Progress of the underline from the previous tab (0) to the selected tab (1); starting at 1
     * makes the first draw sit fully on the selected tab. Each change posts a redraw of the strip,
     * whose overlay holds the indicator.
     */
    private var indicatorSwitchFraction: Float = 1.0f
        set(value) {
            field = value
            tabStrip.postInvalidateOnAnimation()
        }

    /**
     * Created on the first selection change; it runs from 0 to 1 over ANIMATION_DURATION and feeds
     * each frame's fraction into indicatorSwitchFraction.
     */
    private val indicatorAnimator: ValueAnimator by lazy {
        ValueAnimator().also {
            it.duration = ANIMATION_DURATION
            it.setFloatValues(0.0f, 1.0f)
            it.addUpdateListener { animator ->
                indicatorSwitchFraction = animator.animatedFraction
            }
        }
    }

    /** @return Current tab position. The value -1 indicates no tab is selected. */
    var selectedIndex: Int = -1
        private set
    /**
     * Tab the underline animates away from; the indicator treats -1 as the first tab.
     */
    private var previousIndex: Int = 0
    val selectedTab: Tab?
        get() = tabs.getOrNull(selectedIndex)

    var onTabSelectListener: OnTabSelectListener2? = null

    /**
     * Applied as the strip's start and end padding, so in fixed mode the tabs share only the width
     * left inside it.
     */
    var horizontalInnerPadding: Int = 0
        set(value) {
            if (field != value) {
                field = value
                tabStrip.setPadding(value, 0, value, 0)
            }
        }

    @TabMode
    private var tabMode: Int = MODE_FIXED

    /**
     * Reads the optional indicator colour, inner padding and tab mode; the colour keeps its
     * default when the resolver returns null.
     */
    init {
        val array = context.obtainStyledAttributes(attributeSet, R.styleable.ZMPrismTabLayout, defStyleAttr, 0)

        ColorResolverFactory.getInstance().getColorStateList(context, array,
                R.styleable.ZMPrismTabLayout_prismIndicatorColor)?.let {
            indicatorColor = it
        }

        horizontalInnerPadding = array.getDimensionPixelSize(
            R.styleable.ZMPrismTabLayout_prismHorizontalInnerPadding, 0)
        tabMode = array.getInt(R.styleable.ZMPrismTabLayout_prismTabMode, MODE_FIXED)

        array.recycle()

        // Uses super.addView because this class's own addView overloads accept only ZMPrismTabNode
        // and would throw for the strip.
        super.addView(tabStrip, 0, FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    /**
     * Every addView overload converts a ZMPrismTabNode into a tab; passed width, height and layout
     * params are ignored, and index -1 appends.
     */
    override fun addView(child: View) {
        addTabView(child, -1)
    }

    override fun addView(child: View, index: Int) {
        addTabView(child, index)
    }

    override fun addView(child: View, width: Int, height: Int) {
        addTabView(child, -1)
    }

    override fun addView(child: View, params: ViewGroup.LayoutParams?) {
        addTabView(child, -1)
    }

    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams?) {
        addTabView(child, index)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // Only the strip is expected as a child; otherwise the default measurement stands.
        if (childCount != 1) {
            return
        }

        // In fixed mode the strip is forced to exactly the inner width so weighted tabs split it;
        // in scrollable mode it keeps its wrap-content width and may overflow to scroll.
        val contentWidth = measuredWidth - paddingStart - paddingEnd
        val tabStripView = getChildAt(0)

        when (tabMode) {
            MODE_FIXED -> if (tabStripView.measuredWidth != contentWidth) {
                // TabStrip 应撑满 HorizontalScrollLayout
                tabStripView.measure(
                    MeasureSpec.makeMeasureSpec(contentWidth, MeasureSpec.EXACTLY),
                    getChildMeasureSpec(heightMeasureSpec, paddingTop + paddingBottom,
                        tabStripView.layoutParams.height)
                )
            }
        }
    }

    /**
     * Replaces the layout params of every existing tab view so they switch between equal shares
     * and wrap-content; new tabs get the mode through createTabLayoutParams.
     */
    fun setTabMode(@TabMode tabMode: Int) {
        if (this.tabMode != tabMode) {
            this.tabMode = tabMode
            updateTabLayoutParams()
        }
    }

    /** Replace all tabs (call [removeAllTabs] then inner [addTabs]).
     * @param tabs list of tabs.
     * */
    fun setTabs(tabs: List<Tab>) {
        // Afterwards selectedIndex is -1 until selectTab is called.
        removeAllTabs()
        addTabs(tabs)
    }

    /**
     * Records the old index as previousIndex and restarts the underline animation only when the
     * index actually changes.
     */
    private fun setCurrentIndex(currentIndex: Int) {
        previousIndex = this.selectedIndex
        this.selectedIndex = currentIndex

        if (previousIndex != currentIndex) {
            startIndicatorAnimation()
        }
    }

    private fun updateTabLayoutParams() {
        for (tab in tabStrip.children) {
            tab.layoutParams = createTabLayoutParams()
        }
    }

    /**
     * Out-of-range indices, including -1 from failed lookups, are ignored.
     */
    fun selectTab(index: Int) {
        if (index < 0 || index >= _tabs.size) {
            return
        }

        previousIndex = selectedIndex
        setCurrentIndex(index)

        val previousIdx = previousIndex
        val currentIdx = selectedIndex
        // When the selection moves, the old tab's view is unchecked and the listener hears
        // onTabUnselected before the new tab is handled.
        if (previousIdx != currentIdx) {
            _tabs.getOrNull(previousIdx)?.let { tab ->
                tab.viewRef?.get()?.setChecked(false)
                onTabSelectListener?.onTabUnselected(tab, this)
            }

            startIndicatorAnimation()
        }

        // Runs even when the same index is selected again, so reselecting checks the view again
        // and calls onTabSelected a second time.
        _tabs[index].let { tab ->
            tab.viewRef?.get()?.setChecked(true)
            onTabSelectListener?.onTabSelected(tab, this)
        }

        scrollToSelectedTab()
    }

    fun selectTabById(tabId: Int) {
        selectTab(_tabs.indexOfFirst { it.id == tabId })
    }

    /**
     * @param tab the tab to add.
     * @param index the destination position, -1 means at the end of current list.
     * */
    @JvmOverloads
    fun addTab(tab: Tab, index: Int = -1) {
        // Index -1 appends; any other index must lie within 0..size or ArrayList.add throws.
        val tabIndex = if (index == -1) {
            _tabs.size
        } else {
            index
        }

        // A tab whose view is still alive keeps it, so tabs cleared by removeAllTabs and added
        // again reuse their views; otherwise a new TabItemView is created and bound.
        val tabView = tab.viewRef?.get() ?: TabItemView(context).also {
            tab.setView(it)
        }

        _tabs.add(tabIndex, tab)
        val lp = createTabLayoutParams()
        tabStrip.addView(tabView, tabIndex, lp)

        // The tab is looked up by identity at click time, so the click stays correct after its
        // position changes.
        tabView.setOnClickListener {
            selectTab(tab)
        }

        // Inserting at or before the selection shifts the selected tab right: selected 2, insert
        // at 1, selectedIndex becomes 3. Appends never move the selection.
        if (index != -1) {
            if (index <= selectedIndex) {
                setCurrentIndex(selectedIndex + 1)
            }
        }
    }

    fun removeTab(tab: Tab) {
        val index = _tabs.indexOf(tab)
        removeTabAt(index)
    }

    fun removeTabsById(tabId: Int) {
        // Walks backwards so removing a match doesn't shift tabs not yet visited; every tab with
        // the id is removed.
        for (idx in _tabs.indices.reversed()) {
            val tab = _tabs[idx]
            if (tabId == tab.id) {
                removeTabAt(idx)
            }
        }
    }

    fun selectTab(tab: Tab) {
        // A tab not in the list yields -1, which selectTab ignores.
        val idx = _tabs.indexOf(tab)
        selectTab(idx)
    }

    private fun startIndicatorAnimation() {
        // Cancelling first makes the sweep restart from 0 even if one is still running.
        indicatorAnimator.cancel()
        indicatorAnimator.start()
    }

    /** Remove a tab at certain index
     * @param index a valid index, or invalid value(-1) is OK.
     */
    fun removeTabAt(index: Int) {
        if (index < 0 || index >= _tabs.size) {
            // 无效下标直接返回
            return
        }
        // Removing a tab before the selection shifts selectedIndex down, so it keeps pointing at
        // the same tab.
        val tab = _tabs.removeAt(index)
        tab.viewRef?.get()?.let { tabView ->
            tabStrip.removeView(tabView)
        }

        // Text is cleared before viewRef, so the detached view's text is emptied too.
        tab.reset()

        // Removing the selected tab leaves no selection.
        if (selectedIndex == index) {
            setCurrentIndex(-1)
        } else if (index < selectedIndex) {
            setCurrentIndex(selectedIndex - 1)
        }
    }

    /**
     * Unlike removeTabAt, the tabs are not reset, so they keep their id, text and view.
     */
    fun removeAllTabs() {
        // Remove all the views.
        _tabs.clear()
        tabStrip.removeAllViews()

        setCurrentIndex(-1)
    }

    private fun addTabNode(tabNode: ZMPrismTabNode, index: Int) {
        val tab = createTab(tabNode)
        addTab(tab, index)
    }

    /**
     * Builds a tab from the node's id, View tag and text, always with a fresh TabItemView.
     */
    private fun createTab(tabNode: ZMPrismTabNode): Tab {
        return Tab().also {
            it.id = tabNode.tabId
            it.tag = tabNode.tag
            it.text = tabNode.text

            val tabItemView = TabItemView(context)
            it.setView(tabItemView)
        }
    }

    /**
     * Appends in order without changing the selection.
     */
    fun addTabs(tabs: List<Tab>) {
        tabs.forEach {
            addTab(it)
        }
    }

    private fun addTabView(view: View, index: Int) {
        (view as? ZMPrismTabNode)?.let { node ->
            addTabNode(node, index)
        } ?: run {
            throw IllegalArgumentException("Only ZMPrismTabNode can be added to ZMPrismTabLayout.")
        }
    }

    /**
     * Fixed mode gives each tab zero width and weight 1 so the strip's width is split equally;
     * scrollable mode lets each tab wrap its content.
     */
    private fun createTabLayoutParams(): LinearLayout.LayoutParams {
        return LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            if (tabMode == MODE_FIXED) {
                width = 0
                weight = 1f
            }
        }
    }

    private fun scrollToSelectedTab() {
        if (tabMode == MODE_FIXED) {
            return
        }

        // With no selection (-1) getChildAt returns null and nothing scrolls.
        val selectedView = tabStrip.getChildAt(selectedIndex) ?: return

        // Offset that centres the tab: x 300, width 100, scroll view width 400 and no padding give
        // 300 + (100 − 400) / 2 = 150.
        val offset = (selectedView.x + paddingStart + (selectedView.width - getWidth()) / 2.0f).toInt()
        smoothScrollTo(offset, 0)
    }

    inner class TabStrip(
        context: Context,
    ) : LinearLayout(context) {

        private var indicator = IndicatorDrawable()

        init {
            orientation = HORIZONTAL
            gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
            isFocusable = true
        }

        /**
         * The indicator lives in the view overlay, so it draws over the tab views without an
         * onDraw override; adding on attach and removing on detach keep it paired.
         */
        override fun onAttachedToWindow() {
            super.onAttachedToWindow()

            overlay.add(indicator)
        }

        override fun onDetachedFromWindow() {
            super.onDetachedFromWindow()

            overlay.remove(indicator)
        }

        /**
         * Reports the strip as a single-row collection with one column per tab and single
         * selection.
         */
        override fun onInitializeAccessibilityNodeInfo(info: AccessibilityNodeInfo) {
            super.onInitializeAccessibilityNodeInfo(info)

            val collectionInfo = AccessibilityNodeInfoCompat.CollectionInfoCompat.obtain(
                /* rowCount = */ 1,
                /* columnCount = */ tabs.size,
                /* hierarchical = */ false,
                /* selectionMode = */ AccessibilityNodeInfoCompat.CollectionInfoCompat.SELECTION_MODE_SINGLE
            )

            AccessibilityNodeInfoCompat.wrap(info).setCollectionInfo(collectionInfo)
        }

        override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
            super.onSizeChanged(w, h, oldw, oldh)

            // 使指示器的范围覆盖整个 TabStrip。
            indicator.setBounds(0, 0, width, height)
        }

        /**
         * Children added without params get an equal weighted share.
         */
        override fun generateDefaultLayoutParams(): LayoutParams {
            return LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                weight = 1f
            }
        }
    }

    /**
     * Draws the underline from the enclosing layout's selection, previous index and animation
     * fraction.
     */
    inner class IndicatorDrawable : Drawable() {
        private val strokeWidthXs = resources.getDimensionPixelSize(R.dimen.stroke_xs)
        private val strokeWidthXxs = resources.getDimensionPixelSize(R.dimen.stroke_xxs)

        private val paint = Paint(Paint.ANTI_ALIAS_FLAG).also {
            it.style = Paint.Style.STROKE
            it.strokeWidth = strokeWidthXs.toFloat()
        }

        override fun draw(canvas: Canvas) {
            // No underline when nothing is selected or the strip is empty.
            if (selectedIndex == -1 || tabStrip.childCount == 0) {
                return
            }

            val selectedView = tabStrip.getChildAt(selectedIndex) ?: return
            // A previous index of -1 makes the underline sweep from the first tab.
            val previousView = tabStrip.getChildAt(previousIndex.coerceAtLeast(0)) ?: return

            // Colour follows the enclosing layout's drawable state, falling back to the default
            // colour.
            paint.color = indicatorColor.getColorForState(drawableState, indicatorColor.defaultColor)

            // Width and x interpolate linearly: previous x 0 width 100, selected x 200 width 150,
            // fraction 0.5 gives x 100 and width 125.
            val indicatorWidth = previousView.width + indicatorSwitchFraction * (selectedView.width - previousView.width)
            val indicatorX = previousView.x + indicatorSwitchFraction * (selectedView.x - previousView.x)
            // The line's centre sits half a stroke plus strokeWidthXxs above the bottom, so the
            // whole stroke stays inside the bounds.
            val indicatorY = bounds.height().toFloat() - strokeWidthXs / 2.0f - strokeWidthXxs

            canvas.drawLine(indicatorX, indicatorY, indicatorX + indicatorWidth, indicatorY, paint)
        }

        override fun getAlpha(): Int {
            return paint.alpha
        }

        override fun getColorFilter(): ColorFilter? {
            return paint.colorFilter
        }

        override fun setAlpha(alpha: Int) {
            paint.alpha = alpha
        }

        override fun setColorFilter(colorFilter: ColorFilter?) {
            paint.colorFilter = colorFilter
        }

        override fun getOpacity(): Int {
            return PixelFormat.TRANSLUCENT
        }
    }

    /**
     * onTabUnselected has an empty default, so only onTabSelected must be implemented.
     */
    interface OnTabSelectListener2 {
        fun onTabSelected(tab: Tab, parent: ZMPrismTabLayout)

        fun onTabUnselected(tab: Tab, parent: ZMPrismTabLayout) {}
    }

    companion object {
        private const val ANIMATION_DURATION = 200L

        /**
         * Id a tab gets back from reset.
         */
        const val NO_POSITION = -1

        /** Scrollable tab strip inside a HorizontalScrollView */
        const val MODE_SCROLLABLE = 1

        /** Fixed tabs to fill the horizontal width */
        const val MODE_FIXED = 0
    }


    /**
     * Holds a tab's data and only a weak reference to its view; the strip holds the view strongly
     * while it is attached.
     */
    open class Tab {

        /** Unique identifier of the tab */
        var id: Int = -1

        /** Tag of the tab */
        var tag: Any? = null

        /** Text of the tab */
        var text: CharSequence? = null
            set(value) {
                // Pushes new text straight into the live view, if any.
                field = value
                viewRef?.get()?.text = value
            }

        /** Complete view of the tab, such as TabItemView */
        var viewRef: WeakReference<TabItemView>? = null
            private set

        /**
         * Copies the current text into the view before binding, so it shows at once.
         */
        fun setView(view: TabItemView) {
            view.text = text
            viewRef = WeakReference(view)
        }

        fun reset() {
            id = NO_POSITION
            tag = null
            text = null
            viewRef = null
        }
    }

    @IntDef(MODE_SCROLLABLE, MODE_FIXED)
    @Retention(AnnotationRetention.SOURCE)
    annotation class TabMode
}
