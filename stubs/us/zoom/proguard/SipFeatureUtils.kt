// Stand-in for the meeting SDK runtime's us.zoom.proguard.SipFeatureUtils (not available): SIP feature switches; off without the vendor's engine.
package us.zoom.proguard

object SipFeatureUtils {
    @JvmStatic fun isRemoteFailRecoveryEnabled(): Boolean = false
}
