/*
 * Receives handoff-call results from native code and passes them to every IHandoffCallListener in
 * mListenerList, which comes from NativeListenerBase. One lazily created instance is shared.
 * IHandoffCallController hands its mNativeHandler to native code, and nativeUninit releases that
 * handle and resets it to 0.
 */
package com.belrozo.videobox.sip.server

import androidx.compose.runtime.internal.StabilityInferred
import us.zoom.proguard.IListener
import us.zoom.proguard.Logger

@StabilityInferred(parameters = 0)
class IHandoffCallListenerUI : NativeListenerBase() {

    companion object {
        const val TAG = "IHandoffCallListenerUI"

        /**
         * SYNCHRONIZED lazy creation gives concurrent first callers of getInstance the same
         * object.
         */
        @get:JvmName("lazyInstance") private val instance: IHandoffCallListenerUI by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            IHandoffCallListenerUI()
        }

        @JvmStatic
        fun getInstance(): IHandoffCallListenerUI = instance
    }

    // 监听器接口
    interface IHandoffCallListener : IListener {
        fun onHandOffCallResult(callId: String?, result: Int, code: Int)
    }

    // 监听器适配器
    open class HandoffCallListenerAdapter : IHandoffCallListener {
        override fun onHandOffCallResult(callId: String?, result: Int, code: Int) {}
    }

    // 内部实现
    private fun OnHandOffCallResultImpl(callId: String?, result: Int, code: Int) {
        Logger.info(TAG, "OnHandOffCallResultImpl begin , %s, %d, %d", callId, result, code)
        // Every entry must implement IHandoffCallListener. Otherwise the cast throws, which skips
        // the remaining listeners and the state refresh.
        for (obj in mListenerList.all) {
            (obj as IHandoffCallListener).onHandOffCallResult(callId, result, code)
        }
        // Runs after all listeners have been notified, with both arguments null.
        CmmSIPCallManager.getInstance().refreshCallState(null, null)
        Logger.info(TAG, "OnHandOffCallResultImpl end")
    }

    // 回调入口，异常交给默认的未捕获异常处理器
    fun OnHandOffCallResult(call_id: String, result: Int, code: Int) {
        // A Throwable goes to the default uncaught exception handler instead of propagating to the
        // caller. If no handler is set, it is dropped.
        try {
            OnHandOffCallResultImpl(call_id, result, code)
        } catch (e: Throwable) {
            val uncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
            uncaughtExceptionHandler?.uncaughtException(Thread.currentThread(), e)
        }
    }

    override fun nativeInit(): Long = nativeInitImpl()

    override fun nativeUninit() {
        // The guard stops a repeated uninit from passing an already-cleared handle back to native
        // code.
        if (initialized()) {
            nativeUninitImpl(mNativeHandler)
            mNativeHandler = 0L
        }
    }

    // JNI 方法
    private external fun nativeInitImpl(): Long
    private external fun nativeUninitImpl(handle: Long)
}
