// Stand-in for the meeting SDK runtime's us.zoom.proguard.PbxFeatures (not available): PBX SMS switches; off without the vendor's engine.
package us.zoom.proguard

object PbxFeatures {
    @JvmStatic fun isSmsEnabled(): Boolean = false
    @JvmStatic fun isSmsRestricted(): Boolean = true
}
