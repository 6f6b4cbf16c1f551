/*
 * Exposes a native PBX module to Kotlin through the handle inherited from IModuleBase. It hands
 * out typed wrapper objects for the module's sub-services and forwards a few operations that carry
 * protobuf payloads. Every public method first checks that the handle is nonzero and otherwise
 * returns early with null, false or nothing, so callers must handle absence rather than expect an
 * exception. Each getter asks a private external function for a sub-service handle, maps a zero
 * handle to null and wraps any other value in a new object on every call. Listener registration
 * ties this module to the IPBXModuleListenerUI singleton and initializes that singleton on first
 * use.
 */
package com.belrozo.videobox.sip.server

import com.belrozo.videobox.ptapp.PhoneProtos
import com.belrozo.videobox.sip.efax.PBXFaxService
import com.belrozo.videobox.sip.monitor.ISIPMonitorMgrAPI
import com.belrozo.videobox.sip.ptt.IPTTService
import com.belrozo.videobox.sip.server.history.CmmCallLogService
import com.belrozo.videobox.sip.server.history.CmmRecordingService
import com.belrozo.videobox.sip.shortcut.IPhoneAppShortcutAPI

/**
 * Keeps no state of its own beyond the handle passed to IModuleBase, and a zero handle turns every
 * call into a no-op.
 */
class IPBXModule(nativeHandle: Long):IModuleBase(nativeHandle) {


    /**
     * Serializes the protobuf list to bytes and passes them with the handle, so both sides must
     * agree on the NetworkInfoList message definition.
     */
    fun updateNetworkInfo(networkInfoList: PhoneProtos.NetworkInfoList) {
        if (nativeHandle == 0L) {
            return
        }
        updateNetworkInfoImpl(nativeHandle, networkInfoList.toByteArray())

    }

    /**
     * Follows the same pattern as updateNetworkInfo: the log proto crosses as serialized bytes and
     * nothing comes back. A zero handle therefore drops the log without any signal.
     */
    fun uploadRealtimeLog(proto: PhoneProtos.CmmSIPRealtimeLogProto) {
        if (nativeHandle == 0L) {
            return
        }
        uploadRealtimeLogImpl(nativeHandle, proto.toByteArray())
    }

    /**
     * Returns false both when the handle is zero and when the native call reports failure, so the
     * result alone does not say which happened. The configuration proto is serialized to bytes,
     * while userId is passed as a plain string.
     */
    fun initModuleForPushCall(userId: String, proto: PhoneProtos.CmmSipCallSDKConfigurationProto): Boolean {
        if (nativeHandle == 0L) {
            return false;
        }
        return initModuleForPushCallImpl(nativeHandle, userId, proto.toByteArray())
    }

    /**
     * This is the pattern every getter below repeats: a zero module handle or a zero service
     * handle yields null, and otherwise a new IPBXCallService wraps the returned handle. Because
     * each call builds a distinct wrapper, comparing two results by reference does not show
     * whether they share a native object.
     */
    fun getPBXCallService(): IPBXCallService? {
        if (nativeHandle == 0L) {
            return null
        }

        val pbxCallServiceHandle = getPBXCallServiceImpl(nativeHandle)
        // Both this zero and a zero module handle end as null, so a null result does not tell the
        // caller which check failed.
        return if (pbxCallServiceHandle == 0L) null else IPBXCallService(pbxCallServiceHandle)

    }

    /**
     * Applies the same two zero checks as getPBXCallService, here for the line manager.
     */
    fun getSIPLineMgrAPI() :ISIPLineMgrAPI? {
        if (nativeHandle == 0L) {
            return null
        }
        val lineMgrAPIImplHandle = getSIPLineMgrAPIImpl(nativeHandle)
        return if (lineMgrAPIImplHandle == 0L) null else ISIPLineMgrAPI(lineMgrAPIImplHandle)
    }

