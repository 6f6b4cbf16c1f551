/*
 * Wraps a native Avaya call service reached through a long handle, exposing call items, push
 * calls, registration info, meeting control and listener hookup to Kotlin. Every public method
 * first checks the inherited nativeHandle and, when it is 0, returns 0, false, null or nothing
 * without calling native code. Most nullable arguments likewise end in an early no-op or zero
 * result before the private external functions run. Registration info crosses the boundary as
 * serialized SipPhoneIntegration protobuf bytes, and removeListener does nothing until the shared
 * listener UI has been initialized, which setListener does on demand.
 */
package com.belrozo.videobox.sip.server

import androidx.compose.runtime.internal.StabilityInferred
import com.belrozo.videobox.ptapp.PhoneProtos
import us.google.protobuf.InvalidProtocolBufferException
import us.zoom.proguard.Logger2
import us.zoom.proguard.StringUtils2

@StabilityInferred(parameters = 0)
class IAvayaCallService(handle: Long) : SIPIntegrationCallServiceBase(handle) {

    companion object {

        private const val TAG: String = "IAvayaCallService"
    }

    /**
     * Each external takes the handle explicitly as its first argument, so the Kotlin wrappers
     * below decide whether native code is reached at all.
     */
    private external fun getCallItemByIndexImpl(nativeHandle: Long, index: Int): Long

    private external fun getCallItemByCallIDImpl(nativeHandle: Long, callID: String): Long

    private external fun setPreviousCalloutPhonenumberImpl(nativeHandle: Long, phoneNumber: String): Boolean

    private external fun getPreviousCalloutPhonenumberImpl(nativeHandle: Long): String

    private external fun notifyMeetingToTurnOnOffAudioImpl(nativeHandle: Long, isConnected: Boolean): Boolean

    private external fun acceptPushCallImpl(nativeHandle: Long, pushCallID: String, callID: String, phoneNumber: String)

    private external fun declinePushCallImpl(nativeHandle: Long, callID: String)

    private external fun setupPushTokenImpl(nativeHandle: Long, voipPushToken: String, NotificationPushToken: String)

    private external fun notifyReceivedPushCallImpl(nativeHandle: Long, callID: String)

    private external fun stopCurrentMeetImpl(nativeHandle: Long): Boolean

    private external fun getMeetingStateImpl(nativeHandle: Long): Int

    private external fun getLastRegistrationImpl(nativeHandle: Long): Long

    private external fun getUrlActionAPIImpl(nativeHandle: Long): Long

    private external fun registerImpl(nativeHandle: Long)

    private external fun isToggleAudioForUnHoldPromptReadedImpl(nativeHandle: Long): Boolean

    private external fun setToggleAudioForUnHoldPromptAsReadedImpl(
        nativeHandle: Long,
        toggleAudio: Boolean,
    ): Boolean

    private external fun getRegisterInfoImpl(nativeHandle: Long): ByteArray?

    private external fun setRegisterInfoImpl(nativeHandle: Long, sipPhoneIntegration: ByteArray): Boolean

    private external fun setListenerImpl(nativeHandle: Long, canCallNumListener: Long)

    private external fun removeListenerImpl(nativeHandle: Long, canCallNumListener: Long)

    /**
     * The item comes back as a raw native Long rather than a wrapper object, and the index is
     * passed through unchecked, leaving range handling to native code.
     */
    override fun getCallItemByIndex(index: Int): Long {
        if (nativeHandle == 0L) {
            return 0
        }
        return getCallItemByIndexImpl(nativeHandle, index)
    }

    /**
     * A null callID yields 0, the same value returned when there is no native handle.
     */
    override fun getCallItemByCallId(callID: String?): Long {
        if (nativeHandle == 0L) {
            return 0
        }
        return if (callID == null) {
            0
        } else getCallItemByCallIDImpl(nativeHandle, callID)
    }

    /**
     * StringUtils2.safeString yields a non-null String, so a null phoneNumber still reaches the
     * native setter instead of returning false early.
     */
    override fun setPreviousCalloutPhonenumber(phoneNumber: String?): Boolean {
        if (nativeHandle == 0L) {
            return false
        }
        val s: String = StringUtils2.safeString(phoneNumber)
        return setPreviousCalloutPhonenumberImpl(nativeHandle, s)
    }

    override fun getPreviousCalloutPhonenumber(): String? {
        if (nativeHandle == 0L) {
            return null
        }
        return getPreviousCalloutPhonenumberImpl(nativeHandle)
    }

    override fun notifyMeetingToTurnOnOffAudio(isConnected: Boolean): Boolean {
        if (nativeHandle == 0L) {
            return false
        }
        return notifyMeetingToTurnOnOffAudioImpl(nativeHandle, isConnected)
    }

