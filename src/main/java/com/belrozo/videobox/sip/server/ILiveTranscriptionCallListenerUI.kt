/*
 * Decodes protobuf byte arrays sent for live transcription and delivers the parsed messages to
 * every registered ILiveTranscriptionCallListener. Each public entry point calls a private Impl
 * method inside try/catch, so parsing or listener errors reach the default uncaught exception
 * handler instead of returning to the caller. The single instance is created lazily.
 * ILiveTranscriptionCallController passes its mNativeHandler to native code, and nativeUninit
 * frees that handle and sets it to 0.
 */
package com.belrozo.videobox.sip.server

import androidx.compose.runtime.internal.StabilityInferred
import com.belrozo.videobox.ptapp.PhoneProtos.CmmLiveTranscriptionSentenceProto
import com.belrozo.videobox.ptapp.PhoneProtos.CmmSIPCallLiveTranscriptionResultProto
import java.io.IOException
import us.zoom.proguard.IListener
import us.zoom.proguard.Logger

@StabilityInferred(parameters = 0)
class ILiveTranscriptionCallListenerUI : NativeListenerBase() {

    companion object {
        const val TAG = "ILiveTranscriptionCallListenerUI"

        /**
         * The SYNCHRONIZED lazy delegate makes concurrent first calls to getInstance share one
         * object.
         */
        @get:JvmName("lazyInstance") private val instance: ILiveTranscriptionCallListenerUI by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            ILiveTranscriptionCallListenerUI()
        }

        @JvmStatic
        fun getInstance(): ILiveTranscriptionCallListenerUI = instance
    }

    // 监听器接口
    interface ILiveTranscriptionCallListener : IListener {
        fun onReceivedLiveTranscriptionSentence(
            callId: String?,
            start: Int,
            end: Int,
            sentence: CmmLiveTranscriptionSentenceProto?
        )

        fun onLiveTranscriptionResult(callId: String?, result: CmmSIPCallLiveTranscriptionResultProto?)
    }

    // 适配器
    open class LiveTranscriptionCallListenerAdapter : ILiveTranscriptionCallListener {
        override fun onReceivedLiveTranscriptionSentence(
            callId: String?,
            start: Int,
            end: Int,
            sentence: CmmLiveTranscriptionSentenceProto?
        ) {}

        override fun onLiveTranscriptionResult(callId: String?, result: CmmSIPCallLiveTranscriptionResultProto?) {}
    }

    // 内部实现方法
    private fun OnLiveTranscriptionResultImpl(callId: String?, byteArray: ByteArray?) {
        Logger.info(TAG, "OnLiveTranscriptionResultImpl begin, %s", callId)
        // An IOException while parsing is logged and turned into null, so malformed data produces
        // no listener callbacks.
        val result = try {
            CmmSIPCallLiveTranscriptionResultProto.parseFrom(byteArray)
        } catch (e: IOException) {
            Logger.error(TAG, e, "OnLiveTranscriptionResultImpl parse data failed!")
            null
        }
        // parseFrom either returns a message or throws, so null here means the parse failed and
        // was already logged.
        if (result == null) {
            return
        }
        // Listeners run in list order on the calling thread. A listener that throws, or an entry
        // that is not an ILiveTranscriptionCallListener, ends the loop, and the remaining
        // listeners are skipped.
        for (obj in mListenerList.all()) {
            (obj as ILiveTranscriptionCallListener).onLiveTranscriptionResult(callId, result)
        }
        Logger.info(TAG, "OnLiveTranscriptionResultImpl end")
    }

    /**
     * start and end are not validated or decoded; they reach listeners exactly as received, next
     * to the parsed sentence.
     */
    private fun OnReceivedLiveTranscriptionSentenceImpl(callId: String?, start: Int, end: Int, byteArray: ByteArray?) {
        Logger.info(TAG, "OnReceivedLiveTranscriptionSentenceImpl begin, %s", callId)
        val sentence = try {
            CmmLiveTranscriptionSentenceProto.parseFrom(byteArray)
        } catch (e: IOException) {
            Logger.error(TAG, e, "OnReceivedLiveTranscriptionSentenceImpl parse data failed!")
            null
        }
        if (sentence == null) {
            return
        }
        for (obj in mListenerList.all()) {
            (obj as ILiveTranscriptionCallListener).onReceivedLiveTranscriptionSentence(callId, start, end, sentence)
        }
        Logger.info(TAG, "OnReceivedLiveTranscriptionSentenceImpl end")
    }

    // 回调入口，异常交给默认的未捕获异常处理器
    @JvmName("OnLiveTranscriptionResult")
    fun OnLiveTranscriptionResult(callId: String?, byteArray: ByteArray?) {
        try {
            OnLiveTranscriptionResultImpl(callId, byteArray)
        } catch (e: Throwable) {
            // Routing the error here instead of rethrowing keeps the exception out of the caller
            // of this entry point. If no default handler is set, it is dropped.
            val uncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
            uncaughtExceptionHandler?.uncaughtException(Thread.currentThread(), e)
        }
    }

    @JvmName("OnReceivedLiveTranscriptionSentence")
    fun OnReceivedLiveTranscriptionSentence(callId: String?, start: Int, end: Int, byteArray: ByteArray?) {
        // Same pattern as OnLiveTranscriptionResult: any Throwable from parsing or from a listener
        // is caught here.
        try {
            OnReceivedLiveTranscriptionSentenceImpl(callId, start, end, byteArray)
        } catch (e: Throwable) {
            val uncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
            uncaughtExceptionHandler?.uncaughtException(Thread.currentThread(), e)
        }
    }

    override fun nativeInit(): Long = nativeInitImpl()

    override fun nativeUninit() {
        // The check makes a second uninit a no-op, so the native release runs at most once per
        // handle.
        if (initialized()) {
            nativeUninitImpl(mNativeHandler)
            mNativeHandler = 0L
        }
    }

    // JNI 方法
    private external fun nativeInitImpl(): Long
    private external fun nativeUninitImpl(handle: Long)
}
