/*
 * Holds a native controller handle and forwards two operations to it through JNI. A zero handle
 * turns both into no-ops, with startE2EE returning false.
 */
package com.belrozo.videobox.sip.server

class IE2EECallController(val nativeHandle: Long) {
    fun attachListener() {
        if (nativeHandle == 0L) {
            return
        }
        val listenerUI = IE2EECallListenerUI.getInstance()
        // The shared listener is initialized on demand; if init returns 0, no listener is
        // attached.
        if (!listenerUI.initialized() && listenerUI.init() == 0L) {
            return
        }
        setListenerImpl(nativeHandle, listenerUI.mNativeHandler)
    }

    fun startE2EE(callId: String): Boolean {
        return if (nativeHandle == 0L) {
            false
        } else startE2EEImpl(nativeHandle, callId)
    }

    private external fun setListenerImpl(handle: Long, listengerHandle: Long)
    private external fun startE2EEImpl(handle: Long, callId: String): Boolean
}
