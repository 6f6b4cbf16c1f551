/*
 * Passes the phone engine's fax events to registered listeners through dispatch, which runs a
 * callback once per listener. The process has one eager instance. nativeInit yields a zero handle
 * and nativeUninit resets the handle to zero, so the sink keeps no engine handle. Records,
 * sessions and request ids reach listeners as string lists, and an int filter names the fax view.
 */
package com.belrozo.videobox.sip.efax

import com.belrozo.videobox.sip.server.NativeListenerBase
import us.zoom.proguard.IListener

/**
 * Fax events of the phone engine, handed to the registered listeners.
 */
class IPBXFaxEventSinkUI private constructor() : NativeListenerBase() {

    interface Listener : IListener {
        fun onQueryFaxHistoryResult(success: Boolean, requestId: String?, filter: Int)
        fun onFaxesUpdateResult(success: Boolean, requestId: String?, records: List<String>?)
        fun onAllFaxesChanged(records: List<String>?, nextRequestId: List<String>?, filter: Int)
        fun onUnreadFaxesAdded(records: List<String>?, filter: Int)
        fun onReceivedFaxesAdded(records: List<String>?, filter: Int)
        fun onFailedFaxesAdded(records: List<String>?, filter: Int)
        fun onFaxesChangeResult(success: Boolean, requestId: String?, sessions: List<String>?)
        fun onUnreadFaxesChanged(records: List<String>?, nextRequestId: List<String>?, filter: Int)
        fun onFaxesRemoved(records: List<String>?)
        fun onPendingFaxesAdded(records: List<String>?)
        fun onFaxHistoryCleared()
        fun onRequestTimeout(requestId: String?)
        fun onPendingFaxesUpdated(records: List<String>?)
        fun onDeleteFaxesResult(success: Boolean, requestId: String?, faxSessionIds: List<String>?)
        fun onFaxesDeleted(records: List<String>?)
    }

    override fun nativeInit(): Long = 0L

    override fun nativeUninit() {
        mNativeHandler = 0L
    }

    /**
     * Each entry is cast to Listener, so registering any other kind throws ClassCastException on
     * the first dispatch.
     */
    fun dispatch(event: (Listener) -> Unit) {
        for (l in mListenerList.all) event(l as Listener)
    }

    companion object {
        private val INSTANCE = IPBXFaxEventSinkUI()

        @JvmStatic
        fun getInstance(): IPBXFaxEventSinkUI = INSTANCE
    }
}
