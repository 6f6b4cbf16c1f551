/*
 * Wraps a native data-service object, identified by a long handle, and exposes its PBX account,
 * configuration, call-queue, shared-line, voicemail and call-out data to Kotlin. Every public
 * method except getHandle and the two kSipFeatureOption getters first checks that the handle is
 * non-zero. If it is zero, the method returns early with a fixed fallback (null, false, 0, -1, 4
 * or an empty string) and never reaches native code. Structured data crosses the boundary as
 * protobuf byte arrays: getters parse native byte arrays into PhoneProtos messages and log parse
 * failures, while update and query methods serialize protobuf arguments with toByteArray. Listener
 * registration goes through the shared IDataServiceListenerUI instance, whose native handler must
 * exist before setListenerImpl is called.
 */
package com.belrozo.videobox.sip.server

import com.belrozo.videobox.ptapp.PhoneProtos
import us.google.protobuf.InvalidProtocolBufferException
import us.zoom.proguard.CountryCodeUtil
import us.zoom.proguard.Logger2
import us.zoom.proguard.StringUtils2

/**
 * The handle is the only state this wrapper holds, and a value of zero means there is no native
 * object. Nothing is cached, so every getter reads from native code again on each call.
 */
class IDataService(private val nativeHandle: Long) {
    
    companion object {
        private const val TAG = "IDataService"
        /**
         * This is the Int fallback used by getSIPUserStatus, the voicemail maxima and
         * getISOCountryCodeBy when the handle is zero. Callers cannot tell it apart from a native
         * result of 0.
         */
        const val DEFAULT_INT = 0
    }

    /**
     * Returns the raw handle with no zero check, so callers may get 0.
     */
    fun getHandle(): Long = nativeHandle

    fun getSiteId(): String? {
        return if (nativeHandle != 0L) getSiteIdImpl(nativeHandle) else null
    }

    fun getExtensionId(): String? {
        return if (nativeHandle != 0L) getExtensionIdImpl(nativeHandle) else null
    }

    fun getExtensionType(): Long {
        // The fallback here is -1L rather than 0, unlike the other Long getters in this class.
        return if (nativeHandle != 0L) getExtensionTypeImpl(nativeHandle) else -1L
    }

    fun getOrganization(): PhoneProtos.OrganizationExProto? {
        if (nativeHandle == 0L) return null
        
        // A null array and an empty array both lead to a null result. Only
        // InvalidProtocolBufferException is caught, so any other exception thrown by parseFrom
        // reaches the caller.
        val data = getOrganizationImpl(nativeHandle)
        return if (data != null && data.isNotEmpty()) {
            try {
                PhoneProtos.OrganizationExProto.parseFrom(data)
            } catch (e: InvalidProtocolBufferException) {
                Logger2.error(TAG, e, "[getOrganization] parse exception")
                null
            }
        } else null
    }
    
    fun getConfiguration(): ISIPCallConfigration? {
        return if (nativeHandle != 0L) {
            // The handle from native code is wrapped without checking it for zero. As a result,
            // the caller gets a non-null ISIPCallConfigration whenever this service's own handle
            // is non-zero.
            val configHandle = getConfigurationImpl(nativeHandle)
            ISIPCallConfigration(configHandle)
        } else null
    }

    fun getCloudPBX(): CloudPBX? {
        if (nativeHandle == 0L) return null
        val cloudPBXHandle = getCloudPBXImpl(nativeHandle)
        // A zero handle from native code means there is no CloudPBX object, so null is returned
        // instead of a wrapper around handle 0.
        if (cloudPBXHandle == 0L) return null
        return CloudPBX(cloudPBXHandle)
    }

    fun getCloudPBXInfo(): PhoneProtos.CloudPBX? {
        if (nativeHandle == 0L) return null
        
        val data = getCloudPBXInfoImpl(nativeHandle)
        // Only a non-null, zero-length array returns early here, while a null array goes on to
        // parseFrom.
        if (data != null && data.isEmpty()) return null
        
        // A null buffer fails inside parseFrom and is logged below.
        return try {
            PhoneProtos.CloudPBX.parseFrom(data)
        } catch (e: Exception) {
            Logger2.error("ISIPCallConfigration", e, "getCloudPBXInfo")
            null
        }
    }

