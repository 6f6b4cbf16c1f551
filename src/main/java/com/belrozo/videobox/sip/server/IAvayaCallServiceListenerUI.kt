/*
 * Bridges call-service events to UI listeners registered on this singleton, adding Avaya-specific
 * callbacks to the PSI call-service listener it extends. Each public On* method forwards to a
 * private Impl and catches any throwable, handing it to the current thread's default uncaught
 * exception handler. The Impl methods log begin and end, sometimes update a shared manager first,
 * and then walk mListenerList. Avaya-only events reach just the listeners that implement
 * IAvayaCallServiceListener, while the meeting-audio and WMI events cast every listener to
 * IPSICallServiceListener. The native side is set up through nativeInit, which needs
 * ICallServiceListenerUI's native handle to exist first.
 */
package com.belrozo.videobox.sip.server

import com.belrozo.videobox.ptapp.PhoneProtos
import us.google.protobuf.InvalidProtocolBufferException
import us.zoom.proguard.Logger2
import us.zoom.proguard.PushTokenHelper

open class IAvayaCallServiceListenerUI : IPSICallServiceListenerUI() {

    /**
     * Initializes the shared ICallServiceListenerUI singleton on demand and passes its native
     * handle to nativeInitImpl; if that parent init yields 0, this returns 0 without creating its
     * own native object.
     */
    override fun nativeInit(): Long {
        val it = ICallServiceListenerUI.instance
        if (!it.initialized()) {
            if (it.init() == 0L) {
                return 0L
            }
        }
        return nativeInitImpl(
            nativeHandle = it.mNativeHandler
        )
    }

    /**
     * Releases the native object only when initialized, then zeroes mNativeHandler so the released
     * handle is not kept.
     */
    override fun nativeUninit() {
        if (initialized()) {
            nativeUninitImpl(mNativeHandler)
            mNativeHandler = 0
        }
    }

    fun OnUpdateDialogId(callID: String, dialogID: String) {
        try {
            OnUpdateDialogIdImpl(callID, dialogID)
        } catch (t: Throwable) {
            // If no default handler is set, the throwable is dropped silently; every public On*
            // method below uses this same pattern.
            val handler = Thread.getDefaultUncaughtExceptionHandler()
            handler?.uncaughtException(Thread.currentThread(), t)
        }
    }

    fun OnSetupPushTokenKeySchema(key: String, schema: String) {
        try {
            OnSetupPushTokenKeySchemaImpl(key, schema)
        } catch (t: Throwable) {
            val handler = Thread.getDefaultUncaughtExceptionHandler()
            handler?.uncaughtException(Thread.currentThread(), t)
        }
    }

    fun OnAcceptPushCallResult(result: Boolean, gsid: String, peerName: String, peerNumber: String) {
        try {
            OnAcceptPushCallResultImpl(result, gsid, peerName, peerNumber)
        } catch (t: Throwable) {
            val handler = Thread.getDefaultUncaughtExceptionHandler()
            handler?.uncaughtException(Thread.currentThread(), t)
        }
    }

    fun OnPushPickupReady(gsid: String, ready: Boolean) {
        try {
            OnPushPickupReadyImpl(gsid, ready)
        } catch (t: Throwable) {
            val handler = Thread.getDefaultUncaughtExceptionHandler()
            handler?.uncaughtException(Thread.currentThread(), t)
        }
    }

    fun OnUpdateVMNumber(vmNumber: String) {
        try {
            OnUpdateVMNumberImpl(vmNumber)
        } catch (t: Throwable) {
            val handler = Thread.getDefaultUncaughtExceptionHandler()
            handler?.uncaughtException(Thread.currentThread(), t)
        }
    }

    fun OnPushCallResult(data: ByteArray?) {
        try {
            OnPushCallResultImpl(data)
        } catch (t: Throwable) {
            val handler = Thread.getDefaultUncaughtExceptionHandler()
            handler?.uncaughtException(Thread.currentThread(), t)
        }
    }

    //----------------
    // dispatched to IPSICallServiceListener
    //----------------
    fun OnMeetingAudioSessionStatus(available: Boolean) {
        try {
            OnMeetingAudioSessionStatusImpl(available)
        } catch (t: Throwable) {
            val handler = Thread.getDefaultUncaughtExceptionHandler()
            handler?.uncaughtException(Thread.currentThread(), t)
        }
    }

