package us.zoom.uicommon.widget.recyclerview

/**
 * An ArrayList whose range removal is open to its users.
 */
class RangeRemoveList<T> : ArrayList<T>() {
    public override fun removeRange(fromIndex: Int, toIndex: Int) {
        super.removeRange(fromIndex, toIndex)
    }
}