    fun getCustomDisclaimer(): PhoneProtos.CustomDisclaimerProto? {
        if (nativeHandle == 0L) return null
        
        val data = getCustomDisclaimerImpl(nativeHandle)
        // This uses the same guard as getOrganization: a null or zero-length buffer yields null
        // before parsing is attempted.
        return if (data != null && data.isNotEmpty()) {
            try {
                PhoneProtos.CustomDisclaimerProto.parseFrom(data)
            } catch (e: InvalidProtocolBufferException) {
                Logger2.error(TAG, e, "[getCustomDisclaimer] exception")
                null
            }
        } else null
    }

    fun getSIPUserStatus(): Int {
        // A zero handle yields DEFAULT_INT, which is 0, as the status.
        return if (nativeHandle != 0L) getSIPUserStatusImpl(nativeHandle) else DEFAULT_INT
    }

    fun getPBXAccessOptions(): Long {
        // With a zero handle the result is 0L, the same as a native value of 0.
        return if (nativeHandle != 0L) getPBXAccessOptionsImpl(nativeHandle) else 0L
    }

    fun loadCloudPBX(): Boolean {
        return if (nativeHandle != 0L) loadCloudPBXImpl(nativeHandle) else false
    }

    fun setPBXAccessOptions(options: Long): Boolean {
        // The options value is forwarded unchanged. The result is false both when there is no
        // handle and when native code rejects the options.
        return if (nativeHandle != 0L) setPBXAccessOptionsImpl(nativeHandle, options) else false
    }

    fun isSharedLineEnabled(): Boolean {
        return if (nativeHandle != 0L) isSharedLineEnabledImpl(nativeHandle) else false
    }

    fun setListener() {
        if (nativeHandle == 0L) return
        
        // This listener is a single instance shared by all IDataService objects, so registering
        // from one service uses the same native handler as any other.
        val listener = IDataServiceListenerUI.instance
        if (!listener.initialized()) {
            // The listener's native handler is initialized lazily here. If init() returns 0L, no
            // handler could be created, and the method returns without registering anything.
            if (listener.init() == 0L) return
        }
        // mNativeHandler is the handler that init() set up, and native code keeps it alongside
        // this service's handle.
        setListenerImpl(nativeHandle, listener.mNativeHandler)
    }

    fun removeListener() {
        if (nativeHandle == 0L) return
        
        val listener = IDataServiceListenerUI.instance
        // removeListener never initializes the listener. If the listener was never initialized,
        // setListener cannot have registered it, so there is nothing to remove.
        if (!listener.initialized()) return
        
        removeListenerImpl(nativeHandle, listener.mNativeHandler)
    }

    fun reqQueryOptOutAllCodeList(): Boolean {
        return if (nativeHandle != 0L) reqQueryOptOutAllCodeListImpl(nativeHandle) else false
    }

    fun isPBXStaticFeatureOptions(option: Long): Boolean {
        return if (nativeHandle != 0L) isPBXStaticFeatureOptionsImpl(nativeHandle, option) else false
    }

    fun isAllowToManageVipContacts(): Boolean {
        return if (nativeHandle != 0L) isAllowToManageVipContactsImpl(nativeHandle) else false
    }

    fun getPbxAccountId(): String? {
        return if (nativeHandle != 0L) getPbxAccountIdImpl(nativeHandle) else null
    }

    fun getPBXCountry(): String? {
        return if (nativeHandle != 0L) getPBXCountryImpl(nativeHandle) else null
    }

    fun isRestrictByIPControl(): Boolean {
        return if (nativeHandle != 0L) isRestrictByIPControlImpl(nativeHandle) else false
    }

    fun isPbxSmsRestrictByIPControl(): Boolean {
        return if (nativeHandle != 0L) isPbxSmsRestrictByIPControlImpl(nativeHandle) else false
    }

    fun getPbxUserId(): String? {
        return if (nativeHandle != 0L) getPbxUserIdImpl(nativeHandle) else null
    }

    fun getSLAConfig(): List<PhoneProtos.CmmPBXSLAConfig>? {
        if (nativeHandle == 0L) return null
        
        val data = getSLAConfigImpl(nativeHandle)
        // An empty repeated field in protobuf serializes to zero bytes. So a valid list with no
        // entries reaches this check as an empty array and returns null, not an empty list.
        return if (data != null && data.isNotEmpty()) {
            try {
                val list = PhoneProtos.CmmPBXSLAConfigList.parseFrom(data)
                // Parsing gives the wrapper list message, and only its repeated field is returned
                // to callers.
                list?.slaConfigsList
            } catch (e: InvalidProtocolBufferException) {
                Logger2.error(TAG, e, "[getSLAConfig] exception")
                null
            }
        } else null
    }

