/*
 * Supplies the rows of a PrismMenu from a flat item list. Group boundaries are recorded as the
 * index of the last item in each group except the final one. getView binds each row through a
 * ViewHolder stored in the view tag and decides whether to show its divider from those boundaries
 * or from showDivider. It also gives the row a pressed-state background rounded according to its
 * place in the list, and a delegate that reports its position to accessibility. Clicks go to the
 * listener and then dismiss the menu if dismissAfterClick is set.
 */
package us.zoom.prism.menu

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import us.zoom.prism.R
import us.zoom.prism.image.ZMPrismImageView
import us.zoom.prism.text.ZMPrismTextView
import us.zoom.proguard.DensityConverter
import us.zoom.proguard.MenuIcon
import us.zoom.proguard.MenuItem
import us.zoom.proguard.PrismButtonBackground
import us.zoom.proguard.PrismMenuItemBinding
import us.zoom.proguard.StateDrawableHelper

/**
 * This is the adapter for [PrismMenu]
 */
class ZMPrismMenuAdapter(private val context: Context, private val menu: PrismMenu) : BaseAdapter() {

    /**
     * Read when a row is clicked, not when it is bound, so setting it later still affects rows
     * already shown.
     */
    private var onMenuItemClickListener: PrismMenu.OnMenuItemClickListener? = null

    private val layoutInflater: LayoutInflater = LayoutInflater.from(context)

    private val itemList = arrayListOf<MenuItem>()

    /**
     * Holds the index of the last item before each group that addGroup appends, and is cleared by
     * setItemList.
     */
    private val groupTagPositions = hashSetOf<Int>()

    /**
     * If true and no groups were added, draw the divider after each item except the last one.
     */
    var showDivider = false

    /**
     * If true, the menu will be dismissed after item click.
     */
    var dismissAfterClick = true

    override fun getCount(): Int {
        return itemList.size
    }

    override fun getItem(position: Int): MenuItem? {
        return itemList.getOrNull(position)
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Out-of-range positions give a null item, so the row is not bound. It still gets a background
     * and an accessibility delegate.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val item = getItem(position)
        val itemView: View
        var viewHolder: ViewHolder? = null
        if (convertView == null) {
            val binding = PrismMenuItemBinding.inflate(layoutInflater, parent, false)
            itemView = binding.root
            viewHolder = ViewHolder(binding)
            itemView.tag = viewHolder
        } else {
            itemView = convertView
            // A recycled view whose tag is not a ViewHolder is returned without its content being
            // rebound.
            if (convertView.tag is ViewHolder) {
                viewHolder = convertView.tag as ViewHolder
            }
        }
        if (viewHolder != null && item != null) {
            viewHolder.setItemEnabled(item.enabled)
            viewHolder.getTitle().text = item.title
            val leadingIcon: MenuIcon? = item.leadingIcon
            viewHolder.getLeadingIcon().setImageDrawable(leadingIcon?.toDrawable(context))
            viewHolder.getLeadingIcon().contentDescription = leadingIcon?.contentDescription
            val trailingIcon: MenuIcon? = item.trailingIcon
            viewHolder.getTrailingIcon().setImageDrawable(trailingIcon?.toDrawable(context))
            viewHolder.getTrailingIcon().contentDescription = trailingIcon?.contentDescription
            // Example: addGroup with two items, then addGroup with three, records boundary 1. Only
            // row 1 shows a divider, whatever showDivider is. With no groups and showDivider true,
            // a list of five items shows dividers under rows 0 to 3, and the last row never gets
            // one. Because && binds tighter than ||, showDivider matters only when there are no
            // groups.
            val isLastItem = position == count - 1
            val shouldShowDivider = showDivider && groupTagPositions.isEmpty() || groupTagPositions.contains(position)
            val needDisplayDivider = !isLastItem && shouldShowDivider
            viewHolder.getDivider().visibility = if (needDisplayDivider) View.VISIBLE else View.GONE
            // Captures this row's item. dismissAfterClick is checked at click time, after the
            // listener has run.
            viewHolder.itemView.setOnClickListener {
                onMenuItemClickListener?.onMenuItemClick(item)
                if (dismissAfterClick) {
                    menu.dismiss()
                }
            }
        }
        // Rebuilt on every bind because the shape depends on position and on the current count.
        itemView.background = createBackgroundByPosition(position)
        itemView.accessibilityDelegate = CollectionItemDelegate(position)
        return itemView
    }

