/*
 * Singleton listener that receives the module's reboot event and passes it to every registered
 * IAvayaModuleListener. nativeInit builds on the IModuleBaseListenerUI singleton, initializing it
 * first and returning 0 if that fails. OnReboot catches any throwable and hands it to the thread's
 * default uncaught exception handler.
 */
package com.belrozo.videobox.sip.server

import us.zoom.proguard.IListener
import us.zoom.proguard.Logger2

class IAvayaModuleListenerUI : NativeListenerHandle() {

    interface IAvayaModuleListener : IListener {
        fun onReboot() {}
    }

    companion object {
        const val TAG = "IAvayaModuleListenerUI"

        @JvmStatic
        val instance: IAvayaModuleListenerUI by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { IAvayaModuleListenerUI() }
    }

    override fun nativeInit(): Long {
        val moduleBaseListener = IModuleBaseListenerUI.instance
        if (!moduleBaseListener.initialized()) {
            if (moduleBaseListener.init() == 0L) {
                return 0L
            }
        }
        return nativeInitImpl(
            nativeHandle = moduleBaseListener.mNativeHandler
        )
    }

    override fun nativeUninit() {
        if (initialized()) {
            nativeUninitImpl(mNativeHandler)
            mNativeHandler = 0
        }
    }


    fun OnReboot() {
        try {
            OnRebootImpl()
        } catch (t: Throwable) {
            val handler = Thread.getDefaultUncaughtExceptionHandler()
            handler?.uncaughtException(Thread.currentThread(), t)
        }
    }

    private fun OnRebootImpl() {
        Logger2.info(TAG, "OnRebootImpl start")
        val listeners = mListenerList.all
        // Each listener is hard-cast, so a registered listener of another type throws
        // ClassCastException and ends the loop before later listeners are told; the wrapper then
        // catches it.
        for (listener in listeners) {
            (listener as IAvayaModuleListener).onReboot()
        }
        Logger2.info("ICallServiceListenerUI", "OnRebootImpl end")
    }

    private external fun nativeInitImpl(nativeHandle: Long): Long

    private external fun nativeUninitImpl(nativeHandle: Long)
}
