/*
 * Receives end-to-end-encryption call events through three public entry points. Each entry point
 * runs a private Impl method inside a catch-all that hands any Throwable to the thread's default
 * uncaught-exception handler, so nothing escapes to the caller. The Impl methods log the event.
 * Where they do, they notify CmmSIPCallManager first, then walk the inherited mListenerList and
 * cast every entry to IE2EECallListener, so only objects of that type may be registered. One
 * lazily created instance is shared through getInstance. Its native side is set up by nativeInit
 * and released by nativeUninit, which also clears mNativeHandler.
 */
package com.belrozo.videobox.sip.server

import com.belrozo.videobox.ptapp.PhoneProtos
import java.io.IOException
import us.zoom.proguard.E2EECallResult
import us.zoom.proguard.IListener
import us.zoom.proguard.Logger2
import kotlin.LazyThreadSafetyMode

class IE2EECallListenerUI : NativeListenerBase() {
    companion object {
        const val TAG = "IE2EECallListenerUI"
        /**
         * Built on first access under a lock, so concurrent first calls to getInstance all receive
         * the same object.
         */
        @get:JvmName("lazyInstance") private val instance: IE2EECallListenerUI by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            IE2EECallListenerUI()
        }

        @JvmStatic
        fun getInstance(): IE2EECallListenerUI {
            return instance
        }
    }

    /**
     * Gives every callback an empty body, so a subclass overrides only the events it needs.
     */
    open class IE2EECallListenerAdapter : IE2EECallListener {
        override fun onAutoE2EEStart(zoomCallId: String?) {
        }

        override fun onE2EECallStartedResult(zoomCallId: String?, result: E2EECallResult?) {
        }

        override fun onReceiveE2EECallRequest(zoomCallId: String?) {
        }
    }

    interface IE2EECallListener : IListener {
        fun onAutoE2EEStart(zoomCallId: String?)

        fun onE2EECallStartedResult(zoomCallId: String?, result: E2EECallResult?)

        fun onReceiveE2EECallRequest(zoomCallId: String?)
    }

    /**
     * CmmSIPCallManager is told before any registered listener. If a list entry is not an
     * IE2EECallListener, the cast throws, the remaining listeners are skipped, and
     * NotifyAutoE2EEStart catches the exception.
     */
    private fun NotifyAutoE2EEStartImpl(zoomCallId: String) {
        Logger2.e(TAG, "NotifyAutoE2EEStartImpl begin, %s", zoomCallId)
        CmmSIPCallManager.getInstance().onAutoE2EEStart(zoomCallId)
        for (item in mListenerList.all) {
            val listener = item as IE2EECallListenerUI.IE2EECallListener
            listener.onAutoE2EEStart(zoomCallId)
        }
        Logger2.e(TAG, "NotifyAutoE2EEStartImpl end")
    }

    private fun OnE2EECallStartedResultImpl(zoomCallId: String, data: ByteArray?) {
        Logger2.e(TAG, "OnE2EECallStartedResultImpl begin, ")
        // InvalidProtocolBufferException is a subclass of IOException, so a malformed payload
        // lands here. It is logged and the method returns before the manager or any listener hears
        // of the result.
        val proto = try {
            PhoneProtos.CmmSIPCallE2EEResultProto.parseFrom(data)
        } catch (e: IOException) {
            Logger2.e(TAG, "OnE2EECallStartedResultImpl parse data failed!")
            return
        }
        if (proto == null) {
            return
        }
        // The manager and every listener receive this same E2EECallResult object.
        val result = E2EECallResult(proto)
        CmmSIPCallManager.getInstance().onE2EECallStartedResult(zoomCallId, result)
        for (item in mListenerList.all) {
            val listener = item as IE2EECallListenerUI.IE2EECallListener
            listener.onE2EECallStartedResult(zoomCallId, result)
        }
        Logger2.e(TAG, "OnE2EECallStartedResultImpl end")
    }

    /**
     * Unlike the other two events, this one goes only to registered listeners and never to
     * CmmSIPCallManager.
     */
    private fun OnReceiveE2EECallRequestImpl(zoomCallId: String) {
        Logger2.e(TAG, "OnReceiveE2EECallRequestImpl begin, %s", zoomCallId)
        for (item in mListenerList.all) {
            val listener = item as IE2EECallListenerUI.IE2EECallListener
            listener.onReceiveE2EECallRequest(zoomCallId)
        }
        Logger2.e(TAG, "OnReceiveE2EECallRequestImpl end")
    }

    private external fun nativeInitImpl(): Long

    private external fun nativeUninitImpl(handle: Long)

    override fun nativeInit(): Long {
        return nativeInitImpl()
    }

    /**
     * Releases the native side only when initialized, then zeroes mNativeHandler so the old handle
     * is not passed to native code again.
     */
    override fun nativeUninit() {
        if (initialized()) {
            nativeUninitImpl(mNativeHandler)
            mNativeHandler = 0
        }
    }

    /**
     * Any Throwable from the Impl, including a failed listener cast, goes to the default
     * uncaught-exception handler if one is set and is dropped otherwise; either way the caller
     * returns normally.
     */
    fun NotifyAutoE2EEStart(callId: String) {
        try {
            this.NotifyAutoE2EEStartImpl(callId)
        } catch (e: Throwable) {
            var handler = Thread.getDefaultUncaughtExceptionHandler()
            if (handler != null) {
                handler.uncaughtException(Thread.currentThread(), e)
            }
        }
    }

    /**
     * Same catch-all as NotifyAutoE2EEStart; data is the serialized CmmSIPCallE2EEResultProto.
     */
    fun OnE2EECallStartedResult(callId: String, data: ByteArray) {
        try {
            this.OnE2EECallStartedResultImpl(callId, data)
        } catch (e: Throwable) {
            var handler = Thread.getDefaultUncaughtExceptionHandler()
            if (handler != null) {
                handler.uncaughtException(Thread.currentThread(), e)
            }
        }
    }

    /**
     * Same catch-all as NotifyAutoE2EEStart.
     */
    fun OnReceiveE2EECallRequest(callId: String) {
        try {
            this.OnReceiveE2EECallRequestImpl(callId)
        } catch (e: Throwable) {
            var handler = Thread.getDefaultUncaughtExceptionHandler()
            if (handler != null) {
                handler.uncaughtException(Thread.currentThread(), e)
            }
        }
    }
}
