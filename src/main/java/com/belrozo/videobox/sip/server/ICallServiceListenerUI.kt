/*
 * Receives call events through its public On* methods, guards each one with a try/catch, and
 * passes it on in a fixed order: CmmSIPCallManager first, then CallEventNotifier (and
 * NewCallMonitor for new calls), then every registered ICallServiceListener. The action,
 * remote-failure, status and terminate handlers drop events for calls of type 10 before anything
 * is notified. Registration and indicator payloads arrive as byte arrays and are parsed into
 * protobuf messages here before dispatch. The companion exposes a lazily created shared instance,
 * and nativeInit and nativeUninit create and release the native handle kept in mNativeHandler.
 */
package com.belrozo.videobox.sip.server

import com.belrozo.videobox.ptapp.PhoneProtos
import us.google.protobuf.InvalidProtocolBufferException
import us.zoom.proguard.AlternateRecoveryHandler
import us.zoom.proguard.CallEventNotifier
import us.zoom.proguard.IListener
import us.zoom.proguard.Logger2
import us.zoom.proguard.NewCallMonitor
import us.zoom.proguard.RecoveryModeUtils
import us.zoom.proguard.SipFeatureUtils
import us.zoom.proguard.SipRegisterResult
import us.zoom.proguard.StringUtils2
import kotlin.LazyThreadSafetyMode
import kotlin.jvm.JvmStatic

/**
 * Extends NativeListenerBase and uses its mListenerList and mNativeHandler, so listener
 * registration and handle storage live in the base class.
 */
class ICallServiceListenerUI : NativeListenerBase() {
    /**
     * Callbacks this dispatcher fans out to. Every object in mListenerList is cast to this type,
     * so a listener of any other type throws ClassCastException; the public wrapper catches it,
     * and the remaining listeners are skipped.
     */
    interface ICallServiceListener : IListener {
        fun OnCallActionResult(callId: String, i: Int, flag: Boolean, i1: Int)
        fun OnCallRemoteOperationFail(callId: String, i: Int, codeDetail: String?)
        fun OnCallStatusUpdate(callId: String, i: Int)
        fun OnCallTerminate(callId: String, i: Int)
        fun OnCallTransferResult(callId: String, i: Int)
        fun OnHangupAllCallsResult(flag: Boolean)
        fun OnNewCallGenerated(callId: String, i: Int)
        fun OnPeerInfoUpdated(peerInfo: String?)
        fun OnRegisterResult(result: SipRegisterResult)
        fun OnSendDTMFResult(callId: String, key: String, stopDTMF: Boolean)
        fun OnUpdateIndicatorStatus(callId: String, params: PhoneProtos.CmmIndicatorStatus)
    }

    /**
     * Returns the handle produced by the external nativeInitImpl.
     */
    override fun nativeInit(): Long = nativeInitImpl()
    override fun nativeUninit() {
        // Release runs only when initialized, and mNativeHandler is set to 0 afterwards so this
        // object no longer holds the released handle.
        if (initialized()) {
            nativeUninitImpl(mNativeHandler)
            mNativeHandler = 0L
        }
    }

    /**
     * Each public On* method has this shape: the Impl does the work, and any Throwable it raises
     * goes to the thread's default uncaught-exception handler instead of propagating to the
     * caller. If no default handler is set, the error is silently dropped.
     */
    fun OnCallActionResult(callId: String, action: Int, success: Boolean, resultCode: Int) {
        try {
            OnCallActionResultImpl(callId, action, success, resultCode)
        } catch (e: Throwable) {
            val t = Thread.currentThread()
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(t, e)
        }
    }

    private fun OnCallActionResultImpl(callId: String, action: Int, success: Boolean, resultCode: Int) {
        Logger2.log(TAG, "OnCallActionResultImpl begin, %s,%d,%b,%d", callId, action, success, resultCode)
        // A null item, as for an unknown call id, passes the type check, so the event is still
        // dispatched.
        val callItem = CmmSIPCallManager.getInstance().getCallItem(callId)
        // calls of type 10 belong to a compliant user who joined a meeting and are kept from the UI
        if (callItem != null && callItem.getCallType() == 10) {
            Logger2.log(
                TAG,"OnCallActionResult: Compliant User join Meeting remove UI CallBack")
            return
        }
        // The call manager sees the result before any UI listener does.
        CmmSIPCallManager.getInstance().onCallActionResult(callId, action, success, resultCode)
        for (listener in mListenerList.all) {
            (listener as ICallServiceListener).OnCallActionResult(callId, action, success, resultCode)
        }
        Logger2.log(TAG, "OnCallActionResultImpl end")
    }

