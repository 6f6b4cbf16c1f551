package us.zoom.proguard

import android.app.Activity
import android.content.Context
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.InAppMessageParams
import com.android.billingclient.api.InAppMessageResponseListener
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams

/** The Play billing client of GoogleBillingManager, built once it is given a context and listener. */
class BillingClientWrapper {
    private lateinit var client: BillingClient

    fun initialize(context: Context, listener: PurchasesUpdatedListener) {
        client = BillingClient.newBuilder(context).setListener(listener).enablePendingPurchases().build()
    }

    fun isReady(): Boolean = ::client.isInitialized && client.isReady

    fun startConnection(listener: BillingClientStateListener) = client.startConnection(listener)

    fun endConnection() = client.endConnection()

    fun queryProductDetailsAsync(params: QueryProductDetailsParams, listener: ProductDetailsResponseListener) =
        client.queryProductDetailsAsync(params, listener)

    fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult = client.launchBillingFlow(activity, params)

    fun acknowledgePurchase(params: AcknowledgePurchaseParams, listener: AcknowledgePurchaseResponseListener) =
        client.acknowledgePurchase(params, listener)

    fun showInAppMessages(activity: Activity, params: InAppMessageParams, listener: InAppMessageResponseListener): BillingResult =
        client.showInAppMessages(activity, params, listener)
}