    fun getCallQueueConfig(): List<PhoneProtos.CmmPBXCallQueueConfig>? {
        if (nativeHandle == 0L) return null
        
        val data = getCallQueueConfigImpl(nativeHandle)
        return if (data != null && data.isNotEmpty()) {
            try {
                val list = PhoneProtos.CmmPBXCallQueueConfigList.parseFrom(data)
                // This follows the same pattern as getSLAConfig. With three queues, for example,
                // native code returns one serialized CmmPBXCallQueueConfigList, and the caller
                // receives its three CmmPBXCallQueueConfig entries.
                list?.callQueueConfigsList
            } catch (e: InvalidProtocolBufferException) {
                Logger2.error(TAG, e, "[getCallQueueConfig] exception")
                null
            }
        } else null
    }

    fun getSLGConfig(): List<PhoneProtos.CmmPBXSLGConfig>? {
        if (nativeHandle == 0L) return null
        
        val data = getSLGConfigImpl(nativeHandle)
        return if (data != null && data.isNotEmpty()) {
            try {
                val list = PhoneProtos.CmmPBXSLGConfigList.parseFrom(data)
                // The SLG list is unwrapped the same way, and a zero-entry list returns null.
                list?.slgConfigsList
            } catch (e: InvalidProtocolBufferException) {
                Logger2.error("ISIPCallConfigration", e, "[getSLGConfig] exception")
                null
            }
        } else null
    }

    fun getCallQueueOptOutCode(): String? {
        return if (nativeHandle != 0L) getCallQueueOptOutCodeImpl(nativeHandle) else null
    }

    fun isMySelfInCQ(cqExtensionId: String?): Boolean {
        return if (nativeHandle != 0L) {
            // The id is passed through StringUtils2.safeString because the native parameter is
            // declared as a non-null String.
            isMySelfInCQImpl(nativeHandle, StringUtils2.safeString(cqExtensionId))
        } else false
    }

    fun getPBXFeatureOptions2(): String? {
        // When there is no handle, this returns an empty string rather than null, even though the
        // return type is nullable.
        return if (nativeHandle != 0L) getPBXFeatureOptions2Impl(nativeHandle) else ""
    }

    fun isPBXFeatureOptions2(options: Long): Boolean {
        // The options value is passed straight to native code, which decides how it is tested.
        return if (nativeHandle != 0L) isPBXFeatureOptions2Impl(nativeHandle, options) else false
    }

    fun getCallOutInfo(): List<PhoneProtos.PBXCallOutInfoProto>? {
        if (nativeHandle == 0L) return null
        
        val data = getCallOutInfoImpl(nativeHandle)
        return if (data != null && data.isNotEmpty()) {
            try {
                val list = PhoneProtos.PBXCallOutInfoProtoList.parseFrom(data)
                list?.callOutInfoList
            } catch (e: InvalidProtocolBufferException) {
                Logger2.error(TAG, e, "[getCallOutInfoList] exception")
                null
            }
        } else null
    }

    fun requestVerificationInfo(id: String?, phoneNumber: String?, type: Int): Int {
        // -1 is returned for both a missing handle and an empty argument, so callers cannot tell
        // these two cases apart.
        if (nativeHandle == 0L) return -1
        if (StringUtils2.isEmpty(id) || StringUtils2.isEmpty(phoneNumber)) return -1
        
        // The !! assertions run only after the isEmpty checks pass. They throw if a null value
        // ever gets past those checks.
        return requestVerificationInfoImpl(nativeHandle, id!!, phoneNumber!!, type)
    }

    fun queryOptConfigsInfo(forceLoader: Boolean, filterType: Int, subFilterType: Int): Boolean {
        return if (nativeHandle != 0L) {
            queryOptConfigsInfoImpl(nativeHandle, forceLoader, filterType, subFilterType)
        } else false
    }

