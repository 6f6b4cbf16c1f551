/*
 * Wraps a native SIP integration call service that is identified by a handle. Each overriding
 * method first checks that the handle is nonzero and returns a neutral value otherwise (null,
 * false, 0 or nothing), then forwards to a private external function, passing the handle.
 * Registration info crosses the native boundary as protobuf bytes: it is serialized with
 * toByteArray before setRegisterInfoImpl and parsed with parseFrom after getRegisterInfoImpl.
 * Listener registration relies on the shared ISIPIntegrationServiceListenerUI singleton, which is
 * initialized on demand so that its native handler can be handed to native code.
 */
package com.belrozo.videobox.sip.server

import androidx.compose.runtime.internal.StabilityInferred
import com.belrozo.videobox.ptapp.PhoneProtos
import us.google.protobuf.InvalidProtocolBufferException
import us.zoom.proguard.Logger
import us.zoom.proguard.ZmStringUtils

@StabilityInferred(parameters = 0)
class ISIPIntegrationCallService(nativeHandle: Long) : SIPIntegrationCallServiceBase(nativeHandle) {

    companion object {
        const val TAG = "ISIPIntegrationCallService"
    }

    /**
     * Yields null in three cases that callers cannot tell apart: a zero handle, null or empty
     * bytes from native code, and a parse error, which is also logged.
     */
    override fun getRegisterInfo(): PhoneProtos.SipPhoneIntegration? {
        if (getNativeHandle() == 0L) {
            return null
        }
        var sipPhoneIntegration: PhoneProtos.SipPhoneIntegration? = null
        try {
            val byteArr = getRegisterInfoImpl(getNativeHandle())
            // Skipping an empty array keeps null as the result, because parsing zero bytes would
            // give a default-valued message instead.
            if (byteArr != null && byteArr.isNotEmpty()) {
                sipPhoneIntegration = PhoneProtos.SipPhoneIntegration.parseFrom(byteArr)
            }
        } catch (e: InvalidProtocolBufferException) {
            Logger.error(TAG, "getRegsiterInfo", e)
        }
        return sipPhoneIntegration
    }

    /**
     * The message is serialized in full and the native Boolean is returned unchanged; with a zero
     * handle nothing is sent and the result is false.
     */
    override fun setRegisterInfo(integration: PhoneProtos.SipPhoneIntegration): Boolean {
        if (getNativeHandle() == 0L) {
            return false
        }
        val byteArr = integration.toByteArray()
        return setRegisterInfoImpl(getNativeHandle(), byteArr)
    }

    /**
     * Implement initializing register sip parameters to sip service
     * @param regInfo The register info.
     */
    private external fun setRegisterInfoImpl(nativeHandle: Long, regInfo: ByteArray): Boolean

    /**
     * Get the register sip parameters from sip service
     * @return regInfo, or null
     */
    private external fun getRegisterInfoImpl(nativeHandle: Long): ByteArray?

    private external fun getLastRegistrationImpl(nativeHandle: Long): Long

    override fun getLastRegistration(): Long {
        return if (getNativeHandle() == 0L) {
            0L
        } else getLastRegistrationImpl(getNativeHandle())
    }

    /**
     * Initializes the shared listener first if it has not been initialized yet; if that init
     * returns 0L, the method returns without registering anything.
     */
    override fun setSIPCallServiceListener() {
        if (getNativeHandle() == 0L) {
            return
        }
        val serviceListener = ISIPIntegrationServiceListenerUI.instance
        if (!serviceListener.initialized()) {
            val nativeHandle = serviceListener.init()
            if (nativeHandle == 0L) {
                return
            }
        }
        // Reads mNativeHandler rather than the local nativeHandle, because that local is only
        // assigned when init ran in this call.
        setSIPCallServiceListenerImpl(getNativeHandle(), serviceListener.mNativeHandler)
    }

    /**
     * set the sip service listener
     */
    private external fun setSIPCallServiceListenerImpl(nativeHandle: Long, nativeListenerHandle: Long)

    /**
     * Removal is skipped when the listener was never initialized, since it then has no native
     * handler to pass.
     */
    override fun removeSIPCallServiceListener() {
        if (getNativeHandle() == 0L) {
            return
        }
        val serviceListener = ISIPIntegrationServiceListenerUI.instance
        if (!serviceListener.initialized()) {
            return
        }
        removeSIPCallServiceListenerImpl(getNativeHandle(), serviceListener.mNativeHandler)
    }

    /**
     * remove the sip service listener
     */
    private external fun removeSIPCallServiceListenerImpl(nativeHandle: Long, nativeListenerHandle: Long)

    /**
     * A nonzero pointer from native code is wrapped in a new ISIPUrlActionAPI on every call; 0L
     * from native code maps to null, the same as a zero handle.
     */
    override fun getUrlActionAPI(): ISIPUrlActionAPI? {
        if (getNativeHandle() == 0L) {
            return null
        }
        val nativeHandle: Long = getUrlActionAPIImpl(getNativeHandle())
        return if (0L == nativeHandle) {
            null
        } else ISIPUrlActionAPI(nativeHandle)
    }

    private external fun getUrlActionAPIImpl(nativeHandle: Long): Long

    private external fun getMeetingStateImpl(nativeObj: Long): Int

    override fun getMeetingState(): Int {
        return if (getNativeHandle() == 0L) {
            0
        } else getMeetingStateImpl(getNativeHandle())
    }

    private external fun stopCurrentMeetImpl(nativeObj: Long): Boolean

    override fun stopCurrentMeet(): Boolean {
        return if (getNativeHandle() == 0L) {
            false
        } else stopCurrentMeetImpl(getNativeHandle())
    }

    private external fun isToggleAudioForUnHoldPromptReadedImpl(nativeObj: Long): Boolean

    override fun isToggleAudioForUnHoldPromptReaded(): Boolean {
        return if (getNativeHandle() == 0L) {
            false
        } else isToggleAudioForUnHoldPromptReadedImpl(getNativeHandle())
    }

    private external fun setToggleAudioForUnHoldPromptAsReadedImpl(nativeObj: Long, readed: Boolean): Boolean

    /**
     * A null readed is sent as false, so null → false, false → false and true → true. The native
     * Boolean result is discarded.
     */
    override fun setToggleAudioForUnHoldPromptAsReaded(readed: Boolean?) {
        if (getNativeHandle() == 0L) {
            return
        }
        setToggleAudioForUnHoldPromptAsReadedImpl(getNativeHandle(), readed != null && readed)
    }

    private external fun notifyMeetingToTurnOnOffAudioImpl(nativeObj: Long, mute: Boolean): Boolean

    override fun notifyMeetingToTurnOnOffAudio(mute: Boolean): Boolean {
        return if (getNativeHandle() == 0L) {
            false
        } else notifyMeetingToTurnOnOffAudioImpl(getNativeHandle(), mute)
    }

    private external fun getPreviousCalloutPhonenumberImpl(nativeObj: Long): String?

    override fun getPreviousCalloutPhonenumber(): String? {
        return if (getNativeHandle() == 0L) {
            null
        } else getPreviousCalloutPhonenumberImpl(getNativeHandle())
    }

    private external fun setPreviousCalloutPhonenumberImpl(nativeObj: Long, p: String): Boolean

    /**
     * The external parameter is a non-null String, so the nullable number is passed through
     * ZmStringUtils.safeString first.
     */
    override fun setPreviousCalloutPhonenumber(phone_number: String?): Boolean {
        return if (getNativeHandle() == 0L) {
            false
        } else setPreviousCalloutPhonenumberImpl(getNativeHandle(), ZmStringUtils.safeString(phone_number))
    }
}
