/*
 * Java-side wrapper around a native call-history web service object identified by a long handle,
 * where 0 means no native object exists. Each public method checks the handle first, then
 * delegates to its matching external function. Listener registration goes through the process-wide
 * IAvayaWebServiceListenerUI singleton, whose own native handle is what the native service
 * receives.
 */
package com.belrozo.videobox.sip.server

/**
 * Avaya WebService 接口
 */
class IAvayaWebService(private val nativeHandle: Long) {
    fun getNativeHandle(): Long {
        return this.nativeHandle
    }


    private external fun isCallHistoryAvailableImpl(handle: Long): Boolean
    /**
     * With no native object this reports false rather than calling into native code.
     */
    fun isCallHistoryAvailable(): Boolean {
        if (nativeHandle == 0L) {
            return false;
        }

        return isCallHistoryAvailableImpl(nativeHandle);

    }

    private external fun deleteAllCallHistoryImpl(handle: Long)
    fun deleteAllCallHistory() {
        if (nativeHandle == 0L) {
            return
        }
        deleteAllCallHistoryImpl(nativeHandle)
    }

    private external fun deleteCallHistoryImpl(handle: Long, dialogIds: List<String>)
    fun deleteCallHistory(dialogIds: List<String>) {
        if (nativeHandle == 0L) {
            return
        }
        deleteCallHistoryImpl(nativeHandle, dialogIds);
    }

    private external fun setListenerImpl(handle: Long, listenerHandle: Long)
    /**
     * The shared listener is initialized on first use; if init() returns 0 the registration is
     * skipped entirely, so no callbacks will arrive.
     */
    fun setListener() {
        if (nativeHandle == 0L) {
            return
        }

        val listenerUI = IAvayaWebServiceListenerUI.instance;

        if (!listenerUI.initialized()) {
            if (listenerUI.init() == 0L) {
                return
            }
        }

        setListenerImpl(nativeHandle, listenerUI.mNativeHandler)

    }


    private external fun removeListenerImpl(handle: Long, listenerHandle: Long)
    /**
     * Unlike setListener, this never initializes the listener, since an uninitialized listener
     * cannot have been registered.
     */
    fun removeListener() {
        if (nativeHandle == 0L) {
            return
        }

        val listenerUI = IAvayaWebServiceListenerUI.instance;

        if (!listenerUI.initialized()) {
            return
        }
        removeListenerImpl(nativeHandle, listenerUI.mNativeHandler);
    }

}
