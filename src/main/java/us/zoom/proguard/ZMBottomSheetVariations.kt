package us.zoom.proguard

object ZMBottomSheetVariations {
    /** Text read out for a navigation item's badge instead of its count. */
    class CustomBadgeDesc(val description: CharSequence)
}
