/*
 * Hosts one linear container inside a frame layout and keeps a list of NavigationItems whose
 * indices match the container's children, each shown by a ZMPrismBadgeView. Items come in through
 * addItem or through addView, which accepts only ZMPrismNavigationNode children, as when inflating
 * XML, and converts them into items. Clicking an item's view calls selectItem, which unchecks the
 * previous view, checks the new one, records selectedIndex and notifies the listener. Orientation,
 * chain style, badge style and badge text size and colors are held on the bar, pushed to existing
 * item views when they change, and copied onto each view as it is added.
 */
package us.zoom.prism.navigationbar

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.LinearLayout
import androidx.annotation.ColorInt
import androidx.annotation.Px
import androidx.core.content.ContextCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.core.view.children
import androidx.customview.view.AbsSavedState
import java.lang.ref.WeakReference
import us.zoom.prism.R
import us.zoom.prism.layout.ZMPrismFrameLayout
import us.zoom.prism.layout.ZMPrismLinearLayout
import us.zoom.proguard.ColorResolverFactory
import us.zoom.proguard.ZMBottomSheetVariations
import us.zoom.proguard.ZMPrismBadgeView

/**
 * A navigation bar that shows [NavigationItem]s in a row or a column and keeps one of them selected.
 */
open class ZMPrismNavigationBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ZMPrismFrameLayout(context, attrs, defStyleAttr, defStyleRes) {
    companion object {
        /**
         * These values are passed straight to LinearLayout.orientation, so they line up with
         * LinearLayout.HORIZONTAL and VERTICAL.
         */
        const val ORIENTATION_HORIZONTAL = 0
        const val ORIENTATION_VERTICAL = 1

        const val BADGE_STYLE_DOT = 0
        const val BADGE_STYLE_NUMBER = 1

        /**
         * Only CHAIN_STYLE_SPREAD changes item layout params in createItemLayoutParams; every
         * other style leaves each item at MATCH_PARENT with no weight.
         */
        const val CHAIN_STYLE_SPREAD = 0
        const val CHAIN_STYLE_SPREAD_INSIDE = 1
        const val CHAIN_STYLE_PACKED = 2
        const val CHAIN_STYLE_WEIGHTED = 3

        /**
         * selectedIndex holds this when nothing is selected, and getOrNull turns it into a null
         * selectedTab.
         */
        const val NO_SELECTION_INDEX = -1
    }

    /**
     * This is the bar's only direct child. Its child order must match _navigationItems so that one
     * index addresses both the item and its view.
     */
    private val navigationContainer = ZMPrismLinearLayout(context)
    /**
     * navigationItems exposes this same list read-only, so callers see additions and removals
     * immediately.
     */
    private val _navigationItems = ArrayList<NavigationItem>()
    val navigationItems: List<NavigationItem> = _navigationItems

    // Written directly while inflating, before the container has layout params.
    private var orientationValue = ORIENTATION_HORIZONTAL

    // 使用方指定的整体对齐方式(水平/垂直)
    @Orientation
    var orientation: Int
        get() = orientationValue
        set(value) {
            // The equality guard skips rebuilding children when the value is unchanged. Horizontal
            // fills the width and wraps the height; vertical does the reverse. The existing params
            // object is edited in place, and requestLayout applies the change.
            if (orientationValue != value) {
                orientationValue = value
                if (value == ORIENTATION_HORIZONTAL) {
                    navigationContainer.layoutParams.width = LayoutParams.MATCH_PARENT
                    navigationContainer.layoutParams.height = LayoutParams.WRAP_CONTENT
                } else {
                    navigationContainer.layoutParams.width = LayoutParams.WRAP_CONTENT
                    navigationContainer.layoutParams.height = LayoutParams.MATCH_PARENT
                }
                navigationContainer.orientation = value
                dispatchOrientationToBadges()
                // Spread items must swap their zero-size axis, for example width 0 becomes height
                // 0 when switching to vertical.
                refreshChildLayoutParams()
                requestLayout()
            }
        }

    @BadgeStyle
    var badgeStyle = BADGE_STYLE_DOT
        set(value) {
            // Existing views get the value only when it changes; views added later receive it in
            // addItem.
            if (field != value) {
                field = value
                dispatchBadgeStyleToBadges()
            }
        }

