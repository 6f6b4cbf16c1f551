package us.zoom.proguard

import com.android.billingclient.api.ProductDetails

/** What a subscription screen hears back from GoogleBillingManager. */
interface BillingCallback {
    fun onProductDetailsLoaded(productDetails: List<ProductDetails>?)
    fun onPurchaseSuccess()
    fun onPurchaseCanceled()
    fun onPurchaseFailed(message: String)
    fun onError(message: String)
}
