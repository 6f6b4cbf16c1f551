// Stand-in for Google Play Billing (com.android.billingclient, a service that can't be had here): the purchases callback.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
