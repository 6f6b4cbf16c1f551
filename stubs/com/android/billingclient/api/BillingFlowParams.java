// Stand-in for Google Play Billing (com.android.billingclient, a service that can't be had here): what a billing flow buys.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the flow's account id, product list and upgrade parameters without exposing them;
 * BillingClient.launchBillingFlow here never reads them.
 */
public final class BillingFlowParams {
    public static final class ProrationMode {
        public static final int IMMEDIATE_WITH_TIME_PRORATION = 1;

        private ProrationMode() {}
    }

    private final String obfuscatedAccountId;
    private final List<ProductDetailsParams> productDetailsParamsList;
    private final SubscriptionUpdateParams subscriptionUpdateParams;

    private BillingFlowParams(Builder b) {
        obfuscatedAccountId = b.accountId;
        productDetailsParamsList = b.params;
        subscriptionUpdateParams = b.update;
    }

    public static Builder newBuilder() { return new Builder(); }

    public static final class Builder {
        private String accountId;
        private List<ProductDetailsParams> params = new ArrayList<>();
        private SubscriptionUpdateParams update;

        public Builder setObfuscatedAccountId(String id) { accountId = id; return this; }

        public Builder setProductDetailsParamsList(List<ProductDetailsParams> l) { params = new ArrayList<>(l); return this; }

        public Builder setSubscriptionUpdateParams(SubscriptionUpdateParams u) { update = u; return this; }

        /**
         * Builds with no checks; the library's build() rejects an empty product list.
         */
        public BillingFlowParams build() { return new BillingFlowParams(this); }
    }

    public static final class ProductDetailsParams {
        private final ProductDetails productDetails;
        private final String offerToken;

        private ProductDetailsParams(ProductDetails d, String t) { productDetails = d; offerToken = t; }

        public static Builder newBuilder() { return new Builder(); }

        public static final class Builder {
            private ProductDetails details;
            private String token;

            public Builder setProductDetails(ProductDetails d) { details = d; return this; }

            public Builder setOfferToken(String t) { token = t; return this; }

            public ProductDetailsParams build() { return new ProductDetailsParams(details, token); }
        }
    }

    public static final class SubscriptionUpdateParams {
        private final String oldPurchaseToken;
        private final int prorationMode;

        private SubscriptionUpdateParams(String token, int mode) { oldPurchaseToken = token; prorationMode = mode; }

        public static Builder newBuilder() { return new Builder(); }

        public static final class Builder {
            private String token;
            private int mode;

            public Builder setOldPurchaseToken(String t) { token = t; return this; }

            public Builder setReplaceProrationMode(int m) { mode = m; return this; }

            public SubscriptionUpdateParams build() { return new SubscriptionUpdateParams(token, mode); }
        }
    }
}
