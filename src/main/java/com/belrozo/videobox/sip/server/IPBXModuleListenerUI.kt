/*
 * Delivers PBX module events through a process-wide singleton and fans each one out, first to
 * CmmSIPCallManager where applicable and then to every registered IPBXModuleListener. Each public
 * On* method wraps its private Impl counterpart in a try/catch that hands any Throwable to the
 * default uncaught exception handler instead of letting it escape to the caller. Native setup
 * chains through IModuleBaseListenerUI: nativeInit initializes that listener first and passes its
 * handle to nativeInitImpl, and nativeUninit releases the handle and then zeroes it.
 */
package com.belrozo.videobox.sip.server

import kotlin.LazyThreadSafetyMode
import kotlin.jvm.JvmStatic
import us.zoom.proguard.IListener
import us.zoom.proguard.Logger2

class IPBXModuleListenerUI: NativeListenerBase() {

    /**
     * Defines the callback contract for registrants, and the Impl methods cast every entry in
     * mListenerList to this type.
     */
    interface IPBXModuleListener: IListener {
        fun OnPBXUserStatusChange(status: Int)
        fun OnZPNSLoginStatus(status: Int, reason: Int)
        fun OnFeedBackReport(featureOption: Long)
        fun OnSipServiceNeedUnregisterForGracePeriod()
    }

    /**
     * Provides empty implementations so a listener can override only the callbacks it needs.
     */
    open class IPBXModuleListenerAdapter: IPBXModuleListener {
        override fun OnPBXUserStatusChange(status: Int) {
        }

        override fun OnZPNSLoginStatus(status: Int, reason: Int) {
        }

        override fun OnFeedBackReport(featureOption: Long) {
        }

        override fun OnSipServiceNeedUnregisterForGracePeriod() {
        }

    }

    companion object {
        @JvmStatic
        val instance: IPBXModuleListenerUI by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            IPBXModuleListenerUI()
        }

        const val TAG = "IPBXModuleListenerUI"
    }

    private external fun nativeInitImpl(id: Long): Long
    private external fun nativeUninitImpl(id: Long)

    /**
     * CmmSIPCallManager is told before the listeners. If a registered entry is not an
     * IPBXModuleListener, the cast throws and stops the loop, so later listeners miss the event
     * and the wrapper reports the throwable instead.
     */
    private fun OnPBXUserStatusChangeImpl(status: Int) {
        Logger2.e(TAG, "OnPBXUserStatusChangeImpl begin, %d", status)
        CmmSIPCallManager.getInstance().onPBXUserStatusChange(status);
        for (listener in mListenerList.all) {
            (listener as IPBXModuleListener).OnPBXUserStatusChange(status)
        }
        Logger2.e(TAG, "OnPBXUserStatusChangeImpl end")
    }

    private fun OnZPNSLoginStatusImpl(status: Int, reason: Int) {
        Logger2.e(TAG, "OnZPNSLoginStatusImpl begin, %d, %d", status, reason)
        CmmSIPCallManager.getInstance().onZPNSLoginStatus(status, reason);
        for (listener in mListenerList.all) {
            (listener as IPBXModuleListener).OnZPNSLoginStatus(status, reason)
        }
        Logger2.e(TAG, "OnZPNSLoginStatusImpl end")
    }

    /**
     * Unlike the other three events, feedback reports go only to registered listeners and never to
     * CmmSIPCallManager.
     */
    private fun OnFeedBackReportImpl(featureOption: Long) {
        Logger2.e(TAG, "OnFeedBackReportImpl begin %d", featureOption)
        for (listener in mListenerList.all) {
            (listener as IPBXModuleListener).OnFeedBackReport(featureOption)
        }
        Logger2.e(TAG, "OnFeedBackReportImpl end")
    }

    private fun OnSipServiceNeedUnregisterForGracePeriodImpl() {
        Logger2.e(TAG, "OnSipServiceNeedUnregisterForGracePeriodImpl begin")
        CmmSIPCallManager.getInstance().onSipServiceNeedUnregisterForGracePeriod();
        for (listener in mListenerList.all) {
            (listener as IPBXModuleListener).OnSipServiceNeedUnregisterForGracePeriod()
        }
        Logger2.e(TAG, "OnSipServiceNeedUnregisterForGracePeriodImpl end")
    }

    /**
     * When no default handler is set, the throwable is dropped and the event ends quietly, and the
     * three wrappers below behave the same way.
     */
    fun OnPBXUserStatusChange(status: Int) {
        try {
            OnPBXUserStatusChangeImpl(status)
        } catch (t: Throwable) {
            val handler = Thread.getDefaultUncaughtExceptionHandler()
            handler?.uncaughtException(Thread.currentThread(), t)
        }
    }
    fun OnZPNSLoginStatus(status: Int, reason: Int) {
        try {
            OnZPNSLoginStatusImpl(status, reason)
        } catch (t: Throwable) {
            if (Thread.getDefaultUncaughtExceptionHandler() != null) {
                val handler = Thread.getDefaultUncaughtExceptionHandler()
                handler?.uncaughtException(Thread.currentThread(), t)
            }
        }
    }
    fun OnFeedBackReport(featureOption: Long) {
        try {
            OnFeedBackReportImpl(featureOption)
        } catch (t: Throwable) {
            if (Thread.getDefaultUncaughtExceptionHandler() != null) {
                val handler = Thread.getDefaultUncaughtExceptionHandler()
                handler?.uncaughtException(Thread.currentThread(), t)
            }
        }
    }

    fun OnSipServiceNeedUnregisterForGracePeriod() {
        try {
            OnSipServiceNeedUnregisterForGracePeriodImpl()
        } catch (t: Throwable) {
            if (Thread.getDefaultUncaughtExceptionHandler() != null) {
                val handler = Thread.getDefaultUncaughtExceptionHandler()
                handler?.uncaughtException(Thread.currentThread(), t)
            }
        }
    }
    /**
     * Returns 0 to signal failure when the base listener cannot be set up, in which case
     * nativeInitImpl is never called.
     */
    override fun nativeInit(): Long {
        // 必须先初始化 IModuleBaseListenerUI
        val listenerUI = IModuleBaseListenerUI.instance;
        if (!listenerUI.initialized()) {
            val listenerHandle = listenerUI.init();
            if (listenerHandle == 0L) return 0
        }
        return nativeInitImpl(listenerUI.mNativeHandler)
    }

    /**
     * Releases the native handle only when initialized() reports true, then zeroes mNativeHandler
     * so no stale handle remains for later calls.
     */
    override fun nativeUninit() {
        if (initialized()) {
            nativeUninitImpl(mNativeHandler)
            mNativeHandler = 0
        }
    }


}
