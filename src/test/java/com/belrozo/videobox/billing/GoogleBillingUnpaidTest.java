/*
 * Checks that GoogleBillingManager's subscription path reports failure in a bare Robolectric
 * activity. Both loading product details and calling subscribe2 are expected to end in onError.
 * Nothing may be stored as purchased in the "zm_preferences" file, and BillingAnalytics may not be
 * left with a purchase pending.
 */
package com.belrozo.videobox.billing;

import static org.junit.Assert.*;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.android.billingclient.api.ProductDetails;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import us.zoom.proguard.BillingCallback;
import us.zoom.proguard.GoogleBillingManager;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GoogleBillingUnpaidTest {
    /**
     * Receives one label per callback, in arrival order, so the assertion checks both which
     * callbacks fired and their sequence.
     */
    private final List<String> heard = new ArrayList<>();

    private final BillingCallback screen = new BillingCallback() {
        @Override public void onProductDetailsLoaded(List<ProductDetails> details) { heard.add("details"); }
        @Override public void onPurchaseSuccess() { heard.add("paid"); }
        @Override public void onPurchaseCanceled() { heard.add("canceled"); }
        @Override public void onPurchaseFailed(String message) { heard.add("failed"); }
        @Override public void onError(String message) { heard.add("error"); }
    };

    @Test
    public void choosingAPlanReportsUnpaid() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GoogleBillingManager billing = new GoogleBillingManager(activity);
        billing.getSubscriptionDetails(activity, Arrays.asList("monthly", "annual"), screen);
        billing.subscribe2("monthly", "user-1", screen);

        // Exactly two errors are expected, one for the details request and one for subscribe2,
        // with no "details" or "paid" in between.
        assertEquals(Arrays.asList("error", "error"), heard);
        // The flag reads false when absent, so this passes only if nothing wrote true.
        assertFalse(activity.getSharedPreferences("zm_preferences", Context.MODE_PRIVATE)
                .getBoolean("IS_IN_APP_SUBSCRIPTION_PURCHASED", false));
        assertFalse(BillingAnalytics.isPurchasePending());
    }
}
