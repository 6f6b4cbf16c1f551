package com.belrozo.videobox.billing

import us.zoom.proguard.Logger2

/**
 * Records the steps of an in-app subscription purchase: flow started, purchase pending, purchase verified.
 */
object BillingAnalytics {
    private const val TAG = "BillingAnalytics"

    @JvmStatic
    var isPurchasePending: Boolean = false
        private set

    @JvmStatic
    fun onBillingFlowStarted() {
        Logger2.info(TAG, "billing flow started")
    }

    @JvmStatic
    fun setPurchasePending(pending: Boolean) {
        isPurchasePending = pending
        Logger2.info(TAG, "purchase pending: %b", pending)
    }

    @JvmStatic
    fun onPurchaseVerified() {
        Logger2.info(TAG, "purchase verified")
    }
}