    @ChainStyle
    var chainStyle = CHAIN_STYLE_SPREAD
        set(value) {
            if (field != value) {
                field = value
                refreshChildLayoutParams()
            }
        }

    @Px
    private var badgeTextSize: Float = 0f

    @ColorInt
    private var badgeTextColor = 0

    @ColorInt
    private var badgeFillColor = 0

    /**
     * 详见 [selectItem]
     */
    var onNavigationItemSelectListener: OnNavigationItemSelectListener? = null

    // 记录上一次选中的下标
    var selectedIndex: Int = NO_SELECTION_INDEX
        private set

    // 获取当前选中的标签
    val selectedTab: NavigationItem?
        get() = navigationItems.getOrNull(selectedIndex)

    init {
        // Attributes are read from attrs, the theme and defStyleAttr. defStyleRes is not passed
        // here.
        val ta = context.obtainStyledAttributes(
            attrs,
            R.styleable.ZMPrismNavigationBar,
            defStyleAttr,
            0
        )
        orientationValue = ta.getInt(
            R.styleable.ZMPrismNavigationBar_android_orientation,
            ORIENTATION_HORIZONTAL
        )

        badgeTextSize = ta.getDimension(
            R.styleable.ZMPrismNavigationBar_prismBadgeTextSize,
            context.resources.getDimension(R.dimen.mobile_fontSize_xxs)
        )

        badgeTextColor = ColorResolverFactory.getInstance().resolveColor(
            context,
            ta,
            R.styleable.ZMPrismNavigationBar_prismBadgeTextColor,
            R.color.inverse_inverse_global_default
        )

        badgeFillColor = ColorResolverFactory.getInstance().resolveColor(
            context,
            ta,
            R.styleable.ZMPrismNavigationBar_prismBadgeFillColor,
            R.color.fill_fill_error
        )

        // This is the last read, so the TypedArray can be recycled here and must not be touched
        // afterwards.
        ta.recycle()

        navigationContainer.orientation = orientation

        // This goes through super because this class's own addView overrides throw for anything
        // that is not a ZMPrismNavigationNode, including the container.
        super.addView(
            navigationContainer,
            0,
            if (orientation == ORIENTATION_HORIZONTAL) {
                LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            } else {
                LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT)
            }
        )

