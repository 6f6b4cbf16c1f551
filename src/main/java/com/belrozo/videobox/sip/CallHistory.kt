/*
 * fromProto copies the id, number and time from a call-history proto into a plain entry.
 */
package com.belrozo.videobox.sip

import com.belrozo.videobox.ptapp.PhoneProtos

/**
 * One entry of the phone's call history.
 */
class CallHistory(val id: String, val number: String, val time: Long) {
    companion object {
        @JvmStatic
        fun fromProto(proto: PhoneProtos.CallHistoryProto): CallHistory =
            CallHistory(proto.getId(), proto.getNumber(), proto.getTime())
    }
}
