// Stand-in for the meeting SDK runtime's us.zoom.proguard.CallEventNotifier (not available): hands call events to the registered call-event listeners.
package us.zoom.proguard

import java.util.concurrent.CopyOnWriteArrayList

class CallEventNotifier private constructor() {
    interface Listener {
        fun onCallStatusUpdate(callId: String?, status: Int) {}
        fun onCallTerminate(callId: String?, reason: Int) {}
        fun onHangupAllCallsResult(success: Boolean) {}
        fun onNewCallGenerated(callId: String?, callMode: Int) {}
    }

    private val listeners = CopyOnWriteArrayList<Listener>()

    fun addListener(l: Listener) { listeners.addIfAbsent(l) }
    fun removeListener(l: Listener) { listeners.remove(l) }

    fun onCallStatusUpdate(callId: String?, status: Int) = listeners.forEach { it.onCallStatusUpdate(callId, status) }
    fun onCallTerminate(callId: String?, reason: Int) = listeners.forEach { it.onCallTerminate(callId, reason) }
    fun onHangupAllCallsResult(success: Boolean) = listeners.forEach { it.onHangupAllCallsResult(success) }
    fun onNewCallGenerated(callId: String?, callMode: Int) = listeners.forEach { it.onNewCallGenerated(callId, callMode) }

    companion object {
        private val INSTANCE = CallEventNotifier()
        @JvmStatic fun getInstance(): CallEventNotifier = INSTANCE
    }
}
