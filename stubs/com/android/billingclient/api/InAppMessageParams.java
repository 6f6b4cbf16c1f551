// Stand-in for Google Play Billing (com.android.billingclient, a service that can't be had here): which in-app messages to show.
package com.android.billingclient.api;

import java.util.HashSet;
import java.util.Set;

public final class InAppMessageParams {
    public static final class InAppMessageCategoryId {
        public static final int UNKNOWN_IN_APP_MESSAGE_CATEGORY_ID = 0;
        public static final int TRANSACTIONAL = 2;

        private InAppMessageCategoryId() {}
    }

    private final Set<Integer> categories;

    private InAppMessageParams(Set<Integer> categories) { this.categories = categories; }

    public static Builder newBuilder() { return new Builder(); }

    public static final class Builder {
        private final Set<Integer> categories = new HashSet<>();

        public Builder addInAppMessageCategoryToShow(int id) { categories.add(id); return this; }

        public InAppMessageParams build() { return new InAppMessageParams(categories); }
    }
}
