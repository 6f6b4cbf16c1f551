// Stand-in for Google Play Billing (com.android.billingclient, a service that can't be had here): the in-app message callback.
package com.android.billingclient.api;

public interface InAppMessageResponseListener {
    void onInAppMessageResponse(InAppMessageResult inAppMessageResult);
}