    /**
     * @param list a group of menu items appended after the existing ones
     */
    fun addGroup(list: List<MenuItem>) {
        // The first group records nothing. Each later group marks the current last index, for
        // example count 3 records 2, so the divider sits between groups.
        if (count > 0) {
            groupTagPositions.add(count - 1)
        }
        itemList.addAll(list)
    }

    /**
     * Replaces both the items and the group boundaries. A later addGroup treats this list as the
     * first group.
     */
    fun setItemList(list: List<MenuItem>) {
        itemList.clear()
        groupTagPositions.clear()
        itemList.addAll(list)
    }

    fun setMenuClickListener(onMenuItemClickListener: PrismMenu.OnMenuItemClickListener?) {
        this.onMenuItemClickListener = onMenuItemClickListener
    }

    /**
     * Every row fills with the same color and presses with the same state color. Only the corner
     * radii vary, using 12 dp converted to pixels.
     */
    private fun createBackgroundByPosition(position: Int): Drawable {
        val itemFillColor = ContextCompat.getColor(context, R.color.fill_fill_default)
        val pressStateColor = ContextCompat.getColor(context, R.color.state_state_subtle_neutral_press)
        val cornerRadius = DensityConverter.dpToPx(context, 12f)
        // A single-item menu rounds all four corners. When there are several items, the first row
        // sets radius in the first two slots and the last row in the last two, so only the two
        // ends of the list are rounded and middle rows stay square.
        if (count == 1) {
            val bg = PrismButtonBackground().apply {
                fillColor = itemFillColor
                setCornerRadii(cornerRadius, cornerRadius, cornerRadius, cornerRadius)
            }
            return StateDrawableHelper.create(pressStateColor, bg, null)
        } else if (position == 0) {
            val bg = PrismButtonBackground().apply {
                fillColor = itemFillColor
                setCornerRadii(cornerRadius, cornerRadius, 0f, 0f)
            }
            return StateDrawableHelper.create(pressStateColor, bg, null)
        } else if (position == (count - 1)) {
            val bg = PrismButtonBackground().apply {
                fillColor = itemFillColor
                setCornerRadii(0f, 0f, cornerRadius, cornerRadius)
            }
            return StateDrawableHelper.create(pressStateColor, bg, null)
        } else {
            val bg = PrismButtonBackground().apply {
                fillColor = itemFillColor
            }
            return StateDrawableHelper.create(pressStateColor, bg, null)
        }
    }

    /**
     * View Holder for item in [ZMPrismMenuAdapter]
     */
    class ViewHolder : RecyclerView.ViewHolder {

        private val leadingIcon: ZMPrismImageView

        private val title: ZMPrismTextView

        private val trailingIcon: ZMPrismImageView

        private val divider: View

        constructor(
            itemView: View,
            leadingIcon: ZMPrismImageView,
            title: ZMPrismTextView,
            trailingIcon: ZMPrismImageView,
            divider: View
        ) : super(itemView) {
            this.leadingIcon = leadingIcon
            this.title = title
            this.trailingIcon = trailingIcon
            this.divider = divider
        }

        constructor(binding: PrismMenuItemBinding) : this(
            binding.root,
            binding.leadingIcon,
            binding.title,
            binding.trailingIcon,
            binding.divider
        )

        fun getDivider(): View {
            return divider
        }

        fun getLeadingIcon(): ZMPrismImageView {
            return leadingIcon
        }

        fun getTitle(): ZMPrismTextView {
            return title
        }

        fun getTrailingIcon(): ZMPrismImageView {
            return trailingIcon
        }

        /**
         * Sets the row and each child it holds, so the title and both icons can take on their
         * disabled look along with the row.
         */
        fun setItemEnabled(enabled: Boolean) {
            itemView.isEnabled = enabled
            leadingIcon.isEnabled = enabled
            title.isEnabled = enabled
            trailingIcon.isEnabled = enabled
        }
    }
}
