// Stand-in for the phone engine's call manager (vendor runtime and native library, not available): it keeps the
// calls that the engine's listener bridges report (new, status, terminated) and answers for them; calling is
// blocked because no engine is loaded; the other engine events are logged.
package com.belrozo.videobox.sip.server

import android.util.Log
import com.belrozo.videobox.ptapp.PhoneProtos
import us.zoom.proguard.E2EECallResult
import us.zoom.proguard.SipRegisterResult

/** A call as the manager knows it. */
class CmmSIPCallItem(val callId: String, private var callType: Int) {
    var status: Int = 0
        internal set

    fun getCallType(): Int = callType
}

class CmmSIPCallManager private constructor() {
    private val calls = LinkedHashMap<String, CmmSIPCallItem>()

    @Volatile
    var lastRegisterResult: SipRegisterResult? = null
        private set

    fun getCallItem(callId: String?): CmmSIPCallItem? = synchronized(calls) { calls[callId] }

    fun isCallingRestricted(): Boolean = false

    /** SIP calling needs the phone engine, which is not loaded. */
    fun isSipCallEnabled(): Boolean = false

    /** No phone engine is loaded, so no call can be placed. */
    fun isCallingBlocked(): Boolean = true

    fun getSmsNumberList(): List<String>? = emptyList()

    fun onNewCallGenerated(callId: String?, callMode: Int) {
        if (callId != null) synchronized(calls) { calls[callId] = CmmSIPCallItem(callId, callMode) }
    }

    fun OnCallStatusUpdate(callId: String?, status: Int) {
        synchronized(calls) { calls[callId]?.status = status }
    }

    fun OnCallTerminate(callId: String?, reason: Int) = log("OnCallTerminate", callId, reason)

    fun cleanUpTerminatedCall(callId: String?) {
        synchronized(calls) { calls.remove(callId) }
    }

    fun onCallItemTraceIdUpdated(oldCallId: String?, newCallId: String?) {
        synchronized(calls) {
            val item = calls.remove(oldCallId) ?: return
            if (newCallId != null) calls[newCallId] = CmmSIPCallItem(newCallId, item.getCallType()).also { it.status = item.status }
        }
    }

    fun onRegisterResult(result: SipRegisterResult) {
        lastRegisterResult = result
    }

