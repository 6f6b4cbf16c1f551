/*
 * Maps a view renderer, or its class, to an Int view type; the instance overload forwards the
 * renderer's runtime class.
 */
package us.zoom.proguard

import androidx.recyclerview.widget.RecyclerView

interface ViewTypeResolver {

    fun <T, VH : RecyclerView.ViewHolder> getViewType(
        renderer: ViewRenderer<T, VH>
    ): Int = getViewType(renderer::class.java)

    fun <T, VH : RecyclerView.ViewHolder> getViewType(
        clazz: Class<out ViewRenderer<T, VH>>
    ): Int

}