    /**
     * All three identifiers must be non-null; if any is null the accept is skipped silently, since
     * this method has no return value to report it.
     */
    fun acceptPushCall(pushCallID: String?, callID: String?, phoneNumber: String?) {
        if (nativeHandle == 0L) {
            return
        }
        if (pushCallID == null || callID == null || phoneNumber == null) {
            return
        }
        acceptPushCallImpl(nativeHandle, pushCallID, callID, phoneNumber)
    }

    fun declinePushCall(callID: String?) {
        if (nativeHandle == 0L) {
            return
        }
        if (callID == null) {
            return
        }
        declinePushCallImpl(nativeHandle, callID)
    }

    /**
     * Both tokens are required together; one null token means neither is sent.
     */
    fun setupPushToken(voipPushToken: String?, notificationPushToken: String?) {
        if (nativeHandle == 0L) {
            return
        }
        if (voipPushToken == null || notificationPushToken == null) {
            return
        }
        setupPushTokenImpl(nativeHandle, voipPushToken, notificationPushToken)
    }

    fun notifyReceivedPushCall(callID: String?) {
        if (nativeHandle == 0L) {
            return
        }
        if (callID == null) {
            return
        }
        notifyReceivedPushCallImpl(nativeHandle, callID)
    }

    /**
     * A new ISIPUrlActionAPI wrapper is built around the native pointer on each call, and a 0
     * pointer becomes null rather than a wrapper around 0.
     */
    override fun getUrlActionAPI(): ISIPUrlActionAPI? {
        if (nativeHandle == 0L) {
            return null
        }
        val instance: Long = getUrlActionAPIImpl(nativeHandle)
        return if (instance == 0L) {
            null
        } else {
            ISIPUrlActionAPI(instance)
        }
    }

    fun register() {
        if (nativeHandle == 0L) {
            return
        }
        registerImpl(nativeHandle)
    }

    override fun isToggleAudioForUnHoldPromptReaded(): Boolean {
        if (nativeHandle == 0L) {
            return false
        }
        return isToggleAudioForUnHoldPromptReadedImpl(nativeHandle)
    }

    /**
     * A null flag is sent as false, and the Boolean returned by the native setter is discarded.
     */
    override fun setToggleAudioForUnHoldPromptAsReaded(z: Boolean?) {
        if (nativeHandle == 0L) {
            return
        }
        val b: Boolean = z ?: false
        setToggleAudioForUnHoldPromptAsReadedImpl(nativeHandle, b)
    }

    override fun getRegisterInfo(): PhoneProtos.SipPhoneIntegration? {
        if (nativeHandle == 0L) {
            return null
        }
        try {
            val byteArray: ByteArray? = getRegisterInfoImpl(nativeHandle)
            // Null and zero-length byte arrays both mean no stored info; only a non-empty array is
            // handed to the protobuf parser.
            if (byteArray == null || byteArray.isEmpty()) {
                return null
            }
            return PhoneProtos.SipPhoneIntegration.parseFrom(byteArray)
        } catch (e: InvalidProtocolBufferException) {
            Logger2.error(TAG, "getRegsiterInfo", e)
            return null
        }
    }

    override fun setRegisterInfo(integration: PhoneProtos.SipPhoneIntegration): Boolean {
        if (nativeHandle == 0L) {
            return false
        }
        // The proto is serialized to its wire bytes, the format getRegisterInfo parses back.
        val byteArray: ByteArray = integration.toByteArray()
        return setRegisterInfoImpl(nativeHandle, byteArray)
    }

    override fun setListener() {
        if (nativeHandle == 0L) {
            return
        }
        val handler = IAvayaCallServiceListenerUI.instance
        // init is attempted only when initialized() is false; an already initialized handler goes
        // straight to registration, and an init returning 0 leaves the service without a listener.
        if (!handler.initialized() && handler.init() == 0L) {
            return
        }
        setListenerImpl(nativeHandle, handler.mNativeHandler)
    }

    override fun removeListener() {
        if (nativeHandle == 0L) {
            return
        }
        // Removal uses the same IAvayaCallServiceListenerUI handle that setListener registers;
        // removal is skipped when that listener was never
        // initialized.
        val handler = IAvayaCallServiceListenerUI.instance
        if (!handler.initialized()) {
            return
        }
        removeListenerImpl(nativeHandle, handler.mNativeHandler)
    }

    override fun stopCurrentMeet(): Boolean {
        if (nativeHandle == 0L) {
            return false
        }
        return stopCurrentMeetImpl(nativeHandle)
    }

    override fun getMeetingState(): Int {
        if (nativeHandle == 0L) {
            return 0
        }
        return getMeetingStateImpl(nativeHandle)
    }

    override fun getLastRegistration(): Long {
        if (nativeHandle == 0L) {
            return 0
        }
        return getLastRegistrationImpl(nativeHandle)
    }
}
