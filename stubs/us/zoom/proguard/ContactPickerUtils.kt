// Stand-in for the messenger runtime's small contact-picker helpers in us.zoom.proguard (LocaleUtils,
// KeywordComparator, OnDataReadyListener; not available).
package us.zoom.proguard

import java.util.Locale
import us.zoom.zimmsg.contacts.MMSelectContactsListItem

object LocaleUtils {
    @JvmStatic fun getLocale(): Locale = Locale.getDefault()
}

/** Names that start with the keyword first, then names that contain it, then the rest; by name within each. */
class KeywordComparator(private val keyword: String) : Comparator<MMSelectContactsListItem> {
    private fun rank(item: MMSelectContactsListItem): Int {
        val name = item.screenName?.lowercase() ?: return 2
        return if (name.startsWith(keyword)) 0 else if (name.contains(keyword)) 1 else 2
    }

    override fun compare(a: MMSelectContactsListItem, b: MMSelectContactsListItem): Int =
        compareValuesBy(a, b, { rank(it) }, { it.screenName?.lowercase() })
}

fun interface OnDataReadyListener {
    fun onDataReady(keyword: String?)
}