    fun OnMeetingAskToEnableSipAudio(enable: Boolean) {
        try {
            OnMeetingAskToEnableSipAudioImpl(enable)
        } catch (t: Throwable) {
            val handler = Thread.getDefaultUncaughtExceptionHandler()
            handler?.uncaughtException(Thread.currentThread(), t)
        }
    }

    fun OnWMIMessageCountChanged(normalCount: Int, urgentCount: Int, cleared: Boolean) {
        try {
            OnWMIMessageCountChangedImpl(normalCount, urgentCount, cleared)
        } catch (t: Throwable) {
            val handler = Thread.getDefaultUncaughtExceptionHandler()
            handler?.uncaughtException(Thread.currentThread(), t)
        }
    }

    fun OnWMIActive(active: Boolean) {
        try {
            OnWMIActiveImpl(active)
        } catch (t: Throwable) {
            val handler = Thread.getDefaultUncaughtExceptionHandler()
            handler?.uncaughtException(Thread.currentThread(), t)
        }
    }

    private fun OnUpdateDialogIdImpl(callID: String, dialogID: String) {
        Logger2.info(TAG, "OnUpdateDialogIdImpl begin,%s, %s", callID, dialogID)
        // The safe cast below skips listeners that do not implement IAvayaCallServiceListener, so
        // plain PSI listeners registered on the same list receive nothing.
        val listeners = mListenerList.all
        for (listener in listeners) {
            (listener as? IAvayaCallServiceListener)?.onUpdateDialogId(callID, dialogID)
        }
        Logger2.info(TAG, "OnUpdateDialogIdImpl end")
    }

    private fun OnSetupPushTokenKeySchemaImpl(key: String, schema: String) {
        // the key itself is kept out of the log
        Logger2.info(TAG, "OnSetupPushTokenKeySchemaImpl begin,%s", schema)
        // Persists the key and schema before any listener is notified, so the save happens even
        // when no Avaya listener is registered.
        PushTokenHelper.saveKeySchema(key, schema)
        val listeners = mListenerList.all
        for (listener in listeners) {
            (listener as? IAvayaCallServiceListener)?.onSetupPushTokenKey(key, schema)
        }
        Logger2.info(TAG, "OnSetupPushTokenKeySchemaImpl end")
    }

    private fun OnUpdateVMNumberImpl(vmNumber: String) {
        Logger2.info(TAG, "OnUpdateVMNumberImpl begin,%s", vmNumber)
        val listeners = mListenerList.all
        for (listener in listeners) {
            (listener as? IAvayaCallServiceListener)?.onVMNumberUpdated(vmNumber)
        }
        Logger2.info(TAG, "OnUpdateVMNumberImpl end")
    }

    /**
     * Arguments reach onAcceptPushCallResult in the same order, with result becoming
     * acceptSuccess.
     */
    private fun OnAcceptPushCallResultImpl(result: Boolean, gsid: String, peerName: String, peerNumber: String) {
        Logger2.info(TAG, "OnAcceptPushCallResultImpl begin, %b, %s, %s, %s", result, gsid, peerName, peerNumber)
        val listeners = mListenerList.all
        for (listener in listeners) {
            (listener as? IAvayaCallServiceListener)?.onAcceptPushCallResult(result, gsid, peerName, peerNumber)
        }
        Logger2.info(TAG, "OnAcceptPushCallResultImpl end")
    }

    /**
     * ready is passed to onPushPickupReady as pickupEnable.
     */
    private fun OnPushPickupReadyImpl(gsid: String, ready: Boolean) {
        Logger2.info(TAG, "OnPushPickupReadyImpl begin,%s, %b", gsid, ready)
        val listeners = mListenerList.all
        for (listener in listeners) {
            (listener as? IAvayaCallServiceListener)?.onPushPickupReady(gsid, ready)
        }
        Logger2.info(TAG, "OnPushPickupReadyImpl end")
    }


    private fun OnPushCallResultImpl(data: ByteArray?) {
        Logger2.info(TAG, "OnPushCallResultImpl begin")
        var result: PhoneProtos.AvayaPushCallResult? = null
        // Null or zero-length data skips parsing, and a malformed buffer is logged and leaves
        // result null; for example, an empty array produces no listener call.
        if (data != null && data.isNotEmpty()) {
            try {
                result = PhoneProtos.AvayaPushCallResult.parseFrom(data)
            } catch (e: InvalidProtocolBufferException) {
                Logger2.error(TAG, e, "[OnPushCallResultImpl]exception")
            }
        }
        // When the result is missing or unparsable, the method returns before notifying anyone, so
        // the end log line is not written in that case.
        if (result == null) {
            return
        }
        val listeners = mListenerList.all
        for (listener in listeners) {
            (listener as? IAvayaCallServiceListener)?.onPushCallResult(result)
        }
        Logger2.info(TAG, "OnPushCallResultImpl end")
    }


