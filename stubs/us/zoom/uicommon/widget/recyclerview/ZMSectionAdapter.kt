// Stand-in for the meeting UI runtime's us.zoom.uicommon.widget.recyclerview.ZMSectionAdapter and SortMode (not
// available): the items of a sectioned picker list, kept in the order given.
package us.zoom.uicommon.widget.recyclerview

enum class SortMode { SORT_NONE, SORT_NAME }

open class ZMSectionAdapter<T> {
    private val items = ArrayList<T>()
    private var keyword: String? = null
    var refreshCount = 0
        private set

    fun getData(): List<T> = items
    fun setData(list: List<T>) { items.clear(); items.addAll(list) }
    fun getKeyword(): String? = keyword
    fun setKeyword(k: String?) { keyword = k }
    fun addItem(item: T) { items.add(item) }
    fun updateItem(item: T) { val i = items.indexOf(item); if (i >= 0) items[i] = item }
    fun removeItem(item: T) { items.remove(item) }
    fun refreshData() { refreshCount++ }
}