    fun queryUserPbxInfo(refresh: Boolean, pageLoadType: Int, extra: Int): Boolean {
        return if (nativeHandle != 0L) {
            queryUserPbxInfoImpl(nativeHandle, refresh, pageLoadType, extra)
        } else false
    }

    fun queryUserProfile(forceRefresh: Boolean, type: Int, msg: Int): Boolean {
        return if (nativeHandle != 0L) {
            queryUserProfileImpl(nativeHandle, forceRefresh, type, msg)
        } else false
    }

    fun getkSipFeatureOptionVideomail(): Long {
        // The native call takes no handle, so it runs even when nativeHandle is zero.
        return getkSipFeatureOptionVideomailImpl()
    }

    fun queryIPAccessControl(forceRefresh: Boolean, type: Int, msg: Int): Boolean {
        return if (nativeHandle != 0L) {
            queryIPAccessControlImpl(nativeHandle, forceRefresh, type, msg)
        } else false
    }

    fun queryVoicemailDropList(forceRefresh: Boolean, type: Int, msg: Int): Boolean {
        return if (nativeHandle != 0L) {
            // The three Int arguments are forwarded unchanged, and false covers both a missing
            // handle and a request that native code refused.
            queryVoicemailDropListImpl(nativeHandle, forceRefresh, type, msg)
        } else false
    }

    fun getVoicemailShareMaximum(): Int {
        // A zero handle yields DEFAULT_INT, so the maximum reads as 0.
        return if (nativeHandle != 0L) getVoicemailShareMaximumImpl(nativeHandle) else DEFAULT_INT
    }

    fun getVoicemailIntentMaximum(): Int {
        return if (nativeHandle != 0L) getVoicemailIntentMaximumImpl(nativeHandle) else DEFAULT_INT
    }

    fun getkSipFeatureOptionProxyUserLocationEnabled(): Long {
        // Like the videomail getter, this has no handle check and always calls native code.
        return getkSipFeatureOptionProxyUserLocationEnabledImpl()
    }

    fun getCallOutPolicyTermsLink(): String? {
        // The fallback is an empty string, whereas the voicemail link getters below fall back to
        // null.
        return if (nativeHandle != 0L) getCallOutPolicyTermsLinkImpl(nativeHandle) else ""
    }

    fun getVoicemailTaskSupportPageLink(): String? {
        return if (nativeHandle != 0L) getVoicemailTaskSupportPageLinkImpl(nativeHandle) else null
    }

    fun getVoicemailEncryptSupportPageLink(): String? {
        return if (nativeHandle != 0L) getVoicemailEncryptSupportPageLinkImpl(nativeHandle) else null
    }

    fun getVoicemailTaskRetryInterval(): Long {
        // With a zero handle, 0L is returned for the interval.
        return if (nativeHandle != 0L) getVoicemailTaskRetryIntervalImpl(nativeHandle) else 0L
    }

    fun getDeletionRecoveryRetentionPeriod(): Long {
        return if (nativeHandle != 0L) getDeletionRecoveryRetentionPeriodImpl(nativeHandle) else 0L
    }

    fun getLanguagesForVoicemail(): List<String>? {
        // Native code returns a Java List directly, so no protobuf parsing is involved.
        return if (nativeHandle != 0L) getLanguagesForVoicemailImpl(nativeHandle) else null
    }

    fun getDefaultTranscriptLang(): String? {
        return if (nativeHandle != 0L) getDefaultTranscriptLangImpl(nativeHandle) else null
    }

    fun getCallOutPolicyPricyLink(): String? {
        // Like getCallOutPolicyTermsLink, this falls back to an empty string when there is no
        // handle.
        return if (nativeHandle != 0L) getCallOutPolicyPricyLinkImpl(nativeHandle) else ""
    }

    fun requestDeleteCallOutInfo(extensionNumber: String?): Int {
        if (nativeHandle == 0L) return -1
        if (StringUtils2.isEmpty(extensionNumber)) return -1
        
        // The isEmpty check comes first, and !! then asserts the value is non-null for the native
        // String parameter.
        return requestDeleteCallOutInfoImpl(nativeHandle, extensionNumber!!)
    }

