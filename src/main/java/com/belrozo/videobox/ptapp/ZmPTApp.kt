package com.belrozo.videobox.ptapp

import com.belrozo.videobox.sip.CallHistoryMgr

/**
 * The app's parts as the phone code sees them: common settings and the phone (SIP) app.
 */
class ZmPTApp private constructor() {
    val commonApp = CommonApp()
    val sipApp = SipApp()
    val sdkApp = SdkApp()
    val confApp = ConfApp()

    class CommonApp {
        /** Avaya integration is a setting of the (absent) native engine, so it is off. */
        val isAvayaEnabled: Boolean = false
    }

    class SipApp {
        val callHistoryMgr = CallHistoryMgr()
    }

    /** The meeting SDK's authentication result: -1, none, as no SDK authentication runs in this app. */
    class SdkApp {
        val sdkAuthResult: Int = -1
    }

    /** The meeting app's upgrade offer: none is offered in this app. */
    class ConfApp {
        val giftUpgradeUrl: String? = null
    }

    companion object {
        private val INSTANCE = ZmPTApp()

        @JvmStatic
        fun getInstance(): ZmPTApp = INSTANCE
    }
}