    fun onCallActionResult(callId: String?, action: Int, success: Boolean, resultCode: Int) = log("onCallActionResult", callId, action, success, resultCode)
    fun recoverFromRemoteFailure() = log("recoverFromRemoteFailure")
    fun onCallRemoteOperationFail(callId: String?, reasonCode: Int, detail: String?) = log("onCallRemoteOperationFail", callId, reasonCode, detail)
    fun onCallTransferResult(callId: String?, result: Int) = log("onCallTransferResult", callId, result)
    fun updateWMIMessageCount(normalCount: Int, urgentCount: Int, cleared: Boolean) = log("updateWMIMessageCount", normalCount, urgentCount, cleared)
    fun onCallParkGroupAdded(groupName: String?) = log("onCallParkGroupAdded", groupName)
    fun onCallParkGroupDeleted(groupName: String?) = log("onCallParkGroupDeleted", groupName)
    fun onISOCountryCodeUpdated(info: PhoneProtos.CmmSIPCallQueryISOCountryCodeInfoProto?, type: Int) = log("onISOCountryCodeUpdated", info, type)
    fun refreshSipState(force: Boolean) = log("refreshSipState", force)
    fun scheduleRefresh(delayMs: Long, type: Int) = log("scheduleRefresh", delayMs, type)
    fun onQueryPBXUserInfoDone(result: Boolean) = log("onQueryPBXUserInfoDone", result)
    fun refreshFeatureState() = log("refreshFeatureState")
    fun updateFeatureOptions(bits: List<PhoneProtos.CmmPBXFeatureOptionBit>?) = log("updateFeatureOptions", bits)
    fun onAutoE2EEStart(callId: String?) = log("onAutoE2EEStart", callId)
    fun onE2EECallStartedResult(callId: String?, result: E2EECallResult?) = log("onE2EECallStartedResult", callId, result)
    fun onUpdateEmergencyInfoByWeb(info: PhoneProtos.CmmSIPCallEmergencyInfo?, detail: PhoneProtos.CmmSIPCallAddressDetailProto?) = log("onUpdateEmergencyInfoByWeb", info, detail)
    fun onChangeBargeEmergencyCallStatus(callId: String?, id: Long, status: Int) = log("onChangeBargeEmergencyCallStatus", callId, id, status)
    fun onRefreshEmergencyByWeb(refreshType: Int, webPage: Int) = log("onRefreshEmergencyByWeb", refreshType, webPage)
    fun onNotifyCheckNomadic911Result(ok: Boolean, location: PhoneProtos.CmmSIPCallNomadicLocation?) = log("onNotifyCheckNomadic911Result", ok, location)
    fun refreshCallState(callId: String?, extra: Any?) = log("refreshCallState", callId, extra)
    fun onMeetingCancelResult(callId: String?, result: Int) = log("onMeetingCancelResult", callId, result)
    fun onMeetingJoinedResult(callId: String?, result: Boolean) = log("onMeetingJoinedResult", callId, result)
    fun onMeetingStateChanged(state: Int) = log("onMeetingStateChanged", state)
    fun onPeerJoinMeetingResult(callId: String?, info: Long, result: Int) = log("onPeerJoinMeetingResult", callId, info, result)
    fun onMeetingStartedResult(callId: String?, ret: Long, no: String?, flag: Boolean) = log("onMeetingStartedResult", callId, ret, no, flag)
    fun onReceivedJoinMeetingRequest(uri: String?, mid: Long, pmiLink: String?, pwd: String?, type: Int) = log("onReceivedJoinMeetingRequest", uri, mid, pmiLink, type)
    fun onInboundCallPushDuplicateChecked(duplicate: Boolean, callId: String?) = log("onInboundCallPushDuplicateChecked", duplicate, callId)
    fun onSwitchCallToCarrierResult(callId: String?, success: Boolean, error: Int) = log("onSwitchCallToCarrierResult", callId, success, error)
    fun onCheckPhoneNumberFailed(callId: String?) = log("onCheckPhoneNumberFailed", callId)
    fun onRequestMMRTokenFailed(callId: String?) = log("onRequestMMRTokenFailed", callId)
    fun onNotifyCallQualityFeedback(callId: String?) = log("onNotifyCallQualityFeedback", callId)
    fun onParkResult(callId: String?, result: Any?) = log("onParkResult", callId, result)
    fun onPBXMediaModeUpdate(callId: String?, mode: Int) = log("onPBXMediaModeUpdate", callId, mode)
    fun onSyncCallQualityFeedbackResult(callId: String?, success: Boolean) = log("onSyncCallQualityFeedbackResult", callId, success)
    fun onCallOptionsChanged(callId: String?, bits: List<PhoneProtos.SIPCallOptionFeatureBit>?) = log("onCallOptionsChanged", callId, bits)
    fun onPBXServiceRangeChanged(range: Int) = log("onPBXServiceRangeChanged", range)
    fun onPBXUserStatusChange(status: Int) = log("onPBXUserStatusChange", status)
    fun onZPNSLoginStatus(status: Int, reason: Int) = log("onZPNSLoginStatus", status, reason)
    fun stopForReboot() = log("stopForReboot")
    fun releaseForReboot() = log("releaseForReboot")
    fun startAfterReboot() = log("startAfterReboot")
    fun onSipServiceNeedUnregisterForGracePeriod() = log("onSipServiceNeedUnregisterForGracePeriod")

    private fun log(event: String, vararg args: Any?) {
        Log.i("CmmSIPCallManager", event + args.joinToString(", ", "(", ")"))
    }

    companion object {
        private val INSTANCE = CmmSIPCallManager()

        @JvmStatic
        fun getInstance(): CmmSIPCallManager = INSTANCE
    }
}
