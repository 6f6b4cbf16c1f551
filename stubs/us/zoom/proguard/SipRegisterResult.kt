// Stand-in for the meeting SDK runtime's us.zoom.proguard.SipRegisterResult (not available): a SIP registration
// result read from the phone engine's registration proto.
package us.zoom.proguard

import com.belrozo.videobox.ptapp.PhoneProtos

class SipRegisterResult(proto: PhoneProtos.CmmSIPCallRegResultProto?) {
    private val status = proto?.getStatus() ?: 0
    private val code = proto?.getCode() ?: 0
    private val detail = proto?.getDetail() ?: ""
    private val message = proto?.getMessage() ?: ""

    fun getStatus(): Int = status
    fun getCode(): Int = code
    fun getDetail(): String = detail
    fun getMessage(): String = message
}
