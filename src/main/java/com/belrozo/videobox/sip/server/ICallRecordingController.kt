/*
 * Java-side controller for native call recording, identified by a long handle where 0 means no
 * native object. setListener lazily initializes the shared ICallRecordingListenerUI and registers
 * its native handle. The two handle methods forward a call id and status to native code, returning
 * false when they are refused locally.
 */
package com.belrozo.videobox.sip.server

import us.zoom.proguard.StringUtils2

/**
 * 呼叫录制控制类
 */
class ICallRecordingController(private val nativeHandle: Long) {

    fun getNativeHandle(): Long {
        return this.nativeHandle;
    }

    private external fun setListenerImpl(handle: Long, listenerHandle: Long)
    fun setListener() {
        if (this.nativeHandle == 0L) {
            return;
        } else {
            val listenerUI = ICallRecordingListenerUI.instance;
            if (!listenerUI.initialized()) {
                if (listenerUI.init() == 0L) {
                    return;
                }
            }

            setListenerImpl(this.nativeHandle, listenerUI.mNativeHandler);
        }
    }


    private external fun handleAutoRecordingImpl(handle: Long, callId: String, status: Int): Boolean
    /**
     * The call fails with false if isEmptyOrNull reports the id or the handle is 0; otherwise the
     * result comes from native code.
     */
    fun handleAutoRecording(callId: String?, status: Int): Boolean {
        if (StringUtils2.isEmptyOrNull(callId)) {
            return false;
        } else if (this.nativeHandle == 0L) {
            return false;
        } else {
            // safeString yields the non-null String that the external signature requires.
            val safeCallId = StringUtils2.safeString(callId);
            return handleAutoRecordingImpl(nativeHandle, safeCallId, status);
        }

    }

    private external fun handleRecordingImpl(handle: Long, callId: String, status: Int): Boolean
    /**
     * This applies the same guards as handleAutoRecording, but forwards the call to the manual
     * recording entry point.
     */
    fun handleRecording(callId: String?, status: Int): Boolean {
        if (StringUtils2.isEmptyOrNull(callId)) {
            return false;
        } else if (this.nativeHandle == 0L) {
            return false;
        } else {
            val safeCallId = StringUtils2.safeString(callId);
            return handleRecordingImpl(nativeHandle, safeCallId, status);
        }

    }
}
