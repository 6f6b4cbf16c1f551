// Stand-in for the meeting SDK runtime's us.zoom.proguard.CallHistoryFeatures (not available): call-history switch; off without the vendor's engine.
package us.zoom.proguard

object CallHistoryFeatures {
    @JvmStatic fun isPbxHistoryEnabled(): Boolean = false
}
