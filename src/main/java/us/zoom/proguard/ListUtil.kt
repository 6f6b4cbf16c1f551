package us.zoom.proguard

object ListUtil {
    /** The item at index, or null when the list is null or too short. */
    @JvmStatic
    fun <T> getItem(list: List<T>?, index: Int): T? = list?.getOrNull(index)
}
