// Stand-in for Google Play Billing (com.android.billingclient, a service that can't be had here): the products to look up.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the products that BillingClient turns into details, one each.
 */
public final class QueryProductDetailsParams {
    private final List<Product> productList;

    private QueryProductDetailsParams(List<Product> list) { productList = list; }

    public List<Product> getProductList() { return productList; }

    public static Builder newBuilder() { return new Builder(); }

    public static final class Builder {
        private List<Product> list = new ArrayList<>();

        public Builder setProductList(List<Product> l) { list = new ArrayList<>(l); return this; }

        /**
         * Accepts an empty or mixed-type list, which the library rejects.
         */
        public QueryProductDetailsParams build() { return new QueryProductDetailsParams(list); }
    }

    public static final class Product {
        private final String productId;
        private final String productType;

        private Product(String id, String type) { productId = id; productType = type; }

        public String getProductId() { return productId; }

        public String getProductType() { return productType; }

        public static Builder newBuilder() { return new Builder(); }

        public static final class Builder {
            private String id;
            private String type;

            public Builder setProductId(String i) { id = i; return this; }

            public Builder setProductType(String t) { type = t; return this; }

            public Product build() { return new Product(id, type); }
        }
    }
}
