/*
 * Supplies the text announced for each bottom-sheet state. The interface has one getter per state,
 * and the default implementation resolves each one from string resources through the context it
 * holds.
 */
package us.zoom.proguard

import android.content.Context
import us.zoom.prism.R

/** Texts announced when a prism bottom sheet changes state. */
interface ZMPrismBottomSheetStateAnnouncement {
    fun expandedText(): CharSequence
    fun collapsedText(): CharSequence
    fun hiddenText(): CharSequence
    fun halfExpandedText(): CharSequence
}

/**
 * Each getter reads the string on every call rather than caching it, so the text follows the
 * context's current resources.
 */
class ZMPrismDefaultBottomSheetStateAnnouncement(private val context: Context) : ZMPrismBottomSheetStateAnnouncement {
    override fun expandedText(): CharSequence = context.getString(R.string.zm_prism_sheet_expanded)
    override fun collapsedText(): CharSequence = context.getString(R.string.zm_prism_sheet_collapsed)
    override fun hiddenText(): CharSequence = context.getString(R.string.zm_prism_sheet_hidden)
    override fun halfExpandedText(): CharSequence = context.getString(R.string.zm_prism_sheet_half_expanded)
}
