// Stand-in for Google Play Billing (com.android.billingclient, a service that can't be had here): which purchase to acknowledge.
package com.android.billingclient.api;

public final class AcknowledgePurchaseParams {
    private final String purchaseToken;

    private AcknowledgePurchaseParams(String token) { purchaseToken = token; }

    public String getPurchaseToken() { return purchaseToken; }

    public static Builder newBuilder() { return new Builder(); }

    public static final class Builder {
        private String token;

        public Builder setPurchaseToken(String t) { token = t; return this; }

        public AcknowledgePurchaseParams build() { return new AcknowledgePurchaseParams(token); }
    }
}
