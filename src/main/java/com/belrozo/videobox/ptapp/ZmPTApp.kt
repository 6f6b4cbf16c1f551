package com.belrozo.videobox.ptapp

import com.belrozo.videobox.sip.CallHistoryMgr

/**
 * The app's parts as the phone code sees them: common settings and the phone (SIP) app.
 */
class ZmPTApp private constructor() {
    val commonApp = CommonApp()
    val sipApp = SipApp()

    class CommonApp {
        /** Avaya integration is a setting of the (absent) native engine, so it is off. */
        val isAvayaEnabled: Boolean = false
    }

    class SipApp {
        val callHistoryMgr = CallHistoryMgr()
    }

    companion object {
        private val INSTANCE = ZmPTApp()

        @JvmStatic
        fun getInstance(): ZmPTApp = INSTANCE
    }
}
