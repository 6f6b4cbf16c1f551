/*
 * A RecyclerView that lists table items vertically through one TableListAdapter, which it creates
 * and installs while it is being built. Items, column types and adapter setup are all passed
 * straight to that adapter.
 */
package us.zoom.prism.tablelist

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import us.zoom.proguard.TableColumnType
import us.zoom.proguard.TableColumnView
import us.zoom.proguard.TableItem
import us.zoom.proguard.TableListAdapter

/**
 * [ZMPrismTableList] provide ui-related functions for displaying list of prism table items
 */
public class ZMPrismTableList @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {
    private val adapter = TableListAdapter(this)
    private val layoutManager = LinearLayoutManager(context)

    init {
        setAdapter(adapter)
        setLayoutManager(layoutManager)
        // A null animator turns off the default animations when items change.
        itemAnimator = null
    }

    public val tableAdapter: TableListAdapter
        get() = adapter

    /**
     * This view keeps no list field of its own, so reads and writes go straight to the adapter.
     */
    public var itemList: List<TableItem>
        get() = adapter.getItems()
        set(itemList) {
            adapter.setItems(itemList)
        }

    public fun submitList(list: List<TableItem>) {
        adapter.submitItems(list)
    }

    /**
     * Pairs are handed on as a list in call order, together with this view's context.
     */
    public fun setColumnTypes(vararg types: Pair<TableColumnType, TableColumnView>) {
        adapter.setColumnTypes(context, types.toList())
    }

    public fun setupAdapter() {
        adapter.setup(context)
    }
}
