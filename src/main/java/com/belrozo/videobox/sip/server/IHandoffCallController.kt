/*
 * Wraps a native handoff-call object, identified by a handle, and forwards work to JNI methods.
 * When the handle is 0, each method returns false or does nothing. registerListener connects the
 * handler of the shared IHandoffCallListenerUI to this object, initializing that listener first
 * when needed, so that results of handOffCall reach the Java listeners.
 */
package com.belrozo.videobox.sip.server

import android.text.TextUtils
import androidx.compose.runtime.internal.StabilityInferred
import us.zoom.proguard.StringUtils

@StabilityInferred(parameters = 0)
class IHandoffCallController(private val nativeHandle: Long) {

    fun getNativeHandle(): Long = nativeHandle

    // 注册监听器
    fun registerListener() {
        if (nativeHandle == 0L) {
            return
        }
        val listenerUI = IHandoffCallListenerUI.getInstance()
        // If init returns 0, the method returns early and the native object is never given a
        // listener.
        if (!listenerUI.initialized()) {
            if (listenerUI.init() == 0L) return
        }
        setListenerImpl(nativeHandle, listenerUI.mNativeHandler)
    }

    // Handoff Call 方法
    fun handOffCall(callId: String?, targetNumber: String?, targetDomain: String?, mode: Int): Boolean {
        // An empty callId or targetNumber yields false without a native call, but targetDomain may
        // be null or empty and is passed through safeString.
        if (nativeHandle == 0L || TextUtils.isEmpty(callId) || TextUtils.isEmpty(targetNumber)) {
            return false
        }
        return handOffCallImpl(
            nativeHandle,
            StringUtils.safeString(callId),
            StringUtils.safeString(targetNumber),
            StringUtils.safeString(targetDomain),
            mode
        )
    }

    // JNI 方法
    private external fun handOffCallImpl(
        handle: Long, callId: String, targetNumber: String, targetDomain: String, mode: Int
    ): Boolean

    // JNI 方法 - 设置监听器
    private external fun setListenerImpl(handle: Long, listenerHandle: Long)
}
