// Stand-in for Google Play Billing (com.android.billingclient, a service that can't be had here): the acknowledge callback.
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
