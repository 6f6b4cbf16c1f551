/*
 * Holds a native controller handle and asks native code for the remaining dialing part of a call.
 */
package com.belrozo.videobox.sip.server

import androidx.compose.runtime.internal.StabilityInferred
import us.zoom.proguard.StringUtils2

@StabilityInferred(parameters = 0)
class IOneTapJoinMeetingController(val nativeHandle: Long) {
    /**
     * Returns null without a native call if the handle is 0 or callId is null or empty.
     */
    fun getOriginalRemainingDialingPart(callId: String?): String? {
        if (nativeHandle == 0L) {
            return null
        }
        if (StringUtils2.isEmptyOrNull(callId)) {
            return null
        }
        return getOriginalRemainingDialingPartImpl(nativeHandle, StringUtils2.safeString(callId))
    }

    private external fun getOriginalRemainingDialingPartImpl(
        handle: Long,
        callId: String
    ): String?
}