    fun OnCallRemoteOperationFail(callId: String, reasonCode: Int, codeDetail: String?) {
        try {
            OnCallRemoteOperationFailImpl(callId, reasonCode, codeDetail)
        } catch (e: Throwable) {
            val t = Thread.currentThread()
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(t, e)
        }
    }

    private fun OnCallRemoteOperationFailImpl(callId: String, reasonCode: Int, codeDetail: String?) {
        Logger2.log(TAG, "OnCallRemoteOperationFailImpl begin, %s,%d,%s", callId, reasonCode, codeDetail)
        // reason code 807 is recovered from here instead of being reported to listeners
        if (SipFeatureUtils.isRemoteFailRecoveryEnabled() && reasonCode == 807) {
            if (RecoveryModeUtils.isAlternateRecoveryMode()) {
                AlternateRecoveryHandler.recover()
            } else {
                CmmSIPCallManager.getInstance().recoverFromRemoteFailure()
            }
            return
        }
        // Other failures need a call id; an empty or null one ends the handler without notifying
        // anyone.
        if (StringUtils2.isEmptyOrNull(callId)) {
            return
        }
        // The manager gets the detail after StringUtils2.safeString, while the listeners below
        // receive the original, possibly null, codeDetail.
        val safeDetail = StringUtils2.safeString(codeDetail)
        Logger2.log(TAG, "OnCallRemoteOperationFailImpl begin, %s,%d,%s", callId, reasonCode, safeDetail)
        val callItem = CmmSIPCallManager.getInstance().getCallItem(callId)
        if (callItem != null && callItem.getCallType() == 10) {
            Logger2.log(TAG,"OnCallRemoteOperationFail: Compliant User join Meeting remove UI CallBack"+"codeDetail:"+safeDetail+","+"reasonCode"+reasonCode)
            return
        }
        CmmSIPCallManager.getInstance().onCallRemoteOperationFail(callId, reasonCode, safeDetail)
        for (listener in mListenerList.all) {
            (listener as ICallServiceListener).OnCallRemoteOperationFail(callId, reasonCode, codeDetail)
        }
        Logger2.log(TAG, "OnCallRemoteOperationFailImpl end")
    }

    fun OnCallStatusUpdate(callId: String, status: Int) {
        try {
            OnCallStatusUpdateImpl(callId, status)
        } catch (e: Throwable) {
            val t = Thread.currentThread()
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(t, e)
        }
    }

    private fun OnCallStatusUpdateImpl(callId: String, status: Int) {
        Logger2.log(TAG, "OnCallStatusUpdateImpl begin, %s,%d", callId, status)
        val callItem = CmmSIPCallManager.getInstance().getCallItem(callId)
        if (callItem != null && callItem.getCallType() == 10) {
            Logger2.log(TAG,"notifyOnCallStatusUpdate: Compliant User join Meeting remove UI CallBack")
            return
        }
        // Status updates go to the call manager, then CallEventNotifier, then the listeners, in
        // that order.
        CmmSIPCallManager.getInstance().OnCallStatusUpdate(callId, status)
        CallEventNotifier.getInstance().onCallStatusUpdate(callId, status)
        for (listener in mListenerList.all) {
            (listener as ICallServiceListener).OnCallStatusUpdate(callId, status)
        }
        Logger2.log(TAG, "OnCallStatusUpdateImpl end")
    }

    fun OnCallTerminate(callId: String, reason: Int) {
        try {
            OnCallTerminateImpl(callId, reason)
        } catch (e: Throwable) {
            val t = Thread.currentThread()
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(t, e)
        }
    }

    private fun OnCallTerminateImpl(callId: String, reason: Int) {
        Logger2.log(TAG, "OnCallTerminateImpl begin, %s,%d", callId, reason)
        val callItem = CmmSIPCallManager.getInstance().getCallItem(callId)
        if (callItem != null && callItem.getCallType() == 10) {
            Logger2.log(TAG,"OnCallTerminate: Compliant User join Meeting remove UI CallBack"+"reason:"+reason)
            return
        }
        CmmSIPCallManager.getInstance().OnCallTerminate(callId, reason)
        CallEventNotifier.getInstance().onCallTerminate(callId, reason)
        for (listener in mListenerList.all) {
            (listener as ICallServiceListener).OnCallTerminate(callId, reason)
        }
        // cleanUpTerminatedCall runs last, after every listener has been told. If a listener
        // throws, it is skipped, because the wrapper catches the exception outside this method.
        CmmSIPCallManager.getInstance().cleanUpTerminatedCall(callId)
        Logger2.log(TAG, "OnCallTerminateImpl end")
    }

    fun OnCallTransferResult(callId: String, transferResult: Int) {
        try {
            OnCallTransferResultImpl(callId, transferResult)
        } catch (t: Throwable) {
            val ct = Thread.currentThread()
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(ct, t)
        }
    }

