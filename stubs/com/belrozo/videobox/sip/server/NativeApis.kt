// Stand-ins for the phone engine's API wrappers (vendor runtime and native library, not available): each
// wraps a native handle; without the library no handle is ever non-zero.
package com.belrozo.videobox.sip.server

import android.util.Log
import com.belrozo.videobox.ptapp.PhoneProtos

class ISIPLineMgrAPI(val nativeHandle: Long)
class ISIPCallControlAPI(val nativeHandle: Long)
class CmmPBXCallForwardingAPI(val nativeHandle: Long)
class IPBXVideomailAPI(val nativeHandle: Long)
class IPBXMessageAPI(val nativeHandle: Long)
class IPBXMessageSearchAPI(val nativeHandle: Long)
class ISIPRingOutMgrAPI(val nativeHandle: Long)
class ISIPAICompanionMgr(val nativeHandle: Long)
class ISIPCallRepositoryController(val nativeHandle: Long)
class IPBXMediaClient(val nativeHandle: Long)
class ISIPCallConfigration(val nativeHandle: Long)
class ISIPLocationMgr(val nativeHandle: Long)

/** The cloud PBX account of the signed-in user; its data lives in the native engine. */
class CloudPBX(val nativeHandle: Long) {
    fun getExtensionNumber(): String = ""
}

/** The current cloud PBX account; none without the native engine. */
object CloudPBXHolder {
    @JvmStatic
    fun getCloudPBX(): CloudPBX? = null
}

/** Push (NOS) side of the phone engine: logs the call-queue settings changes it is told about. */
class CmmSIPNosManager private constructor() {
    fun onCallQueueSettingUpdated(
        old: List<PhoneProtos.CmmPBXCallQueueConfig>?, new: List<PhoneProtos.CmmPBXCallQueueConfig>?, type: Int
    ) {
        Log.i("CmmSIPNosManager", "call queues (" + type + ") " + (old?.size ?: 0) + " -> " + (new?.size ?: 0))
    }

    companion object {
        private val INSTANCE = CmmSIPNosManager()

        @JvmStatic
        fun getInstance(): CmmSIPNosManager = INSTANCE
    }
}
