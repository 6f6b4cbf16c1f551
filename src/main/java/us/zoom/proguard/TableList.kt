package us.zoom.proguard

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView

/** Column slots of a prism table row. */
enum class TableColumnType { LEADING, CONTENT, TRAILING }

/** Makes the view of one column and fills it from a row's value for that column. */
interface TableColumnView {
    fun create(context: Context): View
    fun bind(view: View, value: Any?)
}

/** One table row: a value per column. */
class TableItem(val values: Map<TableColumnType, Any?>)

/** Rows of a ZMPrismTableList, each laid out as the configured columns side by side. */
class TableListAdapter(private val list: RecyclerView) : RecyclerView.Adapter<TableListAdapter.RowHolder>() {
    private val items = ArrayList<TableItem>()
    private var columns: List<Pair<TableColumnType, TableColumnView>> = emptyList()
    private var columnGeneration = 0

    fun getItems(): List<TableItem> = ArrayList(items)

    fun setItems(list: List<TableItem>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    /** Appends rows after the current ones. */
    fun submitItems(list: List<TableItem>) {
        val start = items.size
        items.addAll(list)
        notifyItemRangeInserted(start, list.size)
    }

    fun setColumnTypes(context: Context, types: List<Pair<TableColumnType, TableColumnView>>) {
        columns = types.sortedBy { it.first.ordinal }
        setup(context)
    }

    /** Rebuilds the rows after the columns change. */
    fun setup(context: Context) {
        columnGeneration++
        list.recycledViewPool.clear()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = columnGeneration

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder {
        val row = LinearLayout(parent.context)
        row.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val views = columns.map { (type, column) ->
            column.create(parent.context).also {
                val weight = if (type == TableColumnType.CONTENT) 1f else 0f
                val width = if (weight > 0f) 0 else ViewGroup.LayoutParams.WRAP_CONTENT
                row.addView(it, LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT, weight))
            }
        }
        return RowHolder(row, views)
    }

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        val item = items[position]
        columns.forEachIndexed { i, (type, column) -> column.bind(holder.columnViews[i], item.values[type]) }
    }

    class RowHolder(view: View, val columnViews: List<View>) : RecyclerView.ViewHolder(view)
}
