/*
 * Wraps a native PBX call service handle and forwards each request to a JNI external method. Each
 * public method first checks that the inherited mNativeHandle is nonzero, and otherwise returns
 * false, 0L, null or an empty string without calling native code. Structured inputs such as
 * CallPeerBean, redirect info, CDR records and park parameters are packed into protobuf messages
 * and serialized to byte arrays before they cross the native boundary. Controller getters wrap a
 * returned native handle in a new object, treating 0 as absent. Listener registration goes through
 * the shared IPBXCallServiceListenerUI singleton, which setListener initializes on demand.
 */
package com.belrozo.videobox.sip.server

import android.text.TextUtils
import com.belrozo.videobox.ptapp.PhoneProtos
import com.belrozo.videobox.sip.server.conference.ISIPConferenceControllerAPI
import us.zoom.proguard.CallPeerBean
import us.zoom.proguard.Logger2
import us.zoom.proguard.StringUtils2

/**
 * The internal constructor keeps creation inside this module. A handle of 0 means no native
 * service, so every call on such an instance short-circuits.
 */
class IPBXCallService internal constructor(nativeHandle: Long) : ICallService(nativeHandle) {
    /**
     * 呼叫目标
     * @param peerBean 目标device和user信息
     * @return 是否成功
     */
    fun callPeer(peerBean: CallPeerBean): Boolean {
        if (mNativeHandle == 0L) return false
        // Nullable strings go through StringUtils2.safeString before reaching the builder. This
        // message also sets EmCallActionType and Flags, which the push pickup path below leaves
        // unset.
        val cmmCallPeerDataProto = PhoneProtos.CmmCallPeerDataProto.newBuilder()
            .setCountryCode(peerBean.countryCode)
            .setPeerUri(StringUtils2.safeString(peerBean.peerUri))
            .setNumberType(peerBean.numberType)
            .setPeerName(StringUtils2.safeString(peerBean.peerName))
            .setPushCallActionType(peerBean.pushCallActionType)
            .setEmCallType(peerBean.emCallType)
            .setEmCallActionType(peerBean.emCallActionType)
            .setPeerLocation(StringUtils2.safeString(peerBean.peerLocation))
            .setFlags(peerBean.flags)
        // The extra message is serialized separately and passed as the nullable third native
        // argument. When extraMessage is null, extraData is null too and is forwarded as null.
        val proto = peerBean.extraMessage
        val extraData = proto?.toByteArray()
        // Protobuf builder setters throw on null, so nomadicInfo and cdrInfo are assigned only
        // when present and otherwise left at their defaults.
        if (peerBean.nomadicInfo != null) {
            cmmCallPeerDataProto.nomadicInfo = peerBean.nomadicInfo
        }
        if (peerBean.cdrInfo != null) {
            cmmCallPeerDataProto.cdrInfo = peerBean.cdrInfo
        }
        return callPeerWithDataImpl(
            mNativeHandle,
            cmmCallPeerDataProto.build().toByteArray(),
            extraData
        )
    }

    /**
     * An empty or null callID returns 0L before the handle is checked. 0L is this class's "no call
     * item" result.
     */
    override fun getCallItemByCallId(callID: String?): Long {
        return if (TextUtils.isEmpty(callID)) 0L else if (mNativeHandle == 0L) 0L else getCallItemByCallIDImpl(
            mNativeHandle,
            StringUtils2.safeString(callID)
        )
    }

    /**
     * 转接当前PBX Call到moved number上
     *
     * @param movedNumber 转接手机号
     * @return 是否成功
     */
    fun switchToCarrier(callID: String?, movedNumber: String?): Boolean {
        // Both the call ID and the moved number must be non-empty. Either one missing returns
        // false without touching native code.
        if (StringUtils2.isEmptyOrNull(callID)) return false
        if (StringUtils2.isEmptyOrNull(movedNumber)) return false
        return if (mNativeHandle == 0L) false else switchCallToCarrierImpl(
            mNativeHandle,
            StringUtils2.safeString(callID), StringUtils2.safeString(movedNumber)
        )
    }

