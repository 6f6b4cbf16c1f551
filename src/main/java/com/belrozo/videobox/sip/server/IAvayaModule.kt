/*
 * Wraps a native Avaya module handle: every method first returns null or does nothing when
 * mNativeHandle is 0, and otherwise calls into native code with it. The service getters wrap a
 * non-zero native handle in a new Kotlin object on each call. The listener methods attach or
 * detach the shared IAvayaModuleListenerUI and the web service's listener.
 */
package com.belrozo.videobox.sip.server

class IAvayaModule(nativeHandle: Long) : ModuleBase(nativeHandle) {
    override fun getCallService(): IAvayaCallService? {
        if (mNativeHandle == 0L) {
            return null
        }
        val nativeHandle = getAvayaCallServiceImpl(mNativeHandle)
        return if (nativeHandle == 0L) {
            null
        } else IAvayaCallService(nativeHandle)
    }

    fun getWebService(): IAvayaWebService? {
        if (mNativeHandle == 0L) {
            return null
        }
        val nativeHandle = getAvayaWebServiceImpl(mNativeHandle)
        return if (nativeHandle == 0L) {
            null
        } else IAvayaWebService(nativeHandle)

    }

    fun notifyUpdateAADSConfiguration() {
        if (mNativeHandle == 0L) {
            return
        }
        notifyUpdateAADSConfigurationImpl(mNativeHandle)
    }

    fun notifyWebLogin() {
        if (mNativeHandle == 0L) {
            return
        }
        notifyWebLoginImpl(mNativeHandle)
    }

    /**
     * Initializes the module listener singleton first, because its native handle is what gets
     * attached; if that init returns 0, the method stops and the web service listener is not set
     * either.
     */
    override fun registerListeners() {
        if (mNativeHandle == 0L) {
            return
        }
        val listener = IAvayaModuleListenerUI.instance
        if (!listener.initialized()) {
            if (listener.init() == 0L) {
                return
            }
        }
        setAvayaModuleListenerImpl(mNativeHandle, listener.mNativeHandler)
        val webService = getWebService()
        webService?.setListener()
        CmmAvayaServiceHelper.instance

    }

    override fun unregisterListeners() {
        if (mNativeHandle == 0L) {
            return
        }
        // If the listener has no native object, there is no handle to remove, and the method
        // returns before detaching the web service listener.
        val listener = IAvayaModuleListenerUI.instance
        if (!listener.initialized()) {
            return
        }
        removeAvayaModuleListenerImpl(mNativeHandle, listener.mNativeHandler)
        val webService = getWebService()
        webService?.removeListener()
    }

    private external fun getAvayaCallServiceImpl(nativeHandle: Long): Long

    private external fun getAvayaWebServiceImpl(nativeHandle: Long): Long

    private external fun notifyUpdateAADSConfigurationImpl(nativeHandle: Long)

    private external fun notifyWebLoginImpl(nativeHandle: Long)

    private external fun removeAvayaModuleListenerImpl(nativeHandle: Long, listenerHandle: Long)

    private external fun setAvayaModuleListenerImpl(nativeHandle: Long, listenerHandle: Long)
}
