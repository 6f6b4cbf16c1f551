/*
 * Relays meeting-integration events from native code to the Kotlin side through one shared, lazily
 * created instance. Most public On... entry points wrap a private ...Impl method in a try/catch
 * that sends any Throwable to the default uncaught exception handler. Each Impl logs, forwards the
 * event to CmmSIPCallManager or SipAudioManager (the ask-to-enable-SIP-audio event skips this
 * step), then casts every listener in the inherited mListenerList to
 * IMeetingIntegrationServiceListener and calls the matching method. nativeInit and nativeUninit
 * bind the object to a native handle held in the inherited mNativeHandler.
 */
package com.belrozo.videobox.sip.server

import androidx.compose.runtime.internal.StabilityInferred
import us.zoom.proguard.IListener
import us.zoom.proguard.Logger2

@StabilityInferred(parameters = 0)
class IMeetingIntegrationServiceListenerUI : NativeListenerBase() {

    /**
     * Every entry in mListenerList is cast to this interface during dispatch, so a registered
     * listener of any other type throws ClassCastException and stops delivery to the listeners
     * after it.
     */
    public interface IMeetingIntegrationServiceListener : IListener {
        fun onMeetingJoinedResult(call_id: String?, flag: Boolean)

        fun onMeetingCancelResult(call_id: String?, result: Int)

        fun onMeetingStartedResult(call_id: String?, meetingNumber: Long, pwd: String?, flag: Boolean)

        fun onPeerJoinMeetingResult(call_id: String?, meetingNumber: Long, result: Int)

        /**
         * Only the public four-argument OnPeerJoinMeetingResult calls this overload, and that path
         * does not notify CmmSIPCallManager.
         */
        fun onPeerJoinMeetingResult(call_id: String?, meetingNumber: Long, result: Int, flag: Boolean)

        /**
         * The PMI variant carries a link string where the other request carries a numeric meeting
         * number.
         */
        fun onReceivedJoinMeetingRequestByPMI(call_id: String?, pmiLink: String?, pwd: String?, type: Int)

        fun onReceivedJoinMeetingRequest(call_id: String?, meetingNumber: Long, pwd: String?, type: Int)

        fun onMeetingAudioSessionStatus(flag: Boolean)

        fun onMeetingAskToEnableSipAudio(flag: Boolean)

        fun onMeetingStateChanged(state: Int)
    }

    /**
     * No-op implementation of [IMeetingIntegrationServiceListener].
     */
    @StabilityInferred(parameters = 0)
    public open class IMeetingIntegrationServiceListenerAdapter : IMeetingIntegrationServiceListener {
        override fun onMeetingJoinedResult(call_id: String?, flag: Boolean) {
        }

        override fun onMeetingCancelResult(call_id: String?, result: Int) {
        }

        override fun onMeetingStartedResult(call_id: String?, meetingNumber: Long, pwd: String?, flag: Boolean) {
        }

        override fun onPeerJoinMeetingResult(call_id: String?, meetingNumber: Long, result: Int) {
        }

        override fun onPeerJoinMeetingResult(call_id: String?, meetingNumber: Long, result: Int, flag: Boolean) {
        }

        override fun onReceivedJoinMeetingRequestByPMI(call_id: String?, pmiLink: String?, pwd: String?, type: Int) {
        }

        override fun onReceivedJoinMeetingRequest(call_id: String?, meetingNumber: Long, pwd: String?, type: Int) {
        }

        override fun onMeetingAudioSessionStatus(flag: Boolean) {
        }

        override fun onMeetingAskToEnableSipAudio(flag: Boolean) {
        }

        override fun onMeetingStateChanged(state: Int) {
        }
    }