    // 获取当前Service下的Callitem
    fun getCallItemByMonitorId(monitorID: String?): Long {
        // Uses the same guard order as getCallItemByCallId: empty ID first, then a zero handle,
        // and both give 0L.
        return if (StringUtils2.isEmptyOrNull(monitorID)) 0L else if (mNativeHandle == 0L) 0L else getCallItemByMonitorIDImpl(
            mNativeHandle, StringUtils2.safeString(monitorID)
        )
    }

    // return boolean 是否重复
    fun hasDuplicateInboundPush(sID: String?): Boolean {
        // An empty sID or zero handle yields false, which by the existing comment reads as "not a
        // duplicate".
        return if (StringUtils2.isEmptyOrNull(sID)) false else if (mNativeHandle == 0L) false else inboundCallPushDuplicateCheckImpl(
            mNativeHandle, StringUtils2.safeString(sID)
        )
    }

    // 请求szCallID的音频留言
    fun requestAudioVoicemail(szCallID: String): Boolean {
        // The && short-circuit keeps requestAudioVoicemailImpl from being called with a zero
        // handle.
        return mNativeHandle != 0L && requestAudioVoicemailImpl(mNativeHandle, szCallID)
    }

    fun removeListener() {
        // Unlike setListener, this never initializes the singleton. If it was never initialized
        // there is nothing registered, so the method returns without detaching.
        if (mNativeHandle == 0L) return
        val listenerUI = IPBXCallServiceListenerUI.instance
        if (!listenerUI.initialized()) return
        removePBXCallServiceListenerImpl(mNativeHandle, listenerUI.mNativeHandler)
    }

    /**
     * 获取监管式会议自动呼叫对应的CallID
     */
    fun getAutoCallId(): String? {
        // Returns "" for a zero handle, but the native call may return null, so callers must
        // handle both empty and null.
        if (mNativeHandle == 0L) return ""
        return getCallIDForCompliantMeetingAutoCallImpl(mNativeHandle)
    }

    fun getRecordingController(): ICallRecordingController? {
        // This is the pattern shared by all controller getters. A native handle of 0 maps to null,
        // and any other value builds a new wrapper object on each call.
        if (mNativeHandle == 0L) return null
        val nativeHandle =
            getRecordingControllerImpl(mNativeHandle)
        return if (nativeHandle == 0L) null else ICallRecordingController(
            nativeHandle
        )
    }

    fun getE2EECallController(): IE2EECallController? {
        if (mNativeHandle == 0L) return null
        val nativeHandle =
            getE2EECallControllerImpl(mNativeHandle)
        return if (nativeHandle == 0L) null else IE2EECallController(
            nativeHandle
        )
    }

    fun getHandoffCallController(): IHandoffCallController? {
        if (mNativeHandle == 0L) return null
        val nativeHandle =
            getHandoffCallControllerImpl(mNativeHandle)
        return if (nativeHandle == 0L) null else IHandoffCallController(
            nativeHandle
        )
    }

    fun getConferenceController(): ISIPConferenceControllerAPI? {
        if (mNativeHandle == 0L) return null
        val nativeHandle =
            getConferenceControllerAPIImpl(mNativeHandle)
        return if (nativeHandle == 0L) null else ISIPConferenceControllerAPI(
            nativeHandle
        )
    }

    fun getLiveTranscriptionController(): ILiveTranscriptionCallController? {
        if (mNativeHandle == 0L) return null
        val nativeHandle =
            getLiveTranscriptionCallControllerImpl(mNativeHandle)
        return if (nativeHandle == 0L) null else ILiveTranscriptionCallController(
            nativeHandle
        )
    }

    fun setListener() {
        if (mNativeHandle == 0L) return
        val listenerUI = IPBXCallServiceListenerUI.instance
        // Because of the short-circuit, init() runs only when the singleton is not yet
        // initialized. If that init returns 0L, registration is abandoned.
        if (!listenerUI.initialized() && listenerUI.init() == 0L) return
        setPBXCallServiceListenerImpl(mNativeHandle, listenerUI.mNativeHandler)
    }

