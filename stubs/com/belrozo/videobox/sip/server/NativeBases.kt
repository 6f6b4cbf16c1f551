// Stand-ins for the bases of the phone engine's JNI wrappers (vendor runtime and its native library, not
// available): the listener bridges keep their listeners and dispatch what is raised on them; a native handle
// of 0 means that no native object exists, which is always the case here because the library can't be loaded.
package com.belrozo.videobox.sip.server

import com.belrozo.videobox.ptapp.PhoneProtos
import us.zoom.proguard.IListener

abstract class NativeListenerBase {
    @JvmField
    var mNativeHandler: Long = 0L

    @JvmField
    protected val mListenerList = ListenerList()

    protected abstract fun nativeInit(): Long

    protected abstract fun nativeUninit()

    fun initialized(): Boolean = mNativeHandler != 0L

    /** Creates the native listener; 0 when the native library is missing. */
    fun init(): Long {
        if (!initialized()) {
            mNativeHandler = try {
                nativeInit()
            } catch (e: UnsatisfiedLinkError) {
                0L
            }
        }
        return mNativeHandler
    }

    fun uninit() {
        try {
            nativeUninit()
        } catch (e: UnsatisfiedLinkError) {
            mNativeHandler = 0L
        }
    }

    fun addListener(listener: IListener?) {
        mListenerList.add(listener)
    }

    fun removeListener(listener: IListener?) {
        mListenerList.remove(listener)
    }
}

abstract class NativeListenerHandle : NativeListenerBase()

/** The module-level listener bridge that the module listeners are created under. */
class IModuleBaseListenerUI private constructor() : NativeListenerBase() {
    override fun nativeInit(): Long = 0L

    override fun nativeUninit() {
        mNativeHandler = 0L
    }

    companion object {
        @JvmStatic
        val instance: IModuleBaseListenerUI by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { IModuleBaseListenerUI() }
    }
}

abstract class ModuleBase(@JvmField protected val mNativeHandle: Long) {
    abstract fun getCallService(): SIPIntegrationCallServiceBase?

    abstract fun registerListeners()

    abstract fun unregisterListeners()
}

abstract class IModuleBase(protected val nativeHandle: Long)

abstract class ICallService(@JvmField protected val mNativeHandle: Long) {
    abstract fun getCallItemByCallId(callID: String?): Long

    abstract fun getCallItemByIndex(index: Int): Long
}

abstract class SIPIntegrationCallServiceBase(@JvmField protected val nativeHandle: Long) {
    fun getNativeHandle(): Long = nativeHandle
    open fun getCallItemByIndex(index: Int): Long = 0L
    open fun getCallItemByCallId(callID: String?): Long = 0L
    open fun setPreviousCalloutPhonenumber(phoneNumber: String?): Boolean = false
    open fun getPreviousCalloutPhonenumber(): String? = null
    open fun notifyMeetingToTurnOnOffAudio(isConnected: Boolean): Boolean = false
    open fun getUrlActionAPI(): ISIPUrlActionAPI? = null
    open fun isToggleAudioForUnHoldPromptReaded(): Boolean = false
    open fun setToggleAudioForUnHoldPromptAsReaded(z: Boolean?) {}
    open fun getRegisterInfo(): PhoneProtos.SipPhoneIntegration? = null
    open fun setRegisterInfo(integration: PhoneProtos.SipPhoneIntegration): Boolean = false
    open fun setListener() {}
    open fun removeListener() {}
    open fun setSIPCallServiceListener() {}
    open fun removeSIPCallServiceListener() {}
    open fun stopCurrentMeet(): Boolean = false
    open fun getMeetingState(): Int = 0
    open fun getLastRegistration(): Long = 0L
}

/** Wrapper of the native SIP URL-action API. */
class ISIPUrlActionAPI(val nativeHandle: Long)
