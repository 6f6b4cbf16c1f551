// Stand-in for the meeting SDK runtime's us.zoom.proguard.PBXFeatureUtil (not available): the phone (PBX) feature switches; no phone plan is active without the vendor's engine.
package us.zoom.proguard

import com.belrozo.videobox.ptapp.PhoneProtos

object PBXFeatureUtil {
    @JvmStatic fun isPBXEnabled(): Boolean = false

    @JvmStatic fun containsBit(bits: List<PhoneProtos.CmmPBXFeatureOptionBit>?, bit: Int): Boolean =
        bits?.any { it.getBitIdx() == bit } ?: false
}