    fun dropVoicemail(szCallID: String, szAudioVMID: String): Boolean {
        return mNativeHandle != 0L && dropVoicemailImpl(mNativeHandle, szCallID, szAudioVMID)
    }

    fun pickupParkedCall(lineID: String, param: PhoneProtos.CmmCallParkParam): Boolean {
        if (mNativeHandle == 0L) return false
        // The park parameters are serialized to bytes. lineID is passed through unchanged.
        val data = param.toByteArray()
        return pickupParkedCallImpl(mNativeHandle, lineID, data)
    }

    override fun getCallItemByIndex(index: Int): Long {
        // Negative indices return 0L here, and any upper bound is left to the native side. For
        // example, -1 gives 0L, while 5 reaches getCallItemByIndexImpl.
        if (index < 0) return 0L
        return if (mNativeHandle == 0L) 0L else getCallItemByIndexImpl(mNativeHandle, index)
    }

    fun inboundCallPushPickup(
        peerBean: CallPeerBean, lastRedirectInfo: NosSIPCallItem.RedirectInfo?,
        sID: String?, serverID: String?, siplb: String?,
        traceID: String?, toSipURI: String?,
        calledNumber: String, toLineID: String,
        pushCallActionType: Int, flag: Int, receivedTime: Long,
        cdrInfo: PhoneProtos.CmmSIPCallCDRInfoProto?
    ): Boolean {
        if (mNativeHandle == 0L) return false
        // This peer message omits EmCallActionType, Flags and nomadic info, and the CDR info
        // travels as a separate byte array instead of inside it.
        val cpdProto = PhoneProtos.CmmCallPeerDataProto.newBuilder()
            .setCountryCode(peerBean.countryCode)
            .setPeerUri(StringUtils2.safeString(peerBean.peerUri))
            .setNumberType(peerBean.numberType)
            .setPeerName(StringUtils2.safeString(peerBean.peerName))
            .setPushCallActionType(peerBean.pushCallActionType)
            .setEmCallType(peerBean.emCallType)
            .setPeerLocation(StringUtils2.safeString(peerBean.peerLocation))
        // The native redirectInfo parameter is a non-null ByteArray, so absent redirect info is
        // sent as an empty array rather than null.
        var redirectData = ByteArray(0)
        if (lastRedirectInfo != null) {
            // Each optional redirect string goes through safeString, while the type fields are
            // copied as they are.
            val redirectProto = PhoneProtos.CmmSIPCallRedirectInfoProto.newBuilder()
                .setLastType(lastRedirectInfo.lastType)
                .setLastNumber(StringUtils2.safeString(lastRedirectInfo.lastNumber))
                .setLastName(StringUtils2.safeString(lastRedirectInfo.lastName))
                .setEndType(lastRedirectInfo.endType)
                .setEndNumber(StringUtils2.safeString(lastRedirectInfo.endNumber))
                .setEndName(StringUtils2.safeString(lastRedirectInfo.endName))
                .setEndExtId(StringUtils2.safeString(lastRedirectInfo.endExtId))
                .build()
            redirectData = redirectProto.toByteArray()
        }
        // Uses the same convention as the redirect data: a null cdrInfo becomes a zero-length
        // array.
        var cdrData = ByteArray(0)
        if (cdrInfo != null) {
            cdrData = cdrInfo.toByteArray()
        }
        // pushCallActionType is sent twice, once inside the peer proto from peerBean and once as
        // the explicit argument, and the two may differ. calledNumber and toLineID skip safeString
        // because they are non-null parameters.
        return inboundCallPushPickupImpl(
            mNativeHandle,
            cpdProto.build().toByteArray(),
            redirectData,
            StringUtils2.safeString(sID),
            StringUtils2.safeString(serverID),
            StringUtils2.safeString(siplb),
            StringUtils2.safeString(traceID),
            StringUtils2.safeString(toSipURI),
            calledNumber,
            toLineID,
            pushCallActionType,
            flag,
            receivedTime,
            cdrData
        )
    }