    private fun OnCallTransferResultImpl(callId: String, transferResult: Int) {
        Logger2.log(TAG, "OnCallTransferResultImpl begin, %s,%d", callId, transferResult)
        // No call-type filter applies here: transfer results reach the manager and the listeners
        // for every call.
        CmmSIPCallManager.getInstance().onCallTransferResult(callId, transferResult)
        for (listener in mListenerList.all) {
            (listener as ICallServiceListener).OnCallTransferResult(callId, transferResult)
        }
        Logger2.log(TAG, "OnCallTransferResultImpl end")
    }

    fun OnHangupAllCallsResult(success: Boolean) {
        try {
            OnHangupAllCallsResultImpl(success)
        } catch (t: Throwable) {
            val ct = Thread.currentThread()
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(ct, t)
        }
    }

    private fun OnHangupAllCallsResultImpl(success: Boolean) {
        Logger2.log(TAG, "OnHangupAllCallsResult begin, %b", success)
        // Hang-up-all results skip the call manager and go only to CallEventNotifier and the
        // listeners.
        CallEventNotifier.getInstance().onHangupAllCallsResult(success)
        for (listener in mListenerList.all) {
            (listener as ICallServiceListener).OnHangupAllCallsResult(success)
        }
        Logger2.log(TAG, "OnHangupAllCallsResult end")
    }

    fun OnNewCallGenerated(callId: String, callMode: Int) {
        try {
            OnNewCallGeneratedImpl(callId, callMode)
        } catch (t: Throwable) {
            val ct = Thread.currentThread()
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(ct, t)
        }
    }

    private fun OnNewCallGeneratedImpl(callId: String, callMode: Int) {
        Logger2.log(TAG, "OnNewCallGeneratedImpl begin, %s,%d", callId, callMode)
        // A new call is reported to NewCallMonitor, then the call manager, then CallEventNotifier,
        // then the listeners, with no call-type check.
        NewCallMonitor.getInstance().onNewCallGenerated(callId, callMode)
        CmmSIPCallManager.getInstance().onNewCallGenerated(callId, callMode)
        CallEventNotifier.getInstance().onNewCallGenerated(callId, callMode)
        for (listener in mListenerList.all) {
            (listener as ICallServiceListener).OnNewCallGenerated(callId, callMode)
        }
        Logger2.log(TAG, "OnNewCallGeneratedImpl end")
    }

    fun OnPeerInfoUpdated(peerInfo: String?) {
        try {
            OnPeerInfoUpdatedImpl(peerInfo)
        } catch (t: Throwable) {
            val ct = Thread.currentThread()
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(ct, t)
        }
    }

    private fun OnPeerInfoUpdatedImpl(peerInfo: String?) {
        Logger2.log(TAG, "OnPeerInfoUpdatedImpl begin, %s", peerInfo)
        // Peer info, null included, goes straight to the listeners, and no other component is
        // notified.
        for (listener in mListenerList.all) {
            (listener as ICallServiceListener).OnPeerInfoUpdated(peerInfo)
        }
        Logger2.log(TAG, "OnPeerInfoUpdatedImpl end")
    }

    fun OnRegisterResult(result: ByteArray?) {
        try {
            OnRegisterResultImpl(result)
        } catch (t: Throwable) {
            val ct = Thread.currentThread()
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(ct, t)
        }
    }

    private fun OnRegisterResultImpl(result: ByteArray?) {
        Logger2.log(TAG, "OnRegisterResultImpl start")
        // The listener array is taken before parsing, so the listeners notified below are those
        // registered when this handler started.
        val listenerList: Array<IListener> = mListenerList.all
        var proto: PhoneProtos.CmmSIPCallRegResultProto? = null
        // A null or empty array leaves proto null, and so does a parse failure, which is logged.
        // In every case a SipRegisterResult is still built from the possibly null proto and
        // dispatched.
        if (result != null && result.isNotEmpty()) {
            try {
                proto = PhoneProtos.CmmSIPCallRegResultProto.parseFrom(result)
            } catch (e: InvalidProtocolBufferException) {
                Logger2.logException(TAG, e, "[OnRegisterResultImpl]exception")
            }
        }
        val registerResult = SipRegisterResult(proto)
        Logger2.log(TAG, "OnRegisterResultImpl %d, %d, %s, %s", registerResult.getStatus(), registerResult.getCode(), registerResult.getDetail(), registerResult.getMessage())
        CmmSIPCallManager.getInstance().onRegisterResult(registerResult)
        for (listener in listenerList) {
            (listener as ICallServiceListener).OnRegisterResult(registerResult)
        }
        Logger2.log(TAG, "OnRegisterResultImpl end")
    }

