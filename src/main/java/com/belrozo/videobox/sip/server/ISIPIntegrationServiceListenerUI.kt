package com.belrozo.videobox.sip.server

/**
 * Call-service listener bridge of the generic SIP integration; the native engine creates its handle, so
 * without the engine it stays uninitialized and only dispatches what is raised on it.
 */
class ISIPIntegrationServiceListenerUI private constructor() : IPSICallServiceListenerUI() {
    override fun nativeInit(): Long = 0L

    override fun nativeUninit() {
        mNativeHandler = 0L
    }

    companion object {
        @get:JvmName("instanceRef")
        val instance: ISIPIntegrationServiceListenerUI by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            ISIPIntegrationServiceListenerUI()
        }

        @JvmStatic
        fun getInstance(): ISIPIntegrationServiceListenerUI = instance
    }
}