    fun releaseInboundPush(
        pushCallActionType: Int, szSID: String, szPeerUri: String?,
        serverID: String?, siplb: String?, traceID: String?,
        cdrInfo: PhoneProtos.CmmSIPCallCDRInfoProto?
    ): Boolean {
        if (mNativeHandle == 0L) return false
        // All request fields are folded into one CmmPushReleaseRequestProto. A null cdrInfo is
        // replaced by the default instance because the setter would throw on null.
        val prb: PhoneProtos.CmmPushReleaseRequestProto.Builder =
            PhoneProtos.CmmPushReleaseRequestProto.newBuilder()
                .setPushCallActionType(pushCallActionType)
                .setSid(StringUtils2.safeString(szSID))
                .setPeerUri(StringUtils2.safeString(szPeerUri))
                .setServerId(StringUtils2.safeString(serverID))
                .setSiplb(StringUtils2.safeString(siplb))
                .setTraceId(StringUtils2.safeString(traceID))
                .setCdrInfo(cdrInfo ?: PhoneProtos.CmmSIPCallCDRInfoProto.getDefaultInstance())
        val data = prb.build()?.toByteArray()
        return data != null && inboundCallPushReleaseImpl(mNativeHandle, data)
    }

    fun printPushCallLog(
        pushCallActionType: Int, receivedTime: String?, szSID: String?,
        traceID: String?, failReason: String?, expireTime: Long
    ): Boolean {
        // The strings are passed through safeString before being handed to the native logger,
        // together with expireTime.
        return mNativeHandle != 0L && printPushCallLogImpl(
            mNativeHandle,
            pushCallActionType,
            StringUtils2.safeString(receivedTime),
            StringUtils2.safeString(szSID),
            StringUtils2.safeString(traceID),
            StringUtils2.safeString(failReason),
            expireTime
        )
    }

    fun lockCall(callItemID: String, bLock: Boolean): Boolean {
        // bLock selects whether the call item identified by callItemID is locked or unlocked on
        // the native side.
        return mNativeHandle != 0L && lockCallImpl(mNativeHandle, callItemID, bLock)
    }

    // 提交通话质量反馈
    fun requestSyncCallQualityFeedback(
        szCallID: String,
        jumpType: Int,
        freetext: String
    ): Boolean {
        // jumpType and freetext are forwarded unchanged to the native feedback request.
        return mNativeHandle != 0L && requestSyncCallQualityFeedbackImpl(
            mNativeHandle,
            szCallID,
            jumpType,
            freetext
        )
    }

    fun notifyCDRInfoChange(szCallHistory: String?, info: PhoneProtos.CmmSIPCallCDRInfoProto?): Boolean {
        // A null info returns false before the handle check, so nothing is logged or serialized.
        if (info == null) return false
        if (mNativeHandle == 0L) return false
        // Logs only the isAllowAccessLocation flag, under the tag "ICallService", before the
        // record is serialized.
        Logger2.log("ICallService", "notifyCDRInfoChange: isallow:" + info.isAllowAccessLocation)
        val cdrData = info.toByteArray()
        return notifyCDRInfoChangeImpl(
            mNativeHandle,
            StringUtils2.safeString(szCallHistory),
            cdrData
        )
    }

    fun notifyIPDRInfoChange(info: PhoneProtos.CmmSIPCallIPDRInfoProto?): Boolean {
        // Uses the same guards as notifyCDRInfoChange, but without logging and without a
        // call-history key.
        if (info == null) return false
        if (mNativeHandle == 0L) return false
        val data = info.toByteArray()
        return notifyIPDRInfoChangeImpl(mNativeHandle, data)
    }