    companion object {
        const val TAG: String = "IMeetingIntegrationServiceListenerUI"

        @JvmStatic
        val instance: IMeetingIntegrationServiceListenerUI by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            IMeetingIntegrationServiceListenerUI()
        }
    }

    private external fun nativeInitImpl(): Long

    private external fun nativeUninitImpl(nativeHandle: Long)

    /**
     * The manager is told before listeners. If it throws, no listener is called and the exception
     * reaches the public wrapper.
     */
    private fun OnMeetingCancelResultImpl(call_id: String?, result: Int) {
        Logger2.e(TAG, "OnPeerJoinMeetingResultImpl begin, %s, %d", call_id, result)
        CmmSIPCallManager.getInstance().onMeetingCancelResult(call_id, result)
        for (iListener in mListenerList.all) {
            (iListener as IMeetingIntegrationServiceListener).onMeetingCancelResult(call_id, result)
        }
        Logger2.e(TAG, "OnPeerJoinMeetingResultImpl end")
    }

    /**
     * call_id arrives non-null here but is passed to interface methods declared with nullable
     * String.
     */
    private fun OnMeetingJoinedResultImpl(call_id: String, result: Boolean) {
        Logger2.e(TAG, "OnMeetingJoinedResultImpl begin, %s, %b", call_id, result)
        CmmSIPCallManager.getInstance().onMeetingJoinedResult(call_id, result)
        for (iListener in mListenerList.all) {
            (iListener as IMeetingIntegrationServiceListener).onMeetingJoinedResult(call_id, result)
        }
        Logger2.e(TAG, "OnMeetingJoinedResultImpl end")
    }

    /**
     * nState is passed on unchanged as an Int. Its meaning is left to the manager and the
     * listeners.
     */
    private fun OnMeetingStateChangedImpl(nState: Int) {
        Logger2.e(TAG, "OnMeetingStateChangedImpl begin, %d", nState)
        CmmSIPCallManager.getInstance().onMeetingStateChanged(nState)
        for (iListener in mListenerList.all) {
            (iListener as IMeetingIntegrationServiceListener).onMeetingStateChanged(nState)
        }
        Logger2.e(TAG, "OnMeetingStateChangedImpl end")
    }

    /**
     * The Long argument info fills the meetingNumber slot of the listener method.
     */
    private fun OnPeerJoinMeetingResultImpl(call_id: String, info: Long, result: Int) {
        Logger2.e(TAG, "OnPeerJoinMeetingResultImpl begin, %s, %d, %d", call_id, info, result)
        CmmSIPCallManager.getInstance().onPeerJoinMeetingResult(call_id, info, result)
        for (iListener in mListenerList.all) {
            (iListener as IMeetingIntegrationServiceListener).onPeerJoinMeetingResult(call_id, info, result)
        }
        Logger2.e(TAG, "OnPeerJoinMeetingResultImpl end")
    }

    /**
     * Unlike the other Impls, this one notifies only the registered listeners, with no manager
     * call first.
     */
    private fun OnMeetingAskToEnableSipAudioImpl(nSignaling: Boolean) {
        Logger2.e(TAG, "OnMeetingAskToEnableSipAudioImpl begin,%b", nSignaling)
        for (iListener in mListenerList.all) {
            (iListener as IMeetingIntegrationServiceListener).onMeetingAskToEnableSipAudio(nSignaling)
        }
        Logger2.e(TAG, "OnMeetingAskToEnableSipAudioImpl end")
    }

    /**
     * Audio session availability goes to SipAudioManager rather than CmmSIPCallManager before the
     * listeners see it.
     */
    private fun OnMeetingAudioSessionStatusImpl(available: Boolean) {
        Logger2.e(TAG, "OnMeetingAudioSessionStatusImpl begin,%b", available)
        SipAudioManager.getInstance().onMeetingAudioSessionStatus(available)
        for (iListener in mListenerList.all) {
            (iListener as IMeetingIntegrationServiceListener).onMeetingAudioSessionStatus(available)
        }
        Logger2.e(TAG, "OnMeetingAudioSessionStatusImpl end")
    }

    /**
     * ret and no fill the meetingNumber and pwd slots of onMeetingStartedResult. The log leaves
     * out no.
     */
    private fun OnMeetingStartedResultImpl(call_id: String, ret: Long, no: String, flag: Boolean) {
        Logger2.e(TAG, "OnMeetingStartedResultImpl begin, %s, %d, %b", call_id, ret, flag)
        CmmSIPCallManager.getInstance().onMeetingStartedResult(call_id, ret, no, flag)
        for (iListener in mListenerList.all) {
            (iListener as IMeetingIntegrationServiceListener).onMeetingStartedResult(call_id, ret, no, flag)
        }
        Logger2.e(TAG, "OnMeetingStartedResultImpl end")
    }

    /**
     * A request by number reaches the shared five-argument manager method as (uri, mid, null, pwd,
     * type). The log leaves out pwd.
     */
    private fun OnReceivedJoinMeetingRequestImpl(uri: String, mid: Long, pwd: String, type: Int) {
        Logger2.e(TAG, "OnReceivedJoinMeetingRequestImpl begin, %s, %d, %d", uri, mid, type)
        CmmSIPCallManager.getInstance().onReceivedJoinMeetingRequest(uri, mid, null, pwd, type)
        for (iListener in mListenerList.all) {
            (iListener as IMeetingIntegrationServiceListener).onReceivedJoinMeetingRequest(uri, mid, pwd, type)
        }
        Logger2.e(TAG, "OnReceivedJoinMeetingRequestImpl end")
    }

    private fun OnReceivedJoinMeetingRequestByPMIImpl(uri: String, pmiLink: String, pwd: String, type: Int) {
        Logger2.e(TAG, "OnReceivedJoinMeetingRequestByPMIImpl begin, %s, %s, %d", uri, pmiLink, type)
        // A PMI request reaches the same manager method as (uri, 0L, pmiLink, pwd, type). The
        // numeric slot is 0 and the link fills the slot left null for numbered requests.
        CmmSIPCallManager.getInstance().onReceivedJoinMeetingRequest(uri, 0L, pmiLink, pwd, type)
        for (iListener in mListenerList.all) {
            (iListener as IMeetingIntegrationServiceListener).onReceivedJoinMeetingRequestByPMI(uri, pmiLink, pwd, type)
        }
        Logger2.e(TAG, "OnReceivedJoinMeetingRequestByPMIImpl end")
    }

    /**
     * The handle comes straight from native code. nativeUninit later releases whatever handle is
     * held in mNativeHandler.
     */
    override fun nativeInit(): Long {
        return nativeInitImpl()
    }

    override fun nativeUninit() {
        // Releases only when initialized() reports true, then clears mNativeHandler to 0 so the
        // released handle is not passed to nativeUninitImpl again.
        if (initialized()) {
            nativeUninitImpl(mNativeHandler)
            mNativeHandler = 0
        }
    }

    /**
     * This overload has no try/catch, so a failing listener throws back to the caller. It also
     * never forwards to CmmSIPCallManager, only to listeners.
     */
    fun OnPeerJoinMeetingResult(
        call_id: String?, meetingNumber: Long, result: Int,
        flag: Boolean
    ) {
        Logger2.e(
            TAG, "OnPeerJoinMeetingResult begin, %s, %d, %d, %b", call_id, meetingNumber, result, flag
        )
        for (iListener in mListenerList.all) {
            (iListener as IMeetingIntegrationServiceListener).onPeerJoinMeetingResult(
                call_id,
                meetingNumber,
                result,
                flag
            )
        }
        Logger2.e(TAG, "OnPeerJoinMeetingResult end")
    }

    // Callbacks from native code: any failure while dispatching is handed to the
    // default uncaught exception handler instead of being thrown back.
    fun OnReceivedJoinMeetingRequest(
        call_id: String, meetingNumber: Long, pwd: String,
        type: Int
    ) {
        try {
            this.OnReceivedJoinMeetingRequestImpl(
                call_id,
                meetingNumber,
                pwd,
                type
            )
        } catch (e: Throwable) {
            // If no default handler is installed, the exception is dropped and the callback
            // returns normally.
            val defHandler = Thread.getDefaultUncaughtExceptionHandler()
            if (defHandler != null) {
                defHandler.uncaughtException(Thread.currentThread(), e)
            }
        }
    }

    fun OnReceivedJoinMeetingRequestByPMI(
        call_id: String, pmiLink: String, pwd: String,
        type: Int
    ) {
        try {
            this.OnReceivedJoinMeetingRequestByPMIImpl(
                call_id,
                pmiLink,
                pwd,
                type
            )
        } catch (e: Throwable) {
            val defHandler = Thread.getDefaultUncaughtExceptionHandler()
            if (defHandler != null) {
                defHandler.uncaughtException(Thread.currentThread(), e)
            }
        }
    }

    /**
     * mid and pwd land in the ret and no parameters of OnMeetingStartedResultImpl, and from there
     * in the meetingNumber and pwd slots.
     */
    fun OnMeetingStartedResult(
        call_id: String, mid: Long, pwd: String,
        result: Boolean
    ) {
        try {
            this.OnMeetingStartedResultImpl(call_id, mid, pwd, result)
        } catch (e: Throwable) {
            val defHandler = Thread.getDefaultUncaughtExceptionHandler()
            if (defHandler != null) {
                defHandler.uncaughtException(Thread.currentThread(), e)
            }
        }
    }

    /**
     * The Boolean named mid is the joined result forwarded to the manager and listeners.
     */
    fun OnMeetingJoinedResult(
        call_id: String,
        mid: Boolean
    ) {
        try {
            this.OnMeetingJoinedResultImpl(call_id, mid)
        } catch (e: Throwable) {
            val defHandler = Thread.getDefaultUncaughtExceptionHandler()
            if (defHandler != null) {
                defHandler.uncaughtException(Thread.currentThread(), e)
            }
        }
    }

    /**
     * The Int named mid is the meeting state passed to OnMeetingStateChangedImpl.
     */
    fun OnMeetingStateChanged(mid: Int) {
        try {
            this.OnMeetingStateChangedImpl(mid)
        } catch (e: Throwable) {
            val defHandler = Thread.getDefaultUncaughtExceptionHandler()
            if (defHandler != null) {
                defHandler.uncaughtException(Thread.currentThread(), e)
            }
        }
    }

    /**
     * This three-argument overload is the guarded one, and it does reach CmmSIPCallManager. The
     * four-argument form above does not.
     */
    fun OnPeerJoinMeetingResult(call_id: String, mid: Long, ret: Int) {
        try {
            this.OnPeerJoinMeetingResultImpl(call_id, mid, ret)
        } catch (e: Throwable) {
            val defHandler = Thread.getDefaultUncaughtExceptionHandler()
            if (defHandler != null) {
                defHandler.uncaughtException(Thread.currentThread(), e)
            }
        }
    }

    /**
     * call_id may be null here and is forwarded as null.
     */
    fun OnMeetingCancelResult(call_id: String?, mid: Int) {
        try {
            this.OnMeetingCancelResultImpl(call_id, mid)
        } catch (e: Throwable) {
            val defHandler = Thread.getDefaultUncaughtExceptionHandler()
            if (defHandler != null) {
                defHandler.uncaughtException(Thread.currentThread(), e)
            }
        }
    }

    /**
     * The flag is delivered to listeners only.
     */
    fun OnMeetingAskToEnableSipAudio(enable: Boolean) {
        try {
            this.OnMeetingAskToEnableSipAudioImpl(enable)
        } catch (e: Throwable) {
            val defHandler = Thread.getDefaultUncaughtExceptionHandler()
            if (defHandler != null) {
                defHandler.uncaughtException(Thread.currentThread(), e)
            }
        }
    }

    /**
     * The availability flag goes to SipAudioManager, then to listeners.
     */
    fun OnMeetingAudioSessionStatus(available: Boolean) {
        try {
            this.OnMeetingAudioSessionStatusImpl(available)
        } catch (e: Throwable) {
            val defHandler = Thread.getDefaultUncaughtExceptionHandler()
            if (defHandler != null) {
                defHandler.uncaughtException(Thread.currentThread(), e)
            }
        }
    }
}
