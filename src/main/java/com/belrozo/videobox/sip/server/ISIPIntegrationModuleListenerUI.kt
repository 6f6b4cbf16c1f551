/*
 * Lazily created, synchronized singleton listener for the SIP integration module. Its native init
 * depends on the shared IModuleBaseListenerUI: that listener is initialized first if needed, and
 * its native handler is passed in. If the base init returns 0L, this one also returns 0L.
 */
package com.belrozo.videobox.sip.server

import androidx.compose.runtime.internal.StabilityInferred
import kotlin.jvm.JvmStatic

@StabilityInferred(parameters = 0)
class ISIPIntegrationModuleListenerUI : NativeListenerBase() {

    companion object {
        const val TAG = "ISIPIntegrationModuleListenerUI"
        @JvmStatic
        val instance: ISIPIntegrationModuleListenerUI by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            ISIPIntegrationModuleListenerUI()
        }
    }

    override fun nativeInit(): Long {
        val md = IModuleBaseListenerUI.instance
        if (!md.initialized()) {
            if (md.init() == 0L) {
                return 0L
            }
        }
        return nativeInitImpl(md.mNativeHandler)
    }

    private external fun nativeInitImpl(nativeHandle: Long): Long

    override fun nativeUninit() {
        if (!initialized()) {
            return
        }
        nativeUninitImpl(mNativeHandler)
        // Clearing the handler makes initialized() false again, so a repeated uninit does nothing.
        mNativeHandler = 0L
    }

    private external fun nativeUninitImpl(nativeHandle: Long)
}