    fun getVoicemailDropList(): List<PhoneProtos.CmmSIPCallVoicemailDropItem>? {
        if (nativeHandle == 0L) return null
        
        val data = getVoicemailDropListImpl(nativeHandle)
        return if (data != null && data.isNotEmpty()) {
            try {
                val list = PhoneProtos.CmmSIPCallVoicemailDropItemList.parseFrom(data)
                // A list that parses successfully is unwrapped to its voicemailDropItemsList
                // entries, and a zero-length buffer gives null.
                list?.voicemailDropItemsList
            } catch (e: InvalidProtocolBufferException) {
                Logger2.error("ISIPCallConfigration", e, "[getVoicemailDropList] exception")
                null
            }
        } else null
    }

    fun updateReceiveSLGCallReq(slgConfigList: PhoneProtos.CmmPBXSLGConfigList): Boolean {
        if (nativeHandle == 0L) return false
        
        // The whole list message is serialized, and native code receives it as one byte array.
        val data = slgConfigList.toByteArray()
        return updateReceiveSLGCallReqImpl(nativeHandle, data)
    }

    fun updateReceiveSLACallReq(slaConfigList: PhoneProtos.CmmPBXSLAConfigList): Boolean {
        if (nativeHandle == 0L) return false
        
        val data = slaConfigList.toByteArray()
        // The SLA list goes through the same serialize-then-forward path as the SLG list above.
        return updateReceiveSLACallReqImpl(nativeHandle, data)
    }

    fun updateReceiveCallQueueCallReq(callQueueConfigList: PhoneProtos.CmmPBXCallQueueConfigList): Boolean {
        if (nativeHandle == 0L) return false
        
        val data = callQueueConfigList.toByteArray()
        return updateReceiveCallQueueCallReqImpl(nativeHandle, data)
    }

    fun updateReceiveCallsFromSLG(enabled: Boolean): Int {
        // With no handle this returns 4 without calling native code. The other Int update methods
        // in this class use the same value.
        if (nativeHandle == 0L) return 4
        return updateReceiveCallsFromSLGImpl(nativeHandle, enabled)
    }

    fun updateReceiveCallsFromSLA(enabled: Boolean): Int {
        if (nativeHandle == 0L) return 4
        return updateReceiveCallsFromSLAImpl(nativeHandle, enabled)
    }

    fun updateReceiveCallsFromCallQueues(enabled: Boolean, optOutAllCode: String?): Int {
        if (nativeHandle == 0L) return 4
        // The opt-out code goes through StringUtils2.safeString because the native parameter is a
        // non-null String.
        return updateReceiveCallsFromCallQueuesImpl(nativeHandle, enabled, StringUtils2.safeString(optOutAllCode))
    }

    fun requestChangeCQOptWhenLogging(enabled: Boolean, forceChange: Boolean): Boolean {
        return if (nativeHandle != 0L) {
            // Both flags are forwarded unchanged, and false is returned when there is no handle.
            requestChangeCQOptWhenLoggingImpl(nativeHandle, enabled, forceChange)
        } else false
    }

    fun updateVoicemailPrioritization(enabled: Boolean): Int {
        if (nativeHandle == 0L) return 4
        // With no handle this returns 4, the same fallback as the other Int update methods.
        return updateVoicemailPrioritizationImpl(nativeHandle, enabled)
    }

    fun getIndiaKYCStatus(): PhoneProtos.CmmPBXKYCStatusProto? {
        if (nativeHandle == 0L) return null
        
        val data = getIndiaKYCStatusImpl(nativeHandle)
        // This uses the same null-or-empty guard as the other single-message getters before
        // parsing.
        return if (data != null && data.isNotEmpty()) {
            try {
                PhoneProtos.CmmPBXKYCStatusProto.parseFrom(data)
            } catch (e: InvalidProtocolBufferException) {
                Logger2.error(TAG, e, "[getIndiaKYCStatus] exception")
                null
            }
        } else null
    }

    fun updateAutoTurnOnLiveTranscript(enabled: Boolean): Int {
        if (nativeHandle == 0L) return 4
        return updateAutoTurnOnLiveTranscriptImpl(nativeHandle, enabled)
    }

    fun getISOCountryCodeBy(proto: PhoneProtos.CmmSIPCallQueryISOCountryCodeInfoProto): Int {
        // Without a handle this returns DEFAULT_INT (0), and the query proto is never serialized.
        if (nativeHandle == 0L) return DEFAULT_INT
        
        val data = proto.toByteArray()
        return getISOCountryCodeByImpl(nativeHandle, data)
    }