        navigationContainer.setBackgroundColor(
            ContextCompat.getColor(context, R.color.fill_fill_default)
        )
        initAccessibility()
    }

    private fun initAccessibility() {
        navigationContainer.isFocusable = true
        navigationContainer.accessibilityDelegate = object : AccessibilityDelegate() {
            override fun onInitializeAccessibilityNodeInfo(
                host: View,
                info: AccessibilityNodeInfo
            ) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                // The collection info is built each time the node is initialized, so its item
                // count follows the current list. It reports a single-selection collection to
                // accessibility services.
                val collectionInfo = AccessibilityNodeInfoCompat.CollectionInfoCompat.obtain(
                    1, // 一行
                    navigationItems.size, // item 个数
                    false,
                    AccessibilityNodeInfoCompat.CollectionInfoCompat.SELECTION_MODE_SINGLE,
                )
                val wrappedNode = AccessibilityNodeInfoCompat.wrap(info)
                wrappedNode.setCollectionInfo(collectionInfo)
            }
        }
    }

    private fun dispatchOrientationToBadges() {
        _navigationItems.forEach {
            // Items whose view has been garbage-collected are skipped by the null-safe get().
            it.view?.get()?.orientation = orientation
        }
    }

    private fun dispatchBadgeStyleToBadges() {
        _navigationItems.forEach {
            it.view?.get()?.parentBadgeStyle = badgeStyle
        }
    }

    /**
     * The new value is pushed to each badge view already in the container; views added later pick
     * it up in addItem. The text and fill color setters below work the same way.
     */
    fun setBadgeTextSize(size: Float) {
        if (badgeTextSize == size) {
            return
        }
        badgeTextSize = size
        for (child in navigationContainer.children) {
            if (child is ZMPrismBadgeView) {
                child.badgeTextSize = size
            }
        }
    }

    fun setBadgeTextColor(@ColorInt color: Int) {
        if (badgeTextColor == color) {
            return
        }
        badgeTextColor = color
        for (child in navigationContainer.children) {
            if (child is ZMPrismBadgeView) {
                child.badgeTextColor = color
            }
        }
    }

    fun setBadgeFillColor(@ColorInt color: Int) {
        if (badgeFillColor == color) {
            return
        }
        badgeFillColor = color
        for (child in navigationContainer.children) {
            if (child is ZMPrismBadgeView) {
                child.badgeFillColor = color
            }
        }
    }

    fun addItems(itemList: List<NavigationItem>) {
        itemList.forEach { addItem(it) }
    }

    /**
     * clearItems resets selectedIndex first, so the new list starts with nothing selected, and no
     * unselect callback fires.
     */
    fun setItems(itemList: List<NavigationItem>) {
        clearItems()
        addItems(itemList)
    }

    /**
     * Unlike removeItemAt, this neither resets the items nor calls the listener.
     */
    fun clearItems() {
        _navigationItems.clear()
        navigationContainer.removeAllViews()
        selectedIndex = NO_SELECTION_INDEX
    }

    fun removeItem(item: NavigationItem) {
        // indexOf returns -1 for an item not in the bar, and removeItemAt ignores it.
        removeItemAt(_navigationItems.indexOf(item))
    }

    fun removeItemById(id: Int) {
        // The loop walks backwards so that removing index i does not shift entries not yet
        // visited, which lets every item with a matching id be removed.
        for (i in _navigationItems.indices.reversed()) {
            if (id == _navigationItems[i].itemId) {
                removeItemAt(i)
            }
        }
    }

    fun removeItemAt(index: Int) {
        // Out-of-range indices are a no-op.
        if (index >= 0 && index < _navigationItems.size) {
            val item = _navigationItems.removeAt(index)
            item.view?.get()?.let {
                navigationContainer.removeView(it)
            }
            // reset drops the view reference, so re-adding this item later makes addItem create
            // and bind a fresh badge view.
            item.reset()
            // Removing an item before the selected one shifts selectedIndex back by one, so it
            // keeps pointing at the same item.
            if (selectedIndex == index) {
                // Removing the selected item leaves nothing selected, without calling
                // onItemUnselected.
                selectedIndex = NO_SELECTION_INDEX
            } else if (index < selectedIndex) {
                selectedIndex--
            }
        }
    }

    fun selectItem(item: NavigationItem) {
        selectItem(_navigationItems.indexOf(item))
    }

    fun selectItem(index: Int) {
        // This also absorbs the -1 that indexOf or indexOfFirst return when nothing matches.
        if (index < 0 || index >= _navigationItems.size) {
            return
        }
        // Reselecting the current index skips the unselect step but still checks the view and
        // fires onItemSelected again. For example, with 1 selected, selectItem(1) sends only
        // onItemSelected.
        if (selectedIndex != index) {
            // With selectedIndex at -1, getOrNull yields null, so the first selection sends no
            // unselect.
            _navigationItems.getOrNull(selectedIndex)?.let {
                it.view?.get()?.isChecked = false
                onNavigationItemSelectListener?.onItemUnselected(it, this)
            }
        }
        // The index is updated before onItemSelected, so the listener already sees the new
        // selectedIndex and selectedTab.
        selectedIndex = index
        _navigationItems[index].let {
            it.view?.get()?.isChecked = true
            onNavigationItemSelectListener?.onItemSelected(it, this)
        }
    }

    fun selectItemById(id: Int) {
        selectItem(_navigationItems.indexOfFirst { it.itemId == id })
    }

    private fun onItemClicked(item: NavigationItem, view: View) {
        selectItem(item)
    }

    /**
     * Every addView overload funnels into addViewInternal. Supplied layout params and sizes are
     * ignored because addItem builds its own.
     */
    final override fun addView(child: View) {
        addViewInternal(child, -1)
    }

    final override fun addView(child: View, index: Int) {
        addViewInternal(child, index)
    }

    final override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams?) {
        addViewInternal(child, index)
    }

    final override fun addView(child: View, width: Int, height: Int) {
        addViewInternal(child, -1)
    }

    final override fun addView(child: View, params: ViewGroup.LayoutParams?) {
        addViewInternal(child, -1)
    }

    /**
     * Index -1 means append. Children inflated from XML arrive here one at a time.
     */
    private fun addViewInternal(child: View, index: Int) {
        if (child is ZMPrismNavigationNode) {
            addNode(child, index)
        } else {
            throw IllegalArgumentException(
                "Only ZMPrismNavigationNode can be added to ZMPrismNavigationBar."
            )
        }
    }

    /**
     * The node view itself is never added; a new item with a fresh badge view takes its place in
     * the container.
     */
    private fun addNode(node: ZMPrismNavigationNode, index: Int) {
        addItem(node.toNavigationItem(), index)
    }

    @JvmOverloads
    fun addItem(item: NavigationItem, index: Int = -1) {
        // -1 appends. Any other index must lie in 0..size, otherwise ArrayList.add throws before
        // the container is touched.
        val addIndex = if (index == -1) {
            navigationItems.size
        } else {
            index
        }
        // An item with a live view reuses it. Otherwise a new badge view is created and bound,
        // which copies the item's content onto it.
        val view = (item.view?.get() ?: createBadgeView(context).also {
            item.bindView(it)
        }).apply {
            badgeTextSize = this@ZMPrismNavigationBar.badgeTextSize
            badgeTextColor = this@ZMPrismNavigationBar.badgeTextColor
            badgeFillColor = this@ZMPrismNavigationBar.badgeFillColor
        }
        // The list and the container are inserted at the same addIndex to keep their indices
        // aligned.
        _navigationItems.add(addIndex, item)
        // view properties setting.
        view.orientation = orientation
        view.parentBadgeStyle = badgeStyle
        navigationContainer.addView(view, addIndex, createItemLayoutParams())
        // This replaces any click listener a reused view already had.
        view.setOnClickListener {
            onItemClicked(item, it)
        }
        // Inserting at or before the selection shifts the selected item right, for example
        // selectedIndex 2 with an insert at 1 becomes 3. Appends with -1 never move it.
        if (index != -1 && index <= selectedIndex) {
            selectedIndex++
        }
    }

    private fun refreshChildLayoutParams() {
        for (child in navigationContainer.children) {
            child.layoutParams = createItemLayoutParams()
        }
    }

    /**
     * For spread, each item gets zero size along the main axis and weight 1, so space splits
     * equally: three horizontal items in a 300px container get 100px each.
     */
    private fun createItemLayoutParams(): LinearLayout.LayoutParams {
        val itemLayoutParams = if (orientation == ORIENTATION_HORIZONTAL) {
            LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        } else {
            LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        }
        if (chainStyle == CHAIN_STYLE_SPREAD) {
            itemLayoutParams.apply {
                if (orientation == ORIENTATION_HORIZONTAL) {
                    width = 0
                } else {
                    height = 0
                }
                weight = 1f
            }
        }
        return itemLayoutParams
    }

    /**
     * Item content comes from the node's XML attributes plus its View tag. The icon is loaded from
     * the node's resource id.
     */
    private fun ZMPrismNavigationNode.toNavigationItem(): NavigationItem {
        return NavigationItem().apply {
            this.itemId = this@toNavigationItem.getItemId()
            this.tag = this@toNavigationItem.tag
            this.text = this@toNavigationItem.getText()
            this.icon = ContextCompat.getDrawable(
                this@ZMPrismNavigationBar.context,
                this@toNavigationItem.getIconRes()
            )
            bindView(createBadgeView(this@ZMPrismNavigationBar.context))
        }
    }

    private fun createBadgeView(context: Context): ZMPrismBadgeView {
        return ZMPrismBadgeView(context)
    }

    /**
     * Only orientation, chainStyle and badgeStyle are saved; items and selectedIndex are not. The
     * method returns null when the superclass has no state.
     */
    override fun onSaveInstanceState(): Parcelable? {
        val superState = super.onSaveInstanceState() ?: return null
        return SavedState(superState).apply {
            orientation = this@ZMPrismNavigationBar.orientation
            chainStyle = this@ZMPrismNavigationBar.chainStyle
            badgeStyle = this@ZMPrismNavigationBar.badgeStyle
        }
    }

    /**
     * Any other Parcelable goes to the superclass untouched. Values are restored through the
     * setters, which relayout only when a value differs.
     */
    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state !is SavedState) {
            super.onRestoreInstanceState(state)
            return
        }
        super.onRestoreInstanceState(state.superState)
        orientation = state.orientation
        chainStyle = state.chainStyle
        badgeStyle = state.badgeStyle
    }

    /**
     * The write order in writeToParcel must match the read order in the parcel constructor:
     * orientation, chainStyle, badgeStyle.
     */
    class SavedState : AbsSavedState {

        @Orientation
        var orientation: Int = 0

        @ChainStyle
        var chainStyle: Int = 0

        @BadgeStyle
        var badgeStyle: Int = 0

        constructor(superState: Parcelable) : super(superState)

        constructor(source: Parcel) : this(source, null)

        @Suppress("DEPRECATION")
        constructor(source: Parcel, loader: ClassLoader?) : super(source, loader) {
            orientation = source.readInt()
            chainStyle = source.readInt()
            badgeStyle = source.readInt()
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out.writeInt(orientation)
            out.writeInt(chainStyle)
            out.writeInt(badgeStyle)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SavedState> = object : Parcelable.ClassLoaderCreator<SavedState> {
                override fun createFromParcel(source: Parcel, loader: ClassLoader?) =
                    SavedState(source, loader)

                override fun createFromParcel(source: Parcel): SavedState {
                    return SavedState(source)
                }

                override fun newArray(size: Int): Array<SavedState?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Holds item content independently of its view. Each setter stores the value and mirrors it to
     * the bound view while the weak reference still resolves.
     */
    open class NavigationItem {
        // item 标签，与 icon,text 类似，是 item 内容的一部分。
        var tag: Any? = null

        var itemId: Int = View.NO_ID

        // 文案和图标。
        var text: CharSequence? = null
            set(value) {
                field = value
                view?.get()?.text = value
            }

        var icon: Drawable? = null
            set(value) {
                field = value
                view?.get()?.icon = value
            }

        var badgeCount: Int = 0
            set(value) {
                field = value
                view?.get()?.badgeCount = value
            }

        var badgeStyle = 3
            set(value) {
                field = value
                view?.get()?.badgeStyle = value
            }

        var maxBadgeCount: Int = 99
            set(value) {
                field = value
                view?.get()?.maxBadgeCount = value
            }

        var customBadgeDesc: ZMBottomSheetVariations.CustomBadgeDesc? = null
            set(value) {
                field = value
                view?.get()?.customBadgeDesc = value
            }

        /**
         * The reference is weak so an item does not keep a removed view alive. It is null before
         * bindView and after reset.
         */
        var view: WeakReference<ZMPrismBadgeView>? = null
            private set

        /**
         * Every content field is copied onto the view before it is remembered, so a view bound
         * late shows values set earlier.
         */
        fun bindView(view: ZMPrismBadgeView) {
            view.apply {
                this.text = this@NavigationItem.text
                this.icon = this@NavigationItem.icon
                // The item's badgeStyle and customBadgeDesc are copied onto the view.
                this.badgeStyle = this@NavigationItem.badgeStyle
                this.customBadgeDesc = this@NavigationItem.customBadgeDesc
                this.badgeCount = this@NavigationItem.badgeCount
                this.maxBadgeCount = this@NavigationItem.maxBadgeCount
            }
            this.view = WeakReference(view)
        }

        /**
         * Defaults are written through the setters before view is cleared, so the bound view's
         * text, icon and badge values are blanked too.
         */
        fun reset() {
            itemId = View.NO_ID
            tag = null

            this.text = null
            this.icon = null
            this.badgeStyle = 3
            this.badgeCount = 0
            this.maxBadgeCount = 99
            this.view = null
        }
    }

    /**
     * onItemSelected has an empty default body, so only onItemUnselected must be implemented.
     */
    interface OnNavigationItemSelectListener {
        fun onItemUnselected(item: NavigationItem, parent: ZMPrismNavigationBar)
        fun onItemSelected(item: NavigationItem, parent: ZMPrismNavigationBar) {}
    }

    /**
     * These are source-only markers; nothing here checks the int values against them.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class Orientation

    @Retention(AnnotationRetention.SOURCE)
    annotation class ChainStyle

    @Retention(AnnotationRetention.SOURCE)
    annotation class BadgeStyle
}
