package com.belrozo.videobox.sip

/**
 * The phone's call history, newest first; an entry added again replaces the one with its id.
 */
class CallHistoryMgr {
    private val items = ArrayList<CallHistory>()

    @Synchronized
    fun addCallHistory(history: CallHistory) {
        items.removeAll { it.id == history.id }
        val at = items.indexOfFirst { it.time < history.time }
        if (at < 0) items.add(history) else items.add(at, history)
    }

    @Synchronized
    fun getAll(): List<CallHistory> = ArrayList(items)
}
