/*
 * Process-wide receiver for call-recording events that relays each one to every registered
 * ICallRecordingListener in mListenerList. Each public On* method wraps its private Impl in a
 * try/catch and sends any Throwable to the thread's default uncaught exception handler. The
 * Throwable is dropped if that handler is null. Before ICallRecordingController.setListener can
 * hand the native handle to native code, the singleton must be initialized through nativeInit.
 * nativeUninit releases that handle and zeroes it.
 */
package com.belrozo.videobox.sip.server

import us.zoom.proguard.IListener
import us.zoom.proguard.Logger2

/**
 * 呼叫录制的监听类
 */
class ICallRecordingListenerUI : NativeListenerBase() {

    interface ICallRecordingListener : IListener {
        /**
         * @param callId    通话id
         */
        fun onCallRecordingResult(callId: String?, status: Int, origCause: Int);

        /**
         * @param callId    通话id
         */
        fun onCallAutoRecordingEvent(callId: String?, status: Int, origCause: Int);

        /**
         * @param id     通话id
         */
        fun onCallRecordingStatusUpdate(id: String?, status: Int);
    }

    /**
     * This is a no-op base class, so a listener can override a single callback instead of all
     * three.
     */
    open class ICallRecordingListenerAdapter : ICallRecordingListener {
        override fun onCallRecordingResult(callId: String?, status: Int, origCause: Int) {}
        override fun onCallAutoRecordingEvent(callId: String?, status: Int, origCause: Int) {}
        override fun onCallRecordingStatusUpdate(id: String?, status: Int) {}
    }

    private fun OnCallAutoRecordingEventImpl(callId: String?, status: Int, origCause: Int) {
        Logger2.e(TAG, "OnCallAutoRecordingEventImpl begin, %s, %d", callId, status)
        // Listeners are cast without a check, so a listener of another type throws
        // ClassCastException and stops delivery to the listeners after it.
        for (listener in mListenerList.all) {
            val l = listener as ICallRecordingListener
            l.onCallAutoRecordingEvent(callId, status, origCause)
        }
        Logger2.e(TAG, "OnCallAutoRecordingEventImpl end")
    }

    /**
     * Because callid is declared non-null, a null passed from Java or JNI fails Kotlin's parameter
     * check before the try block is entered.
     */
    fun OnCallAutoRecordingEvent(callid: String, status: Int, origCause: Int) {
        try {
            OnCallAutoRecordingEventImpl(callid, status, origCause)
        } catch (e: Throwable) {
            val tempEx = e as Throwable?
            val defHandler = Thread.getDefaultUncaughtExceptionHandler()
            if (defHandler != null) {
                defHandler.uncaughtException(Thread.currentThread(), tempEx)
            }
        }
    }

    private fun OnCallRecordingResultImpl(callId: String?, status: Int, origCause: Int) {
        Logger2.e(TAG, "OnCallRecordingResultImpl begin, %s,%d,%d", callId, status, origCause)
        for (listener in mListenerList.all) {
            val l = listener as ICallRecordingListener
            l.onCallRecordingResult(callId, status, origCause)
        }
        Logger2.e(TAG, "OnCallRecordingResultImpl end")
    }

    /**
     * Result events carry origCause through unchanged, alongside status.
     */
    fun OnCallRecordingResult(callId: String, status: Int, origCause: Int) {
        try {
            OnCallRecordingResultImpl(callId, status, origCause)
        } catch (e: Throwable) {
            val tempEx = e as Throwable?
            val defHandler = Thread.getDefaultUncaughtExceptionHandler()
            if (defHandler != null) {
                defHandler.uncaughtException(Thread.currentThread(), tempEx)
            }
        }
    }

    private fun OnCallRecordingStatusUpdateImpl(id: String?, status: Int) {
        Logger2.e(TAG, "OnCallRecordingStatusUpdateImpl begin, %s,%d", id, status)
        for (listener in mListenerList.all) {
            val l = listener as ICallRecordingListener
            l.onCallRecordingStatusUpdate(id, status)
        }
        Logger2.e(TAG, "OnCallRecordingStatusUpdateImpl end")
    }

    /**
     * The public parameter is named callId, and it is passed to listeners as their id argument.
     */
    fun OnCallRecordingStatusUpdate(callId: String, status: Int) {
        try {
            OnCallRecordingStatusUpdateImpl(callId, status)
        } catch (e: Throwable) {
            val tempEx = e as Throwable?
            val defHandler = Thread.getDefaultUncaughtExceptionHandler()
            if (defHandler != null) {
                defHandler.uncaughtException(Thread.currentThread(), tempEx)
            }
        }
    }

    private external fun nativeInitImpl(): Long
    override fun nativeInit(): Long {
        return nativeInitImpl()
    }

    private external fun nativeUninitImpl(nativeHandle: Long)
    /**
     * Release happens only while initialized, and zeroing mNativeHandler afterwards stops the
     * stale handle from being released twice.
     */
    override fun nativeUninit() {
        if (initialized()) {
            nativeUninitImpl(this.mNativeHandler)
            this.mNativeHandler = 0L
        }
    }

    companion object {
        const val TAG = "ICallRecordingListenerUI"

        /**
         * The lazy delegate guarantees one shared instance per process, created under a lock on
         * first access.
         */
        @JvmStatic
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            ICallRecordingListenerUI()
        }
    }
}
