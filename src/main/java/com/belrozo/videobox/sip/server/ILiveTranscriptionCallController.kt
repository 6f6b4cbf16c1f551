/*
 * Wraps a native live-transcription object by its handle. registerListener attaches the shared
 * ILiveTranscriptionCallListenerUI handler, initializing it first if needed.
 * handleLiveTranscription forwards a call ID and an integer type, and returns false when the
 * handle is 0.
 */
package com.belrozo.videobox.sip.server

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class ILiveTranscriptionCallController(private val nativeHandle: Long) {

    fun getNativeHandle(): Long = nativeHandle

    // 注册监听器
    fun registerListener() {
        if (nativeHandle == 0L) {
            return
        }
        val listenerUI = ILiveTranscriptionCallListenerUI.getInstance()
        if (!listenerUI.initialized()) {
            // A zero from init leaves the native object with no listener.
            if (listenerUI.init() == 0L) return
        }
        setListenerImpl(nativeHandle, listenerUI.mNativeHandler)
    }

    // Live Transcription 方法
    fun handleLiveTranscription(callId: String, type: Int): Boolean {
        // Unlike handOffCall, callId is not checked for emptiness before the native call.
        return if (nativeHandle == 0L) {
            false
        } else {
            handleLiveTranscriptionImpl(nativeHandle, callId, type)
        }
    }

    // JNI 方法
    private external fun handleLiveTranscriptionImpl(handle: Long, callId: String, type: Int): Boolean

    // JNI 方法 - 设置监听器
    private external fun setListenerImpl(handle: Long, listenerHandle: Long)
}