    fun getSIPCallControlAPI(): ISIPCallControlAPI? {
        if (nativeHandle == 0L) {
            return null
        }
        val callControlAPIImplHandle = getSIPCallControlAPIImpl(nativeHandle)
        return if (callControlAPIImplHandle == 0L) null else ISIPCallControlAPI(callControlAPIImplHandle)
    }

    fun getCallForwardingAPI(): CmmPBXCallForwardingAPI? {
        if (nativeHandle == 0L) {
            return null
        }
        val callForwardingAPIImplHandle = getCallForwardingAPIImpl(nativeHandle)
        return if (callForwardingAPIImplHandle==0L) null else CmmPBXCallForwardingAPI(callForwardingAPIImplHandle)
    }

    fun getVideomailAPI(): IPBXVideomailAPI? {
        if (nativeHandle == 0L) {
            return null
        }
        val videomailAPIImplHandle = getVideomailAPIImpl(nativeHandle)
        return if (videomailAPIImplHandle == 0L) null else IPBXVideomailAPI(videomailAPIImplHandle)
    }

    fun getMessageAPI():IPBXMessageAPI? {
        if (nativeHandle == 0L) {
            return null
        }
        val messageAPIImplHandle = getMessageAPIImpl(nativeHandle)
        return if (messageAPIImplHandle == 0L) null else IPBXMessageAPI(messageAPIImplHandle)
    }

    fun getMessageSearchAPI():IPBXMessageSearchAPI? {
        if (nativeHandle == 0L) {
            return null
        }
        val msgSearchAPIImplHandle = getMsgSearchAPIImpl(nativeHandle)
        return if (msgSearchAPIImplHandle == 0L) null else IPBXMessageSearchAPI(msgSearchAPIImplHandle)
    }

    fun getIPTTService(): IPTTService? {
        if (nativeHandle == 0L) {
            return null
        }
        val ipttServiceImplHandle = getIPTTServiceImpl(nativeHandle)
        return if (ipttServiceImplHandle == 0L) null else IPTTService(ipttServiceImplHandle)
    }

    fun getSIPMonitorMgrAPI(): ISIPMonitorMgrAPI? {
        if (nativeHandle == 0L) {
            return null
        }
        val sipMonitorMgrAPIImplHandle = getSIPMonitorMgrAPIImpl(nativeHandle)
        return if (sipMonitorMgrAPIImplHandle == 0L) null else ISIPMonitorMgrAPI(sipMonitorMgrAPIImplHandle)
    }

    /**
     * The call log and recording services come from the history package, but they are obtained
     * from this same module handle with the same null rules.
     */
    fun getSIPCallLogService(): CmmCallLogService? {
        if (nativeHandle == 0L) {
            return null
        }

        val sipCallLogServiceImplHandle = getSIPCallLogServiceImpl(nativeHandle)
        return if (sipCallLogServiceImplHandle == 0L) null else CmmCallLogService(
            sipCallLogServiceImplHandle
        )
    }

    fun getSIPRecordingService(): CmmRecordingService? {
        if (nativeHandle == 0L) {
            return null
        }

        val sipRecordingServiceImplHandle = getSIPRecordingServiceImpl(nativeHandle)
        return if (sipRecordingServiceImplHandle == 0L) null else CmmRecordingService(
            sipRecordingServiceImplHandle
        )
    }

    fun getSIPUrlActionAPI(): ISIPUrlActionAPI? {
        if (nativeHandle == 0L) {
            return null
        }

        val sipUrlActionAPIImplHandle = getSIPUrlActionAPIImpl(nativeHandle)
        return if (sipUrlActionAPIImplHandle == 0L) null else ISIPUrlActionAPI(
            sipUrlActionAPIImplHandle
        )
    }

    /**
     * Returns false without calling native code when the handle is zero, and otherwise returns the
     * native result unchanged.
     */
    fun loadSIPService(): Boolean {
         if(nativeHandle ==0L) {
             return false
         }
        return loadSIPServiceImpl(nativeHandle);
    }

