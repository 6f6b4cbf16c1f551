/*
 * Receives PBX call-service events through public entry points. Each entry point runs a private
 * handler inside a try/catch that hands any Throwable to the thread's default uncaught-exception
 * handler. Each handler logs on entry, may inform CmmSIPCallManager first, then loops over
 * mListenerList.all, casting every entry to IPBXCallServiceListener and calling the matching
 * callback. Three events arrive as protobuf bytes and are parsed first; a parse failure is logged
 * and the event is dropped. Native setup depends on ICallServiceListenerUI: nativeInit initializes
 * that shared instance if needed and hands its handle to nativeInitImpl.
 */
package com.belrozo.videobox.sip.server

import com.belrozo.videobox.ptapp.PhoneProtos
import com.belrozo.videobox.view.sip.CmmCallParkParamBean
import us.google.protobuf.InvalidProtocolBufferException
import us.zoom.proguard.IListener
import us.zoom.proguard.Logger2
import java.io.IOException
import kotlin.LazyThreadSafetyMode
import kotlin.jvm.JvmStatic

/**
 * Dispatches PBX call service events from native code to the registered listeners.
 */
class IPBXCallServiceListenerUI : NativeListenerBase() {

    companion object {

        /**
         * Log tag used by every Logger2 call in this class.
         */
        const val TAG: String = "IPBXCallServiceListenerUI"

        @JvmStatic
        val instance: IPBXCallServiceListenerUI by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            IPBXCallServiceListenerUI()
        }
    }

    /**
     * Receives the handle of ICallServiceListenerUI, not this object's own; its result is what
     * nativeInit returns.
     */
    private external fun nativeInitImpl(nativeHandle: Long): Long
    /**
     * Called with this object's own mNativeHandler, unlike nativeInitImpl, which gets the
     * manager's handle.
     */
    private external fun nativeUninitImpl(nativeHandle: Long)

    /**
     * Callbacks run once per registered listener per event, in the order mListenerList.all yields
     * them. Every dispatch loop casts entries to this type, so an entry of another type throws
     * ClassCastException; the entry point's catch takes it and the remaining listeners miss that
     * event.
     */
    interface IPBXCallServiceListener : IListener {
        // Capital O unlike the rest; receives the changedBitList parsed from protobuf bytes, the
        // same list CmmSIPCallManager gets.
        fun OnCallOptionsChanged(callId: String?, changedBits: List<PhoneProtos.SIPCallOptionFeatureBit>?)
        fun onCheckPhoneNumberFailed(callId: String?)
        fun onAICallSummaryPeerNotify(callId: String?, summaryInfo: PhoneProtos.PBXAICallSummaryInfoProto?)
        // result wraps the callId and the parsed CmmCallParkParam; the same bean object is first
        // given to CmmSIPCallManager.onParkResult.
        fun onParkResult2(callId: String?, result: CmmCallParkParamBean?)
        fun onSwitchCallToCarrierResult(callId: String?, success: Boolean, error: Int)
        fun onCallLockResult(callId: String?, bMySelf: Boolean, bLock: Boolean)
        // Argument order is flag first, callId second, matching the entry point.
        fun onInboundCallPushDuplicateChecked(isDuplicate: Boolean, callId: String?)
        fun onCallMediaStatusUpdate(callId: String?, status: Int, extensionNumber: String?)
        fun onMyCallParkedEvent(event: Int, callId: String?, lotNum: String?)
        fun onSyncCallQualityFeedbackResult(callId: String?, success: Boolean)
        fun onHandleVoicemailDropResult(callId: String?, error: Int)
        fun onPBXServiceRangeChanged(range: Int)
        fun onAICallSummaryResult(callId: String?, result: Int, error: Int)
        fun notifyCallQualityFeedback(callId: String?)
        fun onVNOPartnerInfoUpdated(callId: String?)
        fun onPBXMediaModeUpdate(callId: String?, newMode: Int)
        // Old id comes first, then the new one, in both the manager call and this callback.
        fun onCallItemTraceIdUpdated(oldCallId: String?, newCallId: String?)
        fun onRequestMMRTokenFailed(callId: String?)
    }

    /**
     * Empty bodies for every callback, so a listener can extend this and override only the events
     * it needs.
     */
    open class IPBXCallServiceListenerAdapter : IPBXCallServiceListener {
        override fun OnCallOptionsChanged(callId: String?, changedBits: List<PhoneProtos.SIPCallOptionFeatureBit>?) { }
        override fun onCheckPhoneNumberFailed(callId: String?) { }
        override fun onAICallSummaryPeerNotify(callId: String?, summaryInfo: PhoneProtos.PBXAICallSummaryInfoProto?) { }
        override fun onParkResult2(callId: String?, result: CmmCallParkParamBean?) { }
        override fun onSwitchCallToCarrierResult(callId: String?, success: Boolean, error: Int) { }
        override fun onCallLockResult(callId: String?, bMySelf: Boolean, bLock: Boolean) { }
        override fun onInboundCallPushDuplicateChecked(isDuplicate: Boolean, callId: String?) { }
        override fun onCallMediaStatusUpdate(callId: String?, status: Int, extensionNumber: String?) { }
        override fun onMyCallParkedEvent(event: Int, callId: String?, lotNum: String?) { }
        override fun onSyncCallQualityFeedbackResult(callId: String?, success: Boolean) { }
        override fun onHandleVoicemailDropResult(callId: String?, error: Int) { }
        override fun onPBXServiceRangeChanged(range: Int) { }
        override fun onAICallSummaryResult(callId: String?, result: Int, error: Int) { }
        override fun notifyCallQualityFeedback(callId: String?) { }
        override fun onVNOPartnerInfoUpdated(callId: String?) { }
        override fun onPBXMediaModeUpdate(callId: String?, newMode: Int) { }
        override fun onCallItemTraceIdUpdated(oldCallId: String?, newCallId: String?) { }
        override fun onRequestMMRTokenFailed(callId: String?) { }
    }

    /**
     * ICallServiceListenerUI must be set up first. If it is not yet initialized it is initialized
     * here, and a zero engine handle makes this return 0 without any native call. Otherwise the
     * manager's mNativeHandler, not the value init returned, goes to nativeInitImpl. For example,
     * an already initialized manager skips init and goes straight to the native call.
     */
    override fun nativeInit(): Long {
        val manager = ICallServiceListenerUI.instance
        if (!manager.initialized()) {
            val engineHandle = manager.init()
            if (engineHandle == 0L) {
                return 0
            }
        }

        return nativeInitImpl(manager.mNativeHandler)
    }

    /**
     * Does nothing when not initialized. Otherwise native state is released with the live handle,
     * and only then is mNativeHandler zeroed, so the native call never sees 0.
     */
    override fun nativeUninit() {
        if (initialized()) {
            nativeUninitImpl(mNativeHandler)
            mNativeHandler = 0
        }
    }

    // ------ private helper functions ---------------------
    private fun OnMyCallParkedEventImpl(event: Int, callId: String?, lotNum: String?) {
        // Listener-only dispatch: CmmSIPCallManager is not told about park events here.
        Logger2.info(TAG, "OnMyCallParkedEventImpl begin, %d, %s ,%s", event, callId, lotNum)
        // An exception from the cast or a callback ends this loop early; the public entry point
        // catches it.
        for (listener in mListenerList.all) {
            val pbxCallServiceListener = listener as IPBXCallServiceListener
            pbxCallServiceListener.onMyCallParkedEvent(event, callId, lotNum)
        }
        Logger2.info(TAG, "OnMyCallParkedEventImpl end")
    }

    /**
     * Listener-only dispatch; status and extensionNumber pass through unchanged.
     */
    private fun OnCallMediaStatusUpdateImpl(callId: String?, status: Int, extensionNumber: String?) {
        Logger2.info(TAG, "OnCallMediaStatusUpdateImpl begin, %s, %d, %s", callId, status, extensionNumber)
        for (listener in mListenerList.all) {
            val pbxCallServiceListener = listener as IPBXCallServiceListener
            pbxCallServiceListener.onCallMediaStatusUpdate(callId, status, extensionNumber)
        }
        Logger2.info(TAG, "OnCallMediaStatusUpdateImpl end")
    }

    private fun OnInboundCallPushDuplicateCheckedImpl(isDuplicate: Boolean, callId: String?) {
        Logger2.info(TAG, "OnInboundCallPushDuplicateCheckedImpl begin, %b, %s", isDuplicate, callId)
        // CmmSIPCallManager gets the duplicate-check result before any listener does.
        CmmSIPCallManager.getInstance().onInboundCallPushDuplicateChecked(isDuplicate, callId)
        for (listener in mListenerList.all) {
            val pbxCallServiceListener = listener as IPBXCallServiceListener
            pbxCallServiceListener.onInboundCallPushDuplicateChecked(isDuplicate, callId)
        }
        Logger2.info(TAG, "OnInboundCallPushDuplicateCheckedImpl end")
    }

    private fun OnCallLockResultImpl(callId: String?, bMySelf: Boolean, bLock: Boolean) {
        // Only callId is logged; bMySelf and bLock still reach listeners unchanged.
        Logger2.info(TAG, "OnCallLockResultImpl begin, %s", callId)
        for (listener in mListenerList.all) {
            val pbxCallServiceListener = listener as IPBXCallServiceListener
            pbxCallServiceListener.onCallLockResult(callId, bMySelf, bLock)
        }
        Logger2.info(TAG, "OnCallLockResultImpl end")
    }

    private fun OnSwitchCallToCarrierResultImpl(callId: String?, success: Boolean, error: Int) {
        Logger2.info(TAG, "OnSwitchCallToCarrierResultImpl begin, %s, %b, %d", callId, success, error)
        // The manager is informed before listeners, with the same success and error values.
        CmmSIPCallManager.getInstance().onSwitchCallToCarrierResult(callId, success, error)
        for (listener in mListenerList.all) {
            val pbxCallServiceListener = listener as IPBXCallServiceListener
            pbxCallServiceListener.onSwitchCallToCarrierResult(callId, success, error)
        }
        Logger2.info(TAG, "OnSwitchCallToCarrierResultImpl end")
    }

    private fun OnCheckPhoneNumberFailedImpl(callId: String?) {
        Logger2.info(TAG, "OnCheckPhoneNumberFailedImpl begin, %s", callId)
        // callId here is whatever the entry point received as its number parameter.
        CmmSIPCallManager.getInstance().onCheckPhoneNumberFailed(callId)
        for (listener in mListenerList.all) {
            val pbxCallServiceListener = listener as IPBXCallServiceListener
            pbxCallServiceListener.onCheckPhoneNumberFailed(callId)
        }
        Logger2.info(TAG, "OnCheckPhoneNumberFailedImpl end")
    }

    private fun OnRequestMMRTokenFailedImpl(callId: String?) {
        Logger2.info(TAG, "OnRequestMMRTokenFailedImpl begin")
        // The manager is informed before listeners; callId is not logged for this event.
        CmmSIPCallManager.getInstance().onRequestMMRTokenFailed(callId)
        for (listener in mListenerList.all) {
            val pbxCallServiceListener = listener as IPBXCallServiceListener
            pbxCallServiceListener.onRequestMMRTokenFailed(callId)
        }
        Logger2.info(TAG, "OnRequestMMRTokenFailedImpl end")
    }

    private fun OnAICallSummaryResultImpl(callId: String?, result: Int, error: Int) {
        // Logs callId and result but not error; listeners receive all three.
        Logger2.info(TAG, "OnAICallSummaryResultImpl begin, %s,%d", callId, result)
        for (listener in mListenerList.all) {
            val pbxCallServiceListener = listener as IPBXCallServiceListener
            pbxCallServiceListener.onAICallSummaryResult(callId, result, error)
        }
        Logger2.info(TAG, "OnAICallSummaryResultImpl end")
    }

    private fun OnHandleVoicemailDropResultImpl(callId: String?, error: Int) {
        // Listener-only dispatch; the manager is not told about voicemail drop results.
        Logger2.info(TAG, "OnHandleVoicemailDropResultImpl begin")
        for (listener in mListenerList.all) {
            val pbxCallServiceListener = listener as IPBXCallServiceListener
            pbxCallServiceListener.onHandleVoicemailDropResult(callId, error)
        }
        Logger2.info(TAG, "OnHandleVoicemailDropResultImpl end")
    }

    private fun NotifyCallQualityFeedbackImpl(callId: String?) {
        Logger2.info(TAG, "NotifyCallQualityFeedbackImpl begin")
        // The manager method is named onNotifyCallQualityFeedback, while listeners get
        // notifyCallQualityFeedback.
        CmmSIPCallManager.getInstance().onNotifyCallQualityFeedback(callId)
        for (listener in mListenerList.all) {
            val pbxCallServiceListener = listener as IPBXCallServiceListener
            pbxCallServiceListener.notifyCallQualityFeedback(callId)
        }
        Logger2.info(TAG, "NotifyCallQualityFeedbackImpl end")
    }

    /**
     * Parses resultPB as a CmmCallParkParam. If InvalidProtocolBufferException is thrown, it is
     * logged and nobody is notified. On success one CmmCallParkParamBean is built from callId and
     * the parsed message, passed to CmmSIPCallManager.onParkResult and then to each listener's
     * onParkResult2.
     */
    private fun OnParkResult2Impl(callId: String, resultPB: ByteArray?) {
        Logger2.info(TAG, "OnParkResult2Impl begin  %s", callId)
        var pbxResult: PhoneProtos.CmmCallParkParam? = null
        try {
            pbxResult = PhoneProtos.CmmCallParkParam.parseFrom(resultPB)
        } catch (e: InvalidProtocolBufferException) {
            Logger2.error(TAG, e, "OnParkResult2Impl, parse content failed!")
        }
        // Null only when parsing threw above; the method then returns without writing an end log.
        if (pbxResult == null) {
            return
        }

        // A second begin log, carrying the parsed event, getLocNum, begin time and timeout values.
        Logger2.info(TAG, "OnParkResult2Impl begin, %d, %s ,param:%s,%d,%d", pbxResult.getEvent(), callId, pbxResult.getLocNum(), pbxResult.getBeginTime(), pbxResult.getTimeOut())
        // One bean object is shared by the manager and all listeners rather than built per
        // receiver.
        val result = CmmCallParkParamBean(callId, pbxResult)
        CmmSIPCallManager.getInstance().onParkResult(callId, result)

        for (listener in mListenerList.all) {
            val pbxCallServiceListener = listener as IPBXCallServiceListener
            pbxCallServiceListener.onParkResult2(callId, result)
        }
        Logger2.info(TAG, "OnParkResult2Impl end")
    }

    private fun OnPBXMediaModeUpdateImpl(callId: String?, newMode: Int) {
        Logger2.info(TAG, "OnPBXMediaModeUpdateImpl begin, %d", newMode)
        // The manager learns the new media mode before listeners do.
        CmmSIPCallManager.getInstance().onPBXMediaModeUpdate(callId, newMode)
        for (listener in mListenerList.all) {
            val pbxCallServiceListener = listener as IPBXCallServiceListener
            pbxCallServiceListener.onPBXMediaModeUpdate(callId, newMode)
        }
        Logger2.info(TAG, "OnPBXMediaModeUpdateImpl end")
    }

    private fun OnSyncCallQualityFeedbackResultImpl(callId: String?, success: Boolean) {
        Logger2.info(TAG, "OnSyncCallQualityFeedbackResultImpl begin")
        // The manager is told the sync result first, then each listener.
        CmmSIPCallManager.getInstance().onSyncCallQualityFeedbackResult(callId, success)
        for (listener in mListenerList.all) {
            val pbxCallServiceListener = listener as IPBXCallServiceListener
            pbxCallServiceListener.onSyncCallQualityFeedbackResult(callId, success)
        }
        Logger2.info(TAG, "OnSyncCallQualityFeedbackResultImpl end")
    }

    /**
     * Public, unlike the other handlers, so a direct call skips the entry point's catch. A parse
     * failure of type IOException is logged and ends the call before anyone is notified.
     */
    fun OnCallOptionsChangedImpl(callId: String?, changedBits: ByteArray?) {
        Logger2.info(TAG, "OnCallOptionsChangedImpl begin, ")
        var paramList: PhoneProtos.SIPCallOptionFeatureChangedBits? = null
        try {
            paramList = PhoneProtos.SIPCallOptionFeatureChangedBits.parseFrom(changedBits)
        } catch (e: IOException) {
            Logger2.error(TAG, e, "OnCallOptionsChangedImpl parse data failed!")
        }
        // Null only when parsing threw; no end log is written in that case.
        if (paramList == null) {
            return
        }
        // The same changedBitList object goes to the manager first and then to every listener.
        CmmSIPCallManager.getInstance().onCallOptionsChanged(callId, paramList.changedBitList)
        for (listener in mListenerList.all) {
            val pbxCallServiceListener = listener as IPBXCallServiceListener
            pbxCallServiceListener.OnCallOptionsChanged(callId, paramList.changedBitList)
        }
        Logger2.info(TAG, "OnCallOptionsChangedImpl end")
    }

    /**
     * A parse failure returns from inside the try expression, so listeners hear nothing and no end
     * log is written. This event never reaches CmmSIPCallManager.
     */
    private fun OnAICallSummaryPeerNotifyImpl(callId: String?, summaryResult: ByteArray?) {
        Logger2.info(TAG, "OnAICallSummaryPeerNotifyImpl begin, %s", callId)
        val message = try {
            PhoneProtos.PBXAICallSummaryInfoProto.parseFrom(summaryResult)
        } catch (e: InvalidProtocolBufferException) {
            Logger2.error(TAG, e, "OnAICallSummaryPeerNotifyImpl, parse content failed!")
            return
        }

        for (listener in mListenerList.all) {
            val pbxCallServiceListener = listener as IPBXCallServiceListener
            pbxCallServiceListener.onAICallSummaryPeerNotify(callId, message)
        }
        Logger2.info(TAG, "OnAICallSummaryPeerNotifyImpl end")
    }

    private fun OnCallItemTraceIdUpdatedImpl(oldCallId: String?, newCallId: String?) {
        Logger2.info(TAG, "OnCallItemTraceIdUpdatedImpl begin, %s,%s", oldCallId, newCallId)
        // The manager is updated with the id change before any listener is told.
        CmmSIPCallManager.getInstance().onCallItemTraceIdUpdated(oldCallId, newCallId)
        for (listener in mListenerList.all) {
            val pbxCallServiceListener = listener as IPBXCallServiceListener
            pbxCallServiceListener.onCallItemTraceIdUpdated(oldCallId, newCallId)
        }
        Logger2.info(TAG, "OnCallItemTraceIdUpdatedImpl end")
    }

    private fun OnVNOPartnerInfoUpdatedImpl(callId: String?) {
        // Listener-only dispatch; the manager is not told about partner info updates.
        Logger2.info(TAG, "OnVNOPartnerInfoUpdatedImpl begin, %s", callId)
        for (listener in mListenerList.all) {
            val pbxCallServiceListener = listener as IPBXCallServiceListener
            pbxCallServiceListener.onVNOPartnerInfoUpdated(callId)
        }
        Logger2.info(TAG, "OnVNOPartnerInfoUpdatedImpl end")
    }

    private fun OnPBXServiceRangeChangedImpl(newRang: Int) {
        Logger2.info(TAG, "OnPBXServiceRangeChangedImpl begin, %d", newRang)
        // The manager receives the new range first; newRang keeps its spelling throughout.
        CmmSIPCallManager.getInstance().onPBXServiceRangeChanged(newRang)
        for (listener in mListenerList.all) {
            val pbxCallServiceListener = listener as IPBXCallServiceListener
            pbxCallServiceListener.onPBXServiceRangeChanged(newRang)
        }
        Logger2.info(TAG, "OnPBXServiceRangeChangedImpl end")
    }

    // --------------- public entry points ----------------------
    fun OnMyCallParkedEvent(event: Int, callId: String?, lotNum: String?) {
        // Every public entry point below follows this pattern. It runs the handler and passes any
        // Throwable to the default uncaught-exception handler, with the current thread, so nothing
        // propagates back to the caller. If no default handler is set, the safe call does nothing
        // and the error is dropped.
        try {
            OnMyCallParkedEventImpl(event, callId, lotNum)
        } catch (t: Throwable) {
            val defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
            defaultUncaughtExceptionHandler?.uncaughtException(Thread.currentThread(), t)
        }
    }

    /**
     * Same wrapper pattern; all three values go through to the handler unchanged.
     */
    fun OnCallMediaStatusUpdate(callId: String?, status: Int, extensionNumber: String?) {
        try {
            OnCallMediaStatusUpdateImpl(callId, status, extensionNumber)
        } catch (t: Throwable) {
            val defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
            defaultUncaughtExceptionHandler?.uncaughtException(Thread.currentThread(), t)
        }
    }

    /**
     * Same wrapper pattern, keeping the flag-first argument order.
     */
    fun OnInboundCallPushDuplicateChecked(isDuplicate: Boolean, callId: String?) {
        try {
            OnInboundCallPushDuplicateCheckedImpl(isDuplicate, callId)
        } catch (t: Throwable) {
            val defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
            defaultUncaughtExceptionHandler?.uncaughtException(Thread.currentThread(), t)
        }
    }

    /**
     * callId is a non-null String here. Kotlin checks this on entry, before the try, so a null
     * argument throws to the caller instead of reaching the default handler.
     */
    fun OnCallLockResult(callId: String, bMySelf: Boolean, bLock: Boolean) {
        try {
            OnCallLockResultImpl(callId, bMySelf, bLock)
        } catch (t: Throwable) {
            val defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
            defaultUncaughtExceptionHandler?.uncaughtException(Thread.currentThread(), t)
        }
    }

    /**
     * flag is passed on as the success argument.
     */
    fun OnSwitchCallToCarrierResult(callId: String?, flag: Boolean, error: Int) {
        try {
            OnSwitchCallToCarrierResultImpl(callId, flag, error)
        } catch (t: Throwable) {
            val defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
            defaultUncaughtExceptionHandler?.uncaughtException(Thread.currentThread(), t)
        }
    }

    /**
     * Non-null callId, so a null is rejected on entry, outside the try.
     */
    fun OnRequestMMRTokenFailed(callId: String) {
        try {
            OnRequestMMRTokenFailedImpl(callId)
        } catch (t: Throwable) {
            val defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
            defaultUncaughtExceptionHandler?.uncaughtException(Thread.currentThread(), t)
        }
    }

    /**
     * number is forwarded as the handler's callId. It is non-null, so a null is rejected before
     * the try.
     */
    fun OnCheckPhoneNumberFailed(number: String) {
        try {
            OnCheckPhoneNumberFailedImpl(number)
        } catch (t: Throwable) {
            val defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
            defaultUncaughtExceptionHandler?.uncaughtException(Thread.currentThread(), t)
        }
    }

    /**
     * Same wrapper pattern; result and error go through unchanged.
     */
    fun OnAICallSummaryResult(callId: String?, result: Int, error: Int) {
        try {
            OnAICallSummaryResultImpl(callId, result, error)
        } catch (t: Throwable) {
            val defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
            defaultUncaughtExceptionHandler?.uncaughtException(Thread.currentThread(), t)
        }
    }

    /**
     * Same wrapper pattern for voicemail drop results.
     */
    fun OnHandleVoicemailDropResult(callId: String?, error: Int) {
        try {
            OnHandleVoicemailDropResultImpl(callId, error)
        } catch (t: Throwable) {
            val defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
            defaultUncaughtExceptionHandler?.uncaughtException(Thread.currentThread(), t)
        }
    }

    /**
     * Non-null callId, checked on entry before the try.
     */
    fun NotifyCallQualityFeedback(callId: String) {
        try {
            NotifyCallQualityFeedbackImpl(callId)
        } catch (t: Throwable) {
            val defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
            defaultUncaughtExceptionHandler?.uncaughtException(Thread.currentThread(), t)
        }
    }

    /**
     * callId must be non-null, but resultPB may be null; what a null does is left to the parser
     * inside the try.
     */
    fun OnParkResult2(callId: String, resultPB: ByteArray?) {
        try {
            OnParkResult2Impl(callId, resultPB)
        } catch (t: Throwable) {
            val defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
            defaultUncaughtExceptionHandler?.uncaughtException(Thread.currentThread(), t)
        }
    }

    /**
     * Non-null callId, checked on entry before the try.
     */
    fun OnSyncCallQualityFeedbackResult(callId: String, success: Boolean) {
        try {
            OnSyncCallQualityFeedbackResultImpl(callId, success)
        } catch (t: Throwable) {
            val defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
            defaultUncaughtExceptionHandler?.uncaughtException(Thread.currentThread(), t)
        }
    }

    /**
     * Wraps the public OnCallOptionsChangedImpl; only calls made through here get the
     * uncaught-exception routing.
     */
    fun OnCallOptionsChanged(callId: String?, changedBitsPb: ByteArray?) {
        try {
            OnCallOptionsChangedImpl(callId, changedBitsPb)
        } catch (t: Throwable) {
            val defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
            defaultUncaughtExceptionHandler?.uncaughtException(Thread.currentThread(), t)
        }

    }

    /**
     * Same wrapper pattern around the summary parse and dispatch.
     */
    fun OnAICallSummaryPeerNotify(callId: String?, summaryResult: ByteArray?) {
        try {
            OnAICallSummaryPeerNotifyImpl(callId, summaryResult)
        } catch (t: Throwable) {
            val defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
            defaultUncaughtExceptionHandler?.uncaughtException(Thread.currentThread(), t)
        }
    }

    /**
     * Both ids are nullable and passed through in old, new order.
     */
    fun OnCallItemTraceIdUpdated(oldCallId: String?, newCallId: String?) {
        try {
            OnCallItemTraceIdUpdatedImpl(oldCallId, newCallId)
        } catch (t: Throwable) {
            val defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
            defaultUncaughtExceptionHandler?.uncaughtException(Thread.currentThread(), t)
        }
    }

    /**
     * Same wrapper pattern for media mode updates.
     */
    fun OnPBXMediaModeUpdate(callId: String?, newMode: Int) {
        try {
            OnPBXMediaModeUpdateImpl(callId, newMode)
        } catch (t: Throwable) {
            val defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
            defaultUncaughtExceptionHandler?.uncaughtException(Thread.currentThread(), t)
        }
    }

    /**
     * Non-null callId, checked on entry before the try.
     */
    fun OnVNOPartnerInfoUpdated(callId: String) {
        try {
            OnVNOPartnerInfoUpdatedImpl(callId)
        } catch (t: Throwable) {
            val defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
            defaultUncaughtExceptionHandler?.uncaughtException(Thread.currentThread(), t)
        }
    }

    /**
     * Same wrapper pattern; newRang goes through unchanged.
     */
    fun OnPBXServiceRangeChanged(newRang: Int) {
        try {
            OnPBXServiceRangeChangedImpl(newRang)
        } catch (t: Throwable) {
            val defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
            defaultUncaughtExceptionHandler?.uncaughtException(Thread.currentThread(), t)
        }
    }
}