    //----------------
    // dispatched to IPSICallServiceListener
    //----------------
    private fun OnMeetingAudioSessionStatusImpl(available: Boolean) {
        Logger2.info(TAG, "OnMeetingAudioSessionStatusImpl begin,%b", available)
        // Updates the SIP audio manager before telling listeners, so the listeners run after the
        // manager has seen the new availability.
        SipAudioManager.getInstance().onMeetingAudioSessionStatus(available)
        val listeners = mListenerList.all
        // Unlike the Avaya callbacks, these loops use a hard cast: every registered listener is
        // expected to implement IPSICallServiceListener, and one that does not throws
        // ClassCastException, which ends the loop and is caught by the public wrapper.
        for (listener in listeners) {
            (listener as IPSICallServiceListenerUI.IPSICallServiceListener).onSupportChanged(available)
        }
        Logger2.info(TAG, "OnMeetingAudioSessionStatusImpl end")
    }


    private fun OnMeetingAskToEnableSipAudioImpl(enable: Boolean) {
        Logger2.info(TAG, "OnMeetingAskToEnableSipAudioImpl begin,%b", enable)
        val listeners = mListenerList.all
        for (listener in listeners) {
            (listener as IPSICallServiceListenerUI.IPSICallServiceListener).onEnabledChanged(enable)
        }
        Logger2.info(TAG, "OnMeetingAskToEnableSipAudioImpl end")
    }

    private fun OnWMIMessageCountChangedImpl(normalCount: Int, urgentCount: Int, cleared: Boolean) {
        Logger2.info(TAG, "OnWMIMessageCountChangedImpl begin,%d, %d, %b", normalCount, urgentCount, cleared)
        // The counts go to the call manager first and then unchanged to each listener's
        // onCallEvent; for example, (3, 1, false) reaches both as 3 normal, 1 urgent, not cleared.
        CmmSIPCallManager.getInstance().updateWMIMessageCount(normalCount, urgentCount, cleared)
        val listeners = mListenerList.all
        for (listener in listeners) {
            (listener as IPSICallServiceListenerUI.IPSICallServiceListener).onCallEvent(normalCount, urgentCount, cleared)
        }
        Logger2.info(TAG, "OnWMIMessageCountChangedImpl end")
    }

    private fun OnWMIActiveImpl(active: Boolean) {
        Logger2.info(TAG, "OnWMIActiveImpl begin,%b", active)
        val listeners = mListenerList.all
        // The WMI active flag is delivered to listeners through onHoldChanged.
        for (listener in listeners) {
            (listener as IPSICallServiceListenerUI.IPSICallServiceListener).onHoldChanged(active)
        }
        Logger2.info(TAG, "OnWMIActiveImpl end")
    }

    /**
     * Every method has an empty default body, so an implementer overrides only the events it
     * needs; extending IPSICallServiceListener lets one object pass both the safe and the hard
     * casts above.
     */
    interface IAvayaCallServiceListener : IPSICallServiceListenerUI.IPSICallServiceListener {
        fun onVMNumberUpdated(vmNumber: String) {}
        fun onPushCallResult(result: PhoneProtos.AvayaPushCallResult) {}
        fun onPushPickupReady(gsid: String, pickupEnable: Boolean) {}
        fun onUpdateDialogId(callID: String, dialogID: String) {}
        fun onSetupPushTokenKey(key: String, schema: String) {}
        fun onAcceptPushCallResult(acceptSuccess: Boolean, gsid: String, peerName: String, peerNumber: String) {}
    }

    companion object {
        const val TAG = "IAvayaCallServiceListenerUI"

        @JvmStatic
        val instance: IAvayaCallServiceListenerUI by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            IAvayaCallServiceListenerUI()
        }
    }

    /**
     * Receives the parent listener's native handle and returns the handle that nativeInit hands
     * back to its caller.
     */
    private external fun nativeInitImpl(nativeHandle: Long): Long

    private external fun nativeUninitImpl(nativeHandle: Long)

}
