package us.zoom.prism.menu

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import kotlin.jvm.JvmStatic
import us.zoom.prism.R
import us.zoom.proguard.DensityConverter
import us.zoom.proguard.MenuItem
import us.zoom.proguard.PrismButtonBackground
import us.zoom.proguard.PrismMenuLayoutBinding

class PrismMenu private constructor(private val context: Context) {

    /**
     * The binding's root is used directly as the list view, so the layout root must be a
     * list-style view that accepts an adapter.
     */
    private val listView = PrismMenuLayoutBinding.inflate(LayoutInflater.from(context)).root

    /**
     * The adapter holds a reference to this menu, presumably so a click can dismiss it when
     * setDismissAfterClick is enabled.
     */
    private val adapter = ZMPrismMenuAdapter(context, this)
    private val popupWindow = PopupWindow()

    var xOffset: Int = 0
    var yOffset: Int = 0

    var gravity: Int = DEFAULT_GRAVITY

    /**
     * set listener when popupWindow is dismissed.
     */
    fun setOnDismissListener(onDismissListener: PopupWindow.OnDismissListener) {
        popupWindow.setOnDismissListener(onDismissListener)
    }

    /**
     * set listener when menu item is clicked.
     */
    fun setOnMenuItemClickListener(listener: OnMenuItemClickListener?) {
        adapter.setMenuClickListener(listener)
    }

    /**
     * Change the popup's height.
     *
     * @param height
     * The popup's height.  Must be a value greater than 0 or one of the
     * special dimension values {@link #WRAP_CONTENT}, {@link #MATCH_PARENT}.
     * {@link #WRAP_CONTENT} means the popup's height will be based on the
     * contents.
     */
    fun setPopupHeight(height: Int) {
        popupWindow.height = height
    }

    /**
     * Change the popup's width.
     *
     * @param width
     * The popup's width.  Must be a value greater than 0 or one of the
     * special dimension values {@link #WRAP_CONTENT}, {@link #MATCH_PARENT}.
     * {@link #WRAP_CONTENT} means the popup's width will be based on the
     * contents.
     */
    fun setPopupWidth(width: Int) {
        popupWindow.width = width
    }

    /**
     * Sets the list of menu items in the menu.
     *
     * @param itemList
     * The list of {@link MenuItem} instances representing the menu items.
     */
    fun setItemList(itemList: List<MenuItem>) {
        adapter.setItemList(itemList)
    }

    /**
     * Sets the visibility of the divider between menu items in the menu.
     *
     * @param showDivider
     * {@code true} to show the divider, {@code false} to hide it.
     */
    fun setShowDivider(showDivider: Boolean) {
        adapter.showDivider = showDivider
    }

    /**
     * Displays the menu as a dropdown below the specified anchor view.
     *
     * @param anchor
     * The view below which the menu should be displayed.
     */
    fun showAt(anchor: View) {
        // xOffset, yOffset and gravity are read at show time, so they must be set before calling
        // showAt to apply to this display.
        popupWindow.showAsDropDown(anchor, xOffset, yOffset, gravity)
    }

    /**
     * Dismisses the currently displayed menu popup, if any.
     */
    fun dismiss() {
        popupWindow.dismiss()
    }

    /**
     * Add a group menu to the existing group list of the menu.
     *
     * @param group
     * The group of List<MenuItem> to be added to the menu.
     */
    fun addGroup(group: List<MenuItem>) {
        adapter.addGroup(group)
    }

    /**
     * dismiss popupMenu when item is clicked.
     */
    fun setDismissAfterClick(dismissAfterClick: Boolean) {
        adapter.dismissAfterClick = dismissAfterClick
    }

    private fun initListView() {
        listView.background = PrismButtonBackground().apply {
            setStrokeColor(ContextCompat.getColor(context, R.color.fill_fill_default))
            // Convert 12dp to pixels once and use the same radius for all four corners, e.g. 36px
            // on a 3x density screen.
            val cornerRadius = DensityConverter.dpToPx(context, 12f).toFloat()
            setCornerRadius(cornerRadius, cornerRadius, cornerRadius, cornerRadius)
        }
        listView.adapter = adapter
        // The delegate reports the list as a collection of adapter.count rows in one column with
        // single selection, so accessibility services can announce item positions and the total.
        listView.accessibilityDelegate = object : View.AccessibilityDelegate() {
            override fun onInitializeAccessibilityNodeInfo(
                host: View,
                info: AccessibilityNodeInfo
            ) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                val accessibilityNodeInfoCompat = AccessibilityNodeInfoCompat.wrap(info)
                accessibilityNodeInfoCompat.setCollectionInfo(
                    AccessibilityNodeInfoCompat.CollectionInfoCompat.obtain(
                        adapter.count, 1, false, AccessibilityNodeInfoCompat.CollectionInfoCompat.SELECTION_MODE_SINGLE
                    )
                )
            }
        }
    }

    private fun initPopupWindow() {
        popupWindow.apply {
            contentView = listView
            // Outside touches plus focusability let a tap outside the menu or the back key dismiss
            // the popup, which then fires any listener from setOnDismissListener.
            isOutsideTouchable = true
            isFocusable = true
            width = DensityConverter.dpToPx(context, 200f)
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            // Elevation is given in pixels, so 8dp becomes 24px at 3x density.
            elevation = DensityConverter.dpToPx(context, 8f).toFloat()
        }
    }

    /**
     * Order matters: initPopupWindow sets width 200dp and WRAP_CONTENT height, so setPopupWidth or
     * setPopupHeight only take effect when called after construction.
     */
    init {
        initPopupWindow()
        initListView()
    }

    interface OnMenuItemClickListener {

        /**
         * the callback when menu item is clicked.
         *
         * @param item
         * the {@link MenuItem} that was clicked.
         */
        fun onMenuItemClick(item: MenuItem)
    }

    companion object {

        /**
         * Anchors the popup's top edge with start alignment relative to the anchor view,
         * respecting right-to-left layouts.
         */
        private const val DEFAULT_GRAVITY = Gravity.TOP or Gravity.START

        @JvmStatic
        fun create(context: Context): PrismMenu {
            return PrismMenu(context)
        }

        @JvmStatic
        fun show(
            context: Context,
            anchor: View,
            itemList: List<MenuItem>,
            onMenuItemClickListener: OnMenuItemClickListener
        ) {
            // Each call builds a new menu; the instance is not returned, so callers cannot dismiss
            // it later except through user interaction.
            create(context).apply {
                setItemList(itemList)
                setOnMenuItemClickListener(onMenuItemClickListener)
                showAt(anchor)
            }
        }

        /**
         * The configuration block runs before showAt, so offsets, gravity and sizes set inside it
         * apply to the shown popup; passing null shows the menu with defaults.
         */
        fun show(
            context: Context,
            anchor: View,
            function: (PrismMenu.() -> Unit)? = null
        ) {
            create(context).apply {
                function?.invoke(this)
                showAt(anchor)
            }
        }
    }
}
