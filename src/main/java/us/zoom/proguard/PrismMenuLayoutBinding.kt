/*
 * Builds the prism menu's ListView in code. The divider is set to null, so the list draws no line
 * of its own between rows.
 */
package us.zoom.proguard

import android.view.LayoutInflater
import android.widget.ListView

/** The prism menu's list. */
class PrismMenuLayoutBinding private constructor(val root: ListView) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): PrismMenuLayoutBinding =
            PrismMenuLayoutBinding(ListView(inflater.context).apply { divider = null })
    }
}