    fun OnSendDTMFResult(callId: String?, key: String?, stopDTMF: Boolean) {
        try {
            OnSendDTMFResultImpl(callId, key, stopDTMF)
        } catch (e: Throwable) {
            val t = Thread.currentThread()
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(t, e)
        }
    }

    private fun OnSendDTMFResultImpl(callId: String?, key: String?, stopDTMF: Boolean) {
        Logger2.log(TAG, "OnSendDTMFResultImpl begin, %s,%s,%b", callId, key, stopDTMF)
        // A DTMF result without a call id is dropped. Both callId and key, which may be null, go
        // through StringUtils2.safeString to fit the listener's non-null parameters.
        if (StringUtils2.isEmptyOrNull(callId)) {
            return
        }
        for (listener in mListenerList.all) {
            (listener as ICallServiceListener).OnSendDTMFResult(StringUtils2.safeString(callId),StringUtils2.safeString(key), stopDTMF)
        }
        Logger2.log(TAG, "OnSendDTMFResultImpl end")
    }

    fun OnUpdateIndicatorStatus(callId: String, indicatorStatus: ByteArray?) {
        try {
            OnUpdateIndicatorStatusImpl(callId, indicatorStatus)
        } catch (e: Throwable) {
            val t = Thread.currentThread()
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(t, e)
        }
    }

    private fun OnUpdateIndicatorStatusImpl(callId: String, indicatorStatus: ByteArray?) {
        Logger2.log(TAG, "OnUpdateIndicatorStatusImpl begin")
        // A null payload, or one that protobuf cannot parse, ends the handler with no listener
        // called. An empty array parses to a default CmmIndicatorStatus and is dispatched.
        if (indicatorStatus == null) {
            return
        }
        // A parse error returns early, so status always holds a successfully parsed message from
        // here on.
        val status = try {
            PhoneProtos.CmmIndicatorStatus.parseFrom(indicatorStatus)
        } catch (e: InvalidProtocolBufferException) {
            Logger2.logException(TAG, e, "OnUpdateIndicatorStatusImpl, parse content failed!")
            return
        }
        Logger2.log(
            TAG,
            "OnUpdateIndicatorStatusImpl callId:%s,status:%f,%b,%b,%b,%d",
            callId,
            status.callQuality,
            status.hasHdFlag,
            status.hasEncryptFlag,
            status.hasPqE2EFlag,
            status.callMode )
        for (listener in mListenerList.all) {
            (listener as ICallServiceListener).OnUpdateIndicatorStatus(callId, status)
        }
        Logger2.log(TAG, "OnUpdateIndicatorStatusImpl end")
    }

    /**
     * These are JNI entry points; nativeUninitImpl is given mNativeHandler from nativeUninit.
     */
    private external fun nativeInitImpl(): Long
    private external fun nativeUninitImpl(handle: Long)
    /**
     * Empty implementations of every callback, so a subclass overrides only the events it needs.
     */
    open class ICallServiceListenerAdapter : ICallServiceListener {
        override fun OnCallActionResult(callId: String, action: Int, flag: Boolean, msg: Int) {
        }

        override fun OnCallRemoteOperationFail(callId: String, errorCode: Int, desc: String?) {
        }

        override fun OnCallStatusUpdate(callId: String, status: Int) {
        }

        override fun OnCallTerminate(callId: String, reason: Int) {
        }

        override fun OnCallTransferResult(callId: String, status: Int) {
        }

        override fun OnHangupAllCallsResult(flag: Boolean) {
        }

        override fun OnNewCallGenerated(callId: String, i: Int) {
        }

        override fun OnPeerInfoUpdated(peerInfo: String?) {
        }

        override fun OnRegisterResult(result: SipRegisterResult) {
        }

        override fun OnSendDTMFResult(callId: String, key: String, flag: Boolean) {
        }

        override fun OnUpdateIndicatorStatus(callId: String, status: PhoneProtos.CmmIndicatorStatus) {
        }
    }

    /**
     * Routes through the public guarded method, so the same filtering, ordering and exception
     * handling apply as for an event that arrives directly.
     */
    fun handleOnCallTerminate(callId: String, reason: Int) {
        OnCallTerminate(callId, reason)
    }

    /**
     * Uses the same guarded path as a direct OnNewCallGenerated call.
     */
    fun handleOnNewCallGenerated(callId: String, callMode: Int) {
        OnNewCallGenerated(callId, callMode)
    }
    companion object {
        const val TAG = "ICallServiceListenerUI"

        @JvmStatic
        val instance: ICallServiceListenerUI by lazy (LazyThreadSafetyMode.SYNCHRONIZED) {
            ICallServiceListenerUI()
        }
    }
}