    /**
     * Applies the same zero-to-null mapping as the other getters, wrapping the handle in an
     * IPhoneAppShortcutAPI.
     */
    fun getZappShortCutAPI(): IPhoneAppShortcutAPI? {
        if (nativeHandle == 0L) {
            return null
        }

        val zappShortCutAPIImplHandle = getZappShortCutAPIImpl(nativeHandle)
        return if (zappShortCutAPIImplHandle == 0L) null else IPhoneAppShortcutAPI(
            zappShortCutAPIImplHandle
        )
    }

    /**
     * Initializes the shared IPBXModuleListenerUI on first use, then hands its native handle to
     * this module. If that initialization yields a zero handle, registration is skipped without
     * any error, so callbacks never arrive.
     */
    fun registerPBXModuleListener() {
        if (nativeHandle == 0L) {
            return
        }
        val listenerUI = IPBXModuleListenerUI.instance;
        // Checking initialized() first means init() runs only when no earlier call has already set
        // up the singleton.
        if (!listenerUI.initialized()) {
            val listenerHandle = listenerUI.init()
            if (listenerHandle == 0L) return
        }
        // Reads mNativeHandler after the check above, so it holds either the handle just created
        // or one set up earlier.
        setPBXModuleListenerImpl(nativeHandle, listenerUI.mNativeHandler)
    }

    /**
     * Does no native work if the singleton was never initialized, because in that case
     * registerPBXModuleListener cannot have passed a handle to setPBXModuleListenerImpl.
     */
    fun unregisterPBXModuleListener() {
        if (nativeHandle == 0L) {
            return
        }
        val listenerUI = IPBXModuleListenerUI.instance;
        if (!listenerUI.initialized()) {
            return
        }
        removePBXModuleListenerImpl(nativeHandle, listenerUI.mNativeHandler)
    }

    fun getSIPRingOutMgrAPI(): ISIPRingOutMgrAPI? {
        if (nativeHandle == 0L) {
            return null
        }
        val sipRingOutMgrAPIImplHandle = getSIPRingOutMgrAPIImpl(nativeHandle)
        return if (sipRingOutMgrAPIImplHandle == 0L) null else ISIPRingOutMgrAPI(
            sipRingOutMgrAPIImplHandle
        )
    }

    fun getAICompanionMgr(): ISIPAICompanionMgr? {
        if (nativeHandle == 0L) {
            return null
        }
        val aiCompanionMgrAPIImplHandle = getAICompanionMgrImpl(nativeHandle)
        return if (aiCompanionMgrAPIImplHandle == 0L) null else ISIPAICompanionMgr(
            aiCompanionMgrAPIImplHandle
        )
    }

    fun getDataService():IDataService? {
        if (nativeHandle == 0L) {
            return null
        }
        val dataServiceImplHandle = getDataServiceImpl(nativeHandle)
        return if (dataServiceImplHandle == 0L) null else IDataService(dataServiceImplHandle)
    }

    fun getRepositoryController():ISIPCallRepositoryController? {
        if (nativeHandle == 0L) {
            return null
        }
        val repositoryControllerImplHandle = getRepositoryControllerImpl(nativeHandle)
        return if (repositoryControllerImplHandle == 0L) null else ISIPCallRepositoryController(
            repositoryControllerImplHandle
        )
    }

    fun getEmergencyService():IEmergencyService? {
        if (nativeHandle == 0L) {
            return null
        }
        val emergencyServiceImplHandle = getEmergencyServiceImpl(nativeHandle)
        return if (emergencyServiceImplHandle == 0L) null else IEmergencyService(emergencyServiceImplHandle)
    }

    fun getMediaClient():IPBXMediaClient? {
        if (nativeHandle == 0L) {
            return null
        }
        val mediaClientImplHandle = getMediaClientImpl(nativeHandle)
        return if (mediaClientImplHandle == 0L) null else IPBXMediaClient(mediaClientImplHandle)
    }

