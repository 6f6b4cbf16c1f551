package us.zoom.proguard

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/** Makes and fills the view holders of one view type of a list. */
interface ViewRenderer<T, VH : RecyclerView.ViewHolder> {
    fun createViewHolder(parent: ViewGroup): VH
    fun bindViewHolder(holder: VH, item: T)
}