    fun requestAiCallSummary(szCallHistoryID: String?, type: Int): Boolean {
        // TextUtils.isEmpty returns true for null, so the !! below cannot throw. For example, null
        // or "" returns false, while "abc" reaches aiCallSummaryImpl.
        if (TextUtils.isEmpty(szCallHistoryID)) return false
        return if (mNativeHandle == 0L) false else aiCallSummaryImpl(
            mNativeHandle,
            szCallHistoryID!!,
            type
        )
    }

    /**
     * These are JNI native methods resolved at runtime. Each takes the service handle first, and
     * the public wrappers above pass them only nonzero handles.
     */
    private external fun callPeerWithDataImpl(
        handle: Long,
        peerData: ByteArray,
        nomadicData: ByteArray?
    ): Boolean

    private external fun getCallItemByCallIDImpl(
        handle: Long,
        callID: String
    ): Long

    private external fun getCallItemByIndexImpl(handle: Long, index: Int): Long

    private external fun switchCallToCarrierImpl(
        handle: Long,
        szCallID: String,
        movedNumber: String
    ): Boolean

    private external fun getCallItemByMonitorIDImpl(
        handle: Long,
        szMonitorID: String
    ): Long

    private external fun inboundCallPushDuplicateCheckImpl(
        handle: Long,
        szSID: String
    ): Boolean

    private external fun requestAudioVoicemailImpl(
        handle: Long,
        szCallID: String
    ): Boolean

    private external fun getRecordingControllerImpl(handle: Long): Long

    private external fun getE2EECallControllerImpl(handle: Long): Long

    private external fun getHandoffCallControllerImpl(handle: Long): Long

    private external fun getConferenceControllerAPIImpl(handle: Long): Long

    private external fun getLiveTranscriptionCallControllerImpl(
        handle: Long
    ): Long

    private external fun removePBXCallServiceListenerImpl(
        handle: Long,
        listenerHandle: Long
    )

    /**
     * Declared nullable, which is why getAutoCallId returns String?.
     */
    private external fun getCallIDForCompliantMeetingAutoCallImpl(handle: Long): String?

    private external fun setPBXCallServiceListenerImpl(
        handle: Long,
        listenerHandle: Long
    )

    private external fun dropVoicemailImpl(
        handle: Long,
        szCallID: String,
        szAudioVMID: String
    ): Boolean

    private external fun pickupParkedCallImpl(
        handle: Long,
        lineID: String,
        data: ByteArray
    ): Boolean

    /**
     * sID through toSipURI are declared nullable, but inboundCallPushPickup always passes them
     * through safeString.
     */
    private external fun inboundCallPushPickupImpl(
        handle: Long, builderData: ByteArray,
        redirectInfo: ByteArray, sID: String?, serverID: String?, siplb: String?,
        traceID: String?, toSipURI: String?,
        calledNumber: String, toLineID: String?,
        pushCallActionType: Int, flag: Int,
        receivedTime: Long,
        cdrInfo: ByteArray
    ): Boolean

    private external fun inboundCallPushReleaseImpl(
        handle: Long,
        data: ByteArray
    ): Boolean

    private external fun printPushCallLogImpl(
        handle: Long,
        pushCallActionType: Int,
        receivedTime: String?,
        szSID: String?,
        traceID: String?,
        failReason: String?,
        expireTime: Long
    ): Boolean

    private external fun lockCallImpl(
        handle: Long,
        callItemID: String,
        bLock: Boolean
    ): Boolean

    private external fun requestSyncCallQualityFeedbackImpl(
        handle: Long,
        szCallID: String,
        jumpType: Int,
        freeText: String
    ): Boolean

    private external fun notifyCDRInfoChangeImpl(
        handle: Long,
        szCallHistory: String,
        info: ByteArray
    ): Boolean

    /**
     * Receives the serialized CmmSIPCallIPDRInfoProto bytes from notifyIPDRInfoChange.
     */
    private external fun notifyIPDRInfoChangeImpl(handle: Long, info: ByteArray): Boolean
    private external fun aiCallSummaryImpl(
        mNativeHandle: Long,
        callHistoryId: String,
        type: Int
    ): Boolean
}