    fun getPBXParkService():IPBXParkService? {
        if (nativeHandle == 0L) {
            return null
        }
        val parkImplHandle =getPBXParkServiceImpl(nativeHandle)
        return if (parkImplHandle == 0L) null else IPBXParkService(parkImplHandle)
    }

    fun getMeetingIntegrationService(): IMeetingIntegrationService? {
        if (nativeHandle == 0L) {
            return null
        }
        val meetingIntegrationServiceAPIImplHandle = getMeetingIntegrationServiceAPIImpl(nativeHandle)
        return if (meetingIntegrationServiceAPIImplHandle == 0L) null else IMeetingIntegrationService(
            meetingIntegrationServiceAPIImplHandle
        )
    }

    /**
     * The last getter takes PBXFaxService from the efax package and applies the same zero-to-null
     * mapping.
     */
    fun getPBXFaxService(): PBXFaxService? {
        if (nativeHandle == 0L) {
            return null
        }
        val pbxFaxServiceAPIImplHandle = getPBXFaxServiceAPIImpl(nativeHandle)
        return if (pbxFaxServiceAPIImplHandle == 0L) null else PBXFaxService(
            pbxFaxServiceAPIImplHandle
        )

    }

    /**
     * These are private JNI entry points, and each takes the module handle explicitly. For the
     * getters, the returned Long is a sub-service handle, and the Kotlin side treats 0 as none.
     */
    private external fun loadSIPServiceImpl(nativeHandle: Long): Boolean
    private external fun getPBXCallServiceImpl(nativeHandle: Long): Long
    private external fun getSIPLineMgrAPIImpl(nativeHandle: Long): Long
    private external fun getSIPCallControlAPIImpl(nativeHandle: Long): Long
    private external fun getCallForwardingAPIImpl(nativeHandle: Long): Long
    private external fun getVideomailAPIImpl(nativeHandle: Long): Long
    private external fun getSIPMonitorMgrAPIImpl(nativeHandle: Long): Long
    private external fun getMessageAPIImpl(nativeHandle: Long): Long
    private external fun getMsgSearchAPIImpl(nativeHandle: Long): Long
    private external fun getIPTTServiceImpl(nativeHandle: Long): Long
    private external fun getSIPUrlActionAPIImpl(nativeHandle: Long): Long
    private external fun getSIPCallLogServiceImpl(nativeHandle: Long): Long
    private external fun getSIPRecordingServiceImpl(nativeHandle: Long): Long
    private external fun getZappShortCutAPIImpl(nativeHandle: Long): Long
    /**
     * Set and remove both take the listener's native handle, which the register and unregister
     * methods read from IPBXModuleListenerUI.mNativeHandler.
     */
    private external fun setPBXModuleListenerImpl(nativeHandle: Long, listenerHandle: Long)
    private external fun removePBXModuleListenerImpl(nativeHandle: Long, listenerHandle: Long)
    private external fun getSIPRingOutMgrAPIImpl(nativeHandle: Long): Long
    private external fun getAICompanionMgrImpl(nativeHandle: Long): Long
    private external fun getDataServiceImpl(nativeHandle: Long): Long
    private external fun getRepositoryControllerImpl(nativeHandle: Long): Long
    private external fun getEmergencyServiceImpl(nativeHandle: Long): Long
    private external fun getMediaClientImpl(nativeHandle: Long): Long
    private external fun getPBXParkServiceImpl(nativeHandle: Long): Long
    private external fun getMeetingIntegrationServiceAPIImpl(nativeHandle: Long): Long
    private external fun getPBXFaxServiceAPIImpl(nativeHandle: Long): Long
    /**
     * These three functions receive protobuf messages as serialized byte arrays rather than as
     * objects.
     */
    private external fun updateNetworkInfoImpl(nativeHandle: Long, proto: ByteArray)
    private external fun uploadRealtimeLogImpl(nativeHandle: Long, proto: ByteArray)
    private external fun initModuleForPushCallImpl(
        nativeHandle: Long,
        userId: String,
        proto: ByteArray
    ): Boolean


}
