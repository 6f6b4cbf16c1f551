/*
 * Connects Avaya module and web-service callbacks to app actions: a reboot callback restarts the
 * SIP call manager, and call-history refreshes are debounced on the main thread, then converted
 * and stored in the call history manager. Reading instance creates the singleton, and its init
 * registers both listeners, so no callback reaches this helper before that first read. Deletions
 * go the other way, from callers to the web service.
 */
package com.belrozo.videobox.sip.server

import android.os.Handler
import android.os.Looper
import androidx.compose.runtime.internal.StabilityInferred
import com.belrozo.videobox.ptapp.PhoneProtos
import com.belrozo.videobox.ptapp.ZmPTApp
import com.belrozo.videobox.sip.CallHistory
import com.belrozo.videobox.sip.CallHistoryMgr
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import us.zoom.proguard.Logger2

/**
 * Listens to [IAvayaModuleListenerUI] and [IAvayaWebServiceListenerUI]
 * and forwards their events to the SIP call manager and the call history.
 */
@StabilityInferred(parameters = 0)
class CmmAvayaServiceHelper {
    companion object {
        private const val TAG = "CmmAvayaServiceHelper"

        /**
         * Synchronized lazy creation yields at most one helper, and so only one pair of listener
         * registrations from init, even when instance is first read from several threads at once.
         */
        private val instanceLazy: Lazy<CmmAvayaServiceHelper> =
            lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
                CmmAvayaServiceHelper()
            }

        @JvmStatic
        val instance: CmmAvayaServiceHelper by instanceLazy

        /**
         * Adds every proto in list order through CallHistory.fromProto; an empty list still sends
         * the update notification, while a missing manager drops the list without notifying. The
         * helper is passed in so this companion function can reach its private notifier.
         */
        private fun saveCallHistory(
            callHistoryItemList: List<PhoneProtos.CallHistoryProto>,
            helper: CmmAvayaServiceHelper,
        ) {
            val phoneService = ZmPTApp.getInstance().sipApp
            val callHistoryMgr: CallHistoryMgr? = phoneService.callHistoryMgr
            if (callHistoryMgr != null) {
                for (item: PhoneProtos.CallHistoryProto in callHistoryItemList) {
                    val callHistory: CallHistory = CallHistory.fromProto(item)
                    callHistoryMgr.addCallHistory(callHistory)
                }
                helper.notifyCallHistoryUpdated()
            }
        }
    }

    /**
     * Bound to the main looper, so the delayed save runs on the main thread; it carries only the
     * pending save, which lets enqueueCallHistory clear it wholesale.
     */
    private val mainHandler: Handler = Handler(Looper.getMainLooper())

    private val moduleListener = object : IAvayaModuleListenerUI.IAvayaModuleListener {
        override fun onReboot() {
            Logger2.log(TAG, "OnReboot")
            reboot()
        }
    }

    private val webServiceListener =
        object : IAvayaWebServiceListenerUI.IAvayaWebServiceListener {
            override fun onRefreshCallHistory(historyList: List<PhoneProtos.CallHistoryProto>) {
                enqueueCallHistory(historyList)
            }
        }

    init {
        IAvayaModuleListenerUI.instance.addListener(moduleListener)
        IAvayaWebServiceListenerUI.instance.addListener(webServiceListener)
    }

    fun reboot() {
        val sipManager = CmmSIPCallManager.getInstance()

        // MainScope runs on the main dispatcher, so the three steps run there in this order and
        // the delay suspends without blocking the thread.
        MainScope().launch {
            sipManager.stopForReboot()
            sipManager.releaseForReboot()

            delay(500)
            sipManager.startAfterReboot()
        }
    }

    // Only the latest list received within one second gets saved.
    fun enqueueCallHistory(callHistoryItemList: List<PhoneProtos.CallHistoryProto>) {
        // Cancels any save still waiting, so each new list restarts the one-second wait; lists
        // arriving 400 ms apart are never saved until one second of quiet.
        mainHandler.removeCallbacksAndMessages(null)
        mainHandler.postDelayed({
            saveCallHistory(callHistoryItemList, helper = this)
        }, 1000)
    }

    fun deleteSelectedCallHistory(selectedList: List<String>) {
        // With no Avaya module or no web service, the request is dropped without any signal to the
        // caller.
        val module: IAvayaModule = CmmSIPModuleManager.instance.getAvayaModule() ?: return
        val service: IAvayaWebService = module.getWebService() ?: return
        service.deleteCallHistory(selectedList)
    }

    fun clearAllCallHistory() {
        val module: IAvayaModule = CmmSIPModuleManager.instance.getAvayaModule() ?: return
        val service: IAvayaWebService = module.getWebService() ?: return
        service.deleteAllCallHistory()
    }

    private fun notifyCallHistoryUpdated() {
        IAvayaWebServiceListenerUI.instance.OnNotifyCallHistoryUpdated()
    }
}
