// Stand-in for the meeting SDK runtime's us.zoom.proguard.NewCallMonitor (not available): keeps the calls that the phone engine reported as new.
package us.zoom.proguard

class NewCallMonitor private constructor() {
    private val calls = LinkedHashMap<String, Int>()

    fun onNewCallGenerated(callId: String?, callMode: Int) {
        if (callId != null) synchronized(calls) { calls[callId] = callMode }
    }

    companion object {
        private val INSTANCE = NewCallMonitor()
        @JvmStatic fun getInstance(): NewCallMonitor = INSTANCE
    }
}