    fun requestISOCountryCodeBy(proto: PhoneProtos.CmmSIPCallQueryISOCountryCodeInfoProto): Boolean {
        return if (nativeHandle != 0L) {
            // Here the proto is serialized only after the handle check has passed.
            val data = proto.toByteArray()
            requestISOCountryCodeByImpl(nativeHandle, data)
        } else false
    }

    fun requestUpdateCallOutInfo(
        id: String?,
        number: String?,
        iso_code: String?,
        extensionNumber: Int,
        label: String?,
        requestId: Long,
        verification_code: String?,
        codeList: Int
    ): Int {
        if (nativeHandle == 0L) return -1
        
        // The country code is derived from iso_code through CountryCodeUtil.getOneCountryCode and
        // is not supplied by the caller. It is inserted as the ninth native argument, between
        // verification_code and codeList, so the argument order differs from this method's
        // parameter list.
        val countryCode = StringUtils2.safeString(CountryCodeUtil.getOneCountryCode(iso_code))
        // Every nullable String goes through StringUtils2.safeString because the native signature
        // takes only non-null Strings.
        return requestUpdateCallOutInfoImpl(
            nativeHandle,
            StringUtils2.safeString(id),
            StringUtils2.safeString(number),
            StringUtils2.safeString(iso_code),
            extensionNumber,
            StringUtils2.safeString(label),
            requestId,
            StringUtils2.safeString(verification_code),
            countryCode,
            codeList
        )
    }

    fun needConfirmCQOptBeforeLogout(): Boolean {
        return if (nativeHandle != 0L) needConfirmCQOptBeforeLogoutImpl(nativeHandle) else false
    }

    fun commonAreaLoginCheckReq(extensionNum: String, pinCode: String): Boolean {
        return if (nativeHandle != 0L) {
            // The extension number and PIN code are forwarded as given, without any emptiness
            // check.
            commonAreaLoginCheckReqImpl(nativeHandle, extensionNum, pinCode)
        } else false
    }

    fun nfcLoginHotDeskingReq(macAddress: String): String? {
        return if (nativeHandle != 0L) {
            // When there is no handle, the result is an empty string rather than null.
            nfcLoginHotDeskingReqImpl(nativeHandle, macAddress)
        } else ""
    }

    fun addFeedbackErrorCode(id: Long, enabled: Boolean): Boolean {
        return if (nativeHandle != 0L) {
            // The id and flag are forwarded unchanged, and false is returned when there is no
            // handle.
            addFeedbackErrorCodeImpl(nativeHandle, id, enabled)
        } else false
    }

    fun hasFeedbackErrorCode(errorCode: Long): Boolean {
        // With a zero handle this always returns false, so no error code is reported as present.
        return if (nativeHandle != 0L) hasFeedbackErrorCodeImpl(nativeHandle, errorCode) else false
    }

