// Stand-in for the meeting UI runtime's us.zoom.uicommon.widget.recyclerview.BaseRecyclerViewAdapter (not
// available): a RecyclerView adapter over a list of items with a row click listener.
package us.zoom.uicommon.widget.recyclerview

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class BaseRecyclerViewAdapter<T, VH : RecyclerView.ViewHolder>(protected val context: Context?) :
    RecyclerView.Adapter<VH>() {
    protected val mData: MutableList<T> = ArrayList()
    protected var listener: OnRecyclerViewListener? = null

    interface OnRecyclerViewListener {
        fun onItemLongClick(view: View?, position: Int): Boolean
        fun onItemClick(view: View?, position: Int)
    }

    fun setOnRecyclerViewListener(l: OnRecyclerViewListener?) { listener = l }

    fun getItem(position: Int): T? = mData.getOrNull(position)

    fun getData(): MutableList<T> = mData

    override fun getItemCount(): Int = mData.size

    fun clear() {
        mData.clear()
        notifyDataSetChanged()
    }
}
