/*
 * Process-wide receiver for call-history events that fans each event out to every listener in
 * mListenerList. The public On* methods are the entry points for events. Three of them run a
 * private Impl and send any Throwable, including a ClassCastException from a wrongly typed
 * listener, to the thread's default uncaught exception handler. Deleted-history events carry an
 * error code, and the delete-by-id event also carries a list of ids. Refreshed history arrives as
 * protobuf bytes decoded into PhoneProtos.CallHistoryList. The singleton must have a native handle
 * from init() before IAvayaWebService can register it.
 */
package com.belrozo.videobox.sip.server

import com.belrozo.videobox.ptapp.PhoneProtos
import us.google.protobuf.InvalidProtocolBufferException
import us.zoom.proguard.IListener
import us.zoom.proguard.Logger2

class IAvayaWebServiceListenerUI : NativeListenerBase() {
    /**
     * Every method has an empty default body, so implementers override only the events they need.
     */
    interface IAvayaWebServiceListener : IListener {
        fun onDeletedAllCallHistory(error: Int) {};
        fun onDeletedCallHistory(error: Int, ids: List<String>) {};
        fun onRefreshCallHistory(callhistorys: List<PhoneProtos.CallHistoryProto>) {};
        fun onCallHistoryUpdated() {};
    }

    private fun OnDeletedAllCallHistoryImpl(errorCode: Int) {
        Logger2.e(TAG, "OnDeletedAllCallHistoryImpl begin, errorCode: $errorCode");
        for (listener in mListenerList.all) {
            val l = listener as IAvayaWebServiceListener
            l.onDeletedAllCallHistory(errorCode)
        }
        Logger2.e("IPBXCallServiceListenerUI", "OnDeletedAllCallHistoryImpl end");
    }

    private fun OnDeletedCallHistoryImpl(errorCode: Int, ids: List<String>) {
        Logger2.e(TAG, "OnDeletedCallHistoryImpl begin, errorCode: $errorCode");
        // An empty id list ends the call before any listener is notified, and the end message is
        // not logged.
        if (ids.isEmpty()) {
            return
        }
        for (listener in mListenerList.all) {
            val l = listener as IAvayaWebServiceListener
            l.onDeletedCallHistory(errorCode, ids)
        }
        Logger2.e("IPBXCallServiceListenerUI", "OnDeletedCallHistoryImpl end");
    }

    /**
     * Each listener receives the same decoded callhistorysList instance, so any change one
     * listener makes is visible to the listeners after it.
     */
    private fun OnRefreshCallHistoryImpl(historyList: ByteArray) {
        Logger2.e(TAG, "OnRefreshCallHistoryImpl begin");
        val data: PhoneProtos.CallHistoryList
        data = try {
            PhoneProtos.CallHistoryList.parseFrom(historyList)
        } catch (e: InvalidProtocolBufferException) {
            Logger2.error(
                TAG,
                e,
                "OnRefreshCallHistoryImpl, parse content failed!"
            )
            // A malformed payload is logged and dropped, so listeners see no refresh at all for
            // that event.
            return
        }
        if (data == null) {
            return
        }
        for (listener in mListenerList.all) {
            val l = listener as IAvayaWebServiceListener
            l.onRefreshCallHistory(data.callhistorysList)
        }

        Logger2.e("IPBXCallServiceListenerUI", "OnRefreshCallHistoryImpl end");
    }



    /**
     * If no default handler is set, the caught Throwable is dropped silently and the remaining
     * listeners after the failing one are not notified.
     */
    fun OnDeletedAllCallHistory(errorCode: Int) {
        try {
            this.OnDeletedAllCallHistoryImpl(errorCode);
        } catch (e: Throwable) {
            val handler = Thread.getDefaultUncaughtExceptionHandler();
            if (handler != null) {
                handler.uncaughtException(Thread.currentThread(), e);
            }
        }

    }

    /**
     * Because ids is declared non-null, a null passed from Java or JNI fails Kotlin's parameter
     * check before the try block is entered.
     */
    fun OnDeletedCallHistory(errorCode: Int, ids: List<String>) {
        try {
            this.OnDeletedCallHistoryImpl(errorCode, ids);
        } catch (e: Throwable) {
            val handler = Thread.getDefaultUncaughtExceptionHandler();
            if (handler != null) {
                handler.uncaughtException(Thread.currentThread(), e);
            }
        }
    }



    fun OnRefreshCallHistory(historyList: ByteArray) {
        try {
            this.OnRefreshCallHistoryImpl(historyList);
        } catch (e: Throwable) {
            val handler = Thread.getDefaultUncaughtExceptionHandler();
            if (handler != null) {
                handler.uncaughtException(Thread.currentThread(), e);
            }
        }
    }

    /**
     * This is the only entry point without a try/catch, so an exception from any listener
     * propagates to the caller.
     */
    fun OnNotifyCallHistoryUpdated() {
        Logger2.e("IPBXCallServiceListenerUI", "OnNotifyCallHistoryUpdated begin");
        for (listener in mListenerList.all) {
            val l = listener as IAvayaWebServiceListener
            l.onCallHistoryUpdated()
        }

        Logger2.e("IPBXCallServiceListenerUI", "OnNotifyCallHistoryUpdated end");
    }

    private external fun nativeInitImpl(): Long
    override fun nativeInit(): Long {
        return nativeInitImpl();
    }

    private external fun nativeUninitImpl(nativeHandle: Long)
    /**
     * The handle is zeroed after release so that a repeated call does not pass the stale handle to
     * native code again.
     */
    override fun nativeUninit() {
        if (this.initialized()) {
            this.nativeUninitImpl(this.mNativeHandler);
            this.mNativeHandler = 0L;
        }

    }

    companion object {
        private const val TAG = "IAvayaWebServiceListenerUI"

        /**
         * The synchronized lazy delegate builds exactly one instance on first access, even when
         * several threads race to read it.
         */
        @JvmStatic
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            IAvayaWebServiceListenerUI()
        }
    }
}