    /**
     * Each external function is bound through JNI when it is first called. If no native
     * implementation is registered or loadable by then, the JVM throws UnsatisfiedLinkError.
     */
    private external fun addFeedbackErrorCodeImpl(handle: Long, id: Long, enabled: Boolean): Boolean
    private external fun commonAreaLoginCheckReqImpl(handle: Long, extensionNum: String, pinCode: String): Boolean
    /**
     * Functions in this block that return ByteArray? hand serialized protobuf messages to the
     * parsing getters above.
     */
    private external fun getCallOutInfoImpl(handle: Long): ByteArray?
    private external fun getCallOutPolicyPricyLinkImpl(handle: Long): String?
    private external fun getCallOutPolicyTermsLinkImpl(handle: Long): String?
    private external fun getCallQueueConfigImpl(handle: Long): ByteArray?
    private external fun getCallQueueOptOutCodeImpl(handle: Long): String?
    private external fun getCloudPBXImpl(handle: Long): Long
    /**
     * This result may be null. getCloudPBXInfo does not screen out null, unlike the other
     * byte-array getters.
     */
    private external fun getCloudPBXInfoImpl(handle: Long): ByteArray?
    private external fun getConfigurationImpl(handle: Long): Long
    /**
     * The returned bytes are parsed as CustomDisclaimerProto.
     */
    private external fun getCustomDisclaimerImpl(handle: Long): ByteArray?
    private external fun getDefaultTranscriptLangImpl(handle: Long): String?
    private external fun getDeletionRecoveryRetentionPeriodImpl(handle: Long): Long
    /**
     * The String result is returned to the caller as-is.
     */
    private external fun getExtensionIdImpl(handle: Long): String?
    private external fun getExtensionTypeImpl(handle: Long): Long
    /**
     * This takes a serialized CmmSIPCallQueryISOCountryCodeInfoProto and returns an Int.
     */
    private external fun getISOCountryCodeByImpl(handle: Long, data: ByteArray): Int
    /**
     * The returned bytes are parsed as CmmPBXKYCStatusProto.
     */
    private external fun getIndiaKYCStatusImpl(handle: Long): ByteArray?
    private external fun getLanguagesForVoicemailImpl(handle: Long): List<String>?
    private external fun getOrganizationImpl(handle: Long): ByteArray?
    private external fun getPBXAccessOptionsImpl(handle: Long): Long
    /**
     * The String result is passed back unchanged by getPBXCountry.
     */
    private external fun getPBXCountryImpl(handle: Long): String?
    private external fun getPBXFeatureOptions2Impl(handle: Long): String?
    private external fun getPbxAccountIdImpl(handle: Long): String?
    private external fun getPbxUserIdImpl(handle: Long): String?
    private external fun getSIPUserStatusImpl(handle: Long): Int
    /**
     * The returned bytes hold a serialized CmmPBXSLAConfigList.
     */
    private external fun getSLAConfigImpl(handle: Long): ByteArray?
    private external fun getSLGConfigImpl(handle: Long): ByteArray?
    private external fun getSiteIdImpl(handle: Long): String?
    private external fun getVoicemailDropListImpl(handle: Long): ByteArray?
    private external fun getVoicemailEncryptSupportPageLinkImpl(handle: Long): String?
    private external fun getVoicemailIntentMaximumImpl(handle: Long): Int
    /**
     * This result reaches callers only when the handle is non-zero.
     */
    private external fun getVoicemailShareMaximumImpl(handle: Long): Int
    /**
     * The Long result is returned unchanged by getVoicemailTaskRetryInterval.
     */
    private external fun getVoicemailTaskRetryIntervalImpl(handle: Long): Long
    /**
     * This result may be null, and the Kotlin wrapper passes it through unchanged.
     */
    private external fun getVoicemailTaskSupportPageLinkImpl(handle: Long): String?
    private external fun getkSipFeatureOptionProxyUserLocationEnabledImpl(): Long
    /**
     * This takes no handle argument, unlike the other functions in this block.
     */
    private external fun getkSipFeatureOptionVideomailImpl(): Long
    /**
     * The error code is forwarded exactly as hasFeedbackErrorCode received it.
     */
    private external fun hasFeedbackErrorCodeImpl(handle: Long, errorCode: Long): Boolean
    /**
     * Its Boolean result is returned as-is.
     */
    private external fun isAllowToManageVipContactsImpl(handle: Long): Boolean
    /**
     * The id parameter is non-null, so the caller normalizes it with safeString first.
     */
    private external fun isMySelfInCQImpl(handle: Long, id: String): Boolean
    /**
     * The options value arrives unchanged from isPBXFeatureOptions2.
     */
    private external fun isPBXFeatureOptions2Impl(handle: Long, options: Long): Boolean
    /**
     * The option value arrives unchanged from isPBXStaticFeatureOptions.
     */
    private external fun isPBXStaticFeatureOptionsImpl(handle: Long, option: Long): Boolean
    /**
     * Its Boolean result is returned as-is.
     */
    private external fun isPbxSmsRestrictByIPControlImpl(handle: Long): Boolean
    /**
     * Its Boolean result is returned as-is.
     */
    private external fun isRestrictByIPControlImpl(handle: Long): Boolean
    /**
     * Its Boolean result is returned as-is.
     */
    private external fun isSharedLineEnabledImpl(handle: Long): Boolean
    /**
     * loadCloudPBX returns this Boolean directly.
     */
    private external fun loadCloudPBXImpl(handle: Long): Boolean
    /**
     * needConfirmCQOptBeforeLogout returns this Boolean directly.
     */
    private external fun needConfirmCQOptBeforeLogoutImpl(handle: Long): Boolean
    /**
     * The result may be null even though the zero-handle fallback is an empty string.
     */
    private external fun nfcLoginHotDeskingReqImpl(handle: Long, macAddress: String): String?
    private external fun queryIPAccessControlImpl(handle: Long, forceRefresh: Boolean, type: Int, msg: Int): Boolean
    /**
     * The three arguments come unchanged from queryOptConfigsInfo.
     */
    private external fun queryOptConfigsInfoImpl(handle: Long, forceLoader: Boolean, filterType: Int, subFilterType: Int): Boolean
    /**
     * The three arguments come unchanged from queryUserPbxInfo.
     */
    private external fun queryUserPbxInfoImpl(handle: Long, refresh: Boolean, pageLoadType: Int, extra: Int): Boolean
    /**
     * The three arguments come unchanged from queryUserProfile.
     */
    private external fun queryUserProfileImpl(handle: Long, forceRefresh: Boolean, type: Int, msg: Int): Boolean
    /**
     * The three arguments come unchanged from queryVoicemailDropList.
     */
    private external fun queryVoicemailDropListImpl(handle: Long, forceRefresh: Boolean, type: Int, msg: Int): Boolean
    /**
     * This returns nothing, so removeListener cannot report whether removal succeeded.
     */
    private external fun removeListenerImpl(handle: Long, listenerHandle: Long)
    /**
     * Its Boolean result is returned unchanged by reqQueryOptOutAllCodeList.
     */
    private external fun reqQueryOptOutAllCodeListImpl(handle: Long): Boolean
    /**
     * Both flags arrive unchanged from requestChangeCQOptWhenLogging.
     */
    private external fun requestChangeCQOptWhenLoggingImpl(handle: Long, enabled: Boolean, forceChange: Boolean): Boolean
    /**
     * This is reached only with a non-empty extension number.
     */
    private external fun requestDeleteCallOutInfoImpl(handle: Long, extensionNumber: String): Int
    /**
     * This takes the serialized query proto.
     */
    private external fun requestISOCountryCodeByImpl(handle: Long, data: ByteArray): Boolean
    /**
     * The argument order must match the call in requestUpdateCallOutInfo, where countryCode comes
     * just before codeList.
     */
    private external fun requestUpdateCallOutInfoImpl(handle: Long, id: String, number: String, isoCode: String, extensionNumber: Int, label: String, requestId: Long, verificationCode: String, countryCode: String, codeList: Int): Int
    /**
     * This is reached only when both id and phoneNumber are non-empty.
     */
    private external fun requestVerificationInfoImpl(handle: Long, id: String, phoneNumber: String, type: Int): Int
    /**
     * This returns nothing, so setListener cannot report whether registration succeeded.
     */
    private external fun setListenerImpl(handle: Long, listenerHandle: Long)
    /**
     * setPBXAccessOptions returns this Boolean directly.
     */
    private external fun setPBXAccessOptionsImpl(handle: Long, options: Long): Boolean
    /**
     * updateAutoTurnOnLiveTranscript returns this Int directly.
     */
    private external fun updateAutoTurnOnLiveTranscriptImpl(handle: Long, enabled: Boolean): Int
    /**
     * This takes a serialized CmmPBXCallQueueConfigList.
     */
    private external fun updateReceiveCallQueueCallReqImpl(handle: Long, data: ByteArray): Boolean
    /**
     * optOutAllCode is non-null here because the caller applies safeString.
     */
    private external fun updateReceiveCallsFromCallQueuesImpl(handle: Long, enabled: Boolean, optOutAllCode: String): Int
    /**
     * updateReceiveCallsFromSLA returns this Int directly.
     */
    private external fun updateReceiveCallsFromSLAImpl(handle: Long, enabled: Boolean): Int
    /**
     * updateReceiveCallsFromSLG returns this Int directly.
     */
    private external fun updateReceiveCallsFromSLGImpl(handle: Long, enabled: Boolean): Int
    /**
     * This takes a serialized CmmPBXSLAConfigList.
     */
    private external fun updateReceiveSLACallReqImpl(handle: Long, data: ByteArray): Boolean
    /**
     * This takes a serialized CmmPBXSLGConfigList.
     */
    private external fun updateReceiveSLGCallReqImpl(handle: Long, data: ByteArray): Boolean
    /**
     * updateVoicemailPrioritization returns this Int directly.
     */
    private external fun updateVoicemailPrioritizationImpl(handle: Long, enabled: Boolean): Int
}
