/*
 * Wraps the Play Billing client to load subscription product details, start new-subscription and
 * upgrade purchase flows, show transactional in-app messages and react to completed purchases.
 * Each query and in-app message request goes through executeServiceRequest. It runs the request at
 * once when the connection flag is set; otherwise it starts a connection and runs the request
 * after a successful setup. Results come back asynchronously through query callbacks and
 * onPurchasesUpdated, which report to the single BillingCallback held in listener; each public
 * request method replaces that callback. The stored context serves as the Activity for billing and
 * message screens, and destroy ends the connection and drops both listener and context.
 */
package us.zoom.proguard;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.InAppMessageParams;
import com.android.billingclient.api.InAppMessageResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.google.common.collect.ImmutableList;
import com.belrozo.videobox.billing.BillingAnalytics;

import java.util.ArrayList;
import java.util.Currency;
import java.util.List;

import us.zoom.libtools.storage.PreferenceUtil;
import us.zoom.module.api.sign.IZmSignService;

/**
 * Implements both billing listener interfaces, so the same object is handed to initialize and to
 * every acknowledgePurchase call.
 */
public class GoogleBillingManager implements PurchasesUpdatedListener, AcknowledgePurchaseResponseListener {
    private static final String logTag = "GoogleBillingManagerController";
    /**
     * Fixed for the manager's life; every connection, query, purchase launch and acknowledgement
     * goes through this wrapper.
     */
    @NonNull
    private final BillingClientWrapper billingClient;
    /**
     * Must be an Activity for launchBillingFlow and launchInAppMessages to act;
     * getSubscriptionDetails replaces it and destroy clears it.
     */
    private Context context;
    /**
     * Set true only after a setup result of OK, and back to false when the service reports a
     * disconnect; executeServiceRequest reads it to decide whether to connect first.
     */
    private boolean serviceConnected;
    /**
     * Single callback for the most recent request; getSubscriptionDetails, subscribe2 and upgrade2
     * overwrite it, so a later request receives purchase and error reports that follow an earlier
     * one. After destroy sets it to null, purchases are still acknowledged but nothing is
     * reported.
     */
    @Nullable
    private BillingCallback listener;

    public GoogleBillingManager(@NonNull Context context) {
        this(new BillingClientWrapper(), context);
    }

    /**
     * Both constructors end here; initialize runs once per manager with the context and this
     * manager, before any connection is started.
     */
    public GoogleBillingManager(@NonNull BillingClientWrapper billingClient, @NonNull Context context) {
        this.billingClient = billingClient;
        this.context = context;
        billingClient.initialize(context, this);
    }

    /**
     * Result handler for launchInAppMessages: only the no-action and subscription-status-updated
     * codes are inspected, the latter together with its purchase token; any other response code is
     * ignored.
     */
    private static void handleInAppMessageResult(InAppMessageResult inAppMessageResult) {
        int responseCode = inAppMessageResult.getResponseCode();
        if (responseCode == InAppMessageResult.InAppMessageResponseCode.NO_ACTION_NEEDED) {
            Logger2.e(logTag, "inAppMessages: NO_ACTION_NEEDED");
        } else if (responseCode == InAppMessageResult.InAppMessageResponseCode.SUBSCRIPTION_STATUS_UPDATED) {
            Logger2.e(logTag, "inAppMessages:" + inAppMessageResult.getPurchaseToken());
        }
    }

    /**
     * Routes a purchase-flow result: OK with a list handles each purchase in turn, USER_CANCELED
     * reports onPurchaseCanceled, and every other code reaches onPurchaseFailed. OK with a null
     * list also falls through to onPurchaseFailed, because the first branch needs both conditions.
     * A null result is dropped without notifying anyone.
     */
    @Override
    public void onPurchasesUpdated(@Nullable BillingResult billingResult, @Nullable List<Purchase> purchases) {
        if (billingResult == null) {
            return;
        }
        Logger2.e(logTag, "onPurchasesUpdated() - getResponseCode " + billingResult.getResponseCode());
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
            Logger2.e(logTag, "onPurchasesUpdated() purchases : " + purchases);
            for (Purchase purchase : purchases) {
                handlePurchase(purchase);
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            // user canceled.
            if (listener !=null) {
                listener.onPurchaseCanceled();
            }
            Logger2.e(logTag, "onPurchasesUpdated() - user cancelled the purchase flow - skipping");
        } else {
            if (listener !=null) {
                listener.onPurchaseFailed("onPurchasesUpdated() got unknown resultCode: " + billingResult);
            }
            Logger2.e(logTag, "onPurchasesUpdated() failed resultCode: " + billingResult);
        }
    }

    /**
     * Receives the result of the acknowledgePurchase call below; with an empty body,
     * acknowledgement success or failure changes nothing in this class.
     */
    @Override
    public void onAcknowledgePurchaseResponse(@NonNull BillingResult billingResult) {

    }                                                      //not used 

    /**
     * Purchases in any state other than PURCHASED, such as pending ones, are skipped entirely,
     * acknowledgement included.
     */
    private void handlePurchase(@NonNull Purchase purchase) {
        Logger2.e(logTag, "Got a verified purchase: " + purchase);
        if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
            return;
        }
        // The success callback, analytics, the stored flag and the login observer notification all
        // require a listener; with none set they are all skipped, yet the purchase is still
        // acknowledged below.
        if (listener != null) {
            listener.onPurchaseSuccess();
            BillingAnalytics.onPurchaseVerified();
            PreferenceUtil.saveBooleanValue("IS_IN_APP_SUBSCRIPTION_PURCHASED", true);
            BillingAnalytics.setPurchasePending(false);
            // The login observer is notified only when the sign service, its login app and an
            // observer of type LoginAppObserver are all present.
            IZmSignService zmSignService = ServiceLocator.getInstance().getService(IZmSignService.class);
            if (zmSignService != null && zmSignService.getLoginApp() != null) {
                Object observer = zmSignService.getLoginApp().getLoginObserver();
                if(observer instanceof LoginAppObserver) {
                    LoginAppObserver loginAppObserver = (LoginAppObserver)observer;
                    loginAppObserver.onSubscriptionPurchased();
                }
            }
        }
        // Runs for every PURCHASED purchase, whether or not a listener was present.
        acknowledgePurchase(purchase);
    }

    /**
     * Purchases that are already acknowledged are left alone, so repeated updates for the same
     * purchase send no second request; the token identifies the purchase, and the result returns
     * to onAcknowledgePurchaseResponse.
     */
    private void acknowledgePurchase(@NonNull Purchase purchase) {
        if (!purchase.isAcknowledged()) {
            AcknowledgePurchaseParams acknowledgePurchaseParams =
                    AcknowledgePurchaseParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();
            billingClient.acknowledgePurchase(acknowledgePurchaseParams, this);
        }
    }

    /**
     * endConnection is called only when the client reports ready. After this, context is null, so
     * launchBillingFlow and launchInAppMessages do nothing until getSubscriptionDetails stores a
     * new one.
     */
    public void destroy() {
        Logger2.e(logTag, "Destroying the manager.");
        if (billingClient.isReady()) {
            billingClient.endConnection();
        }
        listener = null;
        context = null;
    }

    /**
     * Stores the caller's context and callback, then queries the ids in sku_id; that same callback
     * receives either the product list or the error through processInventoryResult.
     */
    public void getSubscriptionDetails(Context context, @NonNull List<String> sku_id, BillingCallback purchasedSKUsListener) {
        Logger2.e(logTag, "getSubscriptionDetails sku ");
        this.context = context;
        listener = purchasedSKUsListener;
        queryProductDetails(sku_id, purchasedSKUsListener);
    }

    /**
     * Goes through executeServiceRequest, so the message may appear only after a connection setup
     * has finished.
     */
    public void showInAppMessages() {
        Logger2.e(logTag, "showInAppMessages");
        executeServiceRequest(this::launchInAppMessages);
    }

    /**
     * Starts a new subscription purchase in two asynchronous steps: fetch the details of
     * skuSelected as a SUBS product, then launch the purchase screen for the matching entry. The
     * outcome of the purchase itself arrives later in onPurchasesUpdated and is reported to
     * listener2.
     */
    public void subscribe2(String skuSelected, String obfuscatedUserID, BillingCallback listener2) {
        Logger2.e(logTag, "subscribe skuSelected " + skuSelected);
        listener = listener2;

        executeServiceRequest(new Runnable() {
            @Override
            public void run() {
                List<String> skuList = new ArrayList<String>();
                skuList.add(skuSelected);
                // A single-product query for skuSelected as a subscription.
                ImmutableList<QueryProductDetailsParams.Product> products = ImmutableList.of(
                        QueryProductDetailsParams.Product.newBuilder()
                                .setProductId(skuSelected)
                                .setProductType(BillingClient.ProductType.SUBS)
                                .build());
                QueryProductDetailsParams queryProductDetailsParams =
                        QueryProductDetailsParams.newBuilder()
                                .setProductList(products)
                                .build();
                billingClient.queryProductDetailsAsync(queryProductDetailsParams,
                        (billingResult, productDetailsList) ->
                                processSubscribeResult(skuSelected, obfuscatedUserID, billingResult, productDetailsList));

            }

            // Non-OK responses end here without calling the listener. Each returned entry whose id
            // matches is passed to launchBillingFlow along with its position in
            // productDetailsList, which selects the offer; for example, a single matching entry at
            // position 0 selects the first offer.
            private void processSubscribeResult(String skuSelected, String obfuscatedUserID, BillingResult billingResult, List<ProductDetails> productDetailsList) {
                Logger2.e(logTag, "subscribe() getResponseCode " + billingResult.getResponseCode());
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    Logger2.e(logTag, "subscribe() querySkuDetailsAsync " + productDetailsList);
                    int index = 0;
                    for (ProductDetails skuDetails : productDetailsList) {
                        if (StringUtils2.isSameString(skuDetails.getProductId(), skuSelected)) {
                            launchBillingFlow(skuDetails, obfuscatedUserID, index);
                        }
                        index++;
                    }
                }
            }
        });
    }

    /**
     * Replaces the subscription identified by purchaseToken with the product whose id is passed as
     * oldSKU. processUpgradeResult casts context to Activity, so context must be an Activity when
     * the query result arrives.
     */
    public void upgrade2(@NonNull String oldSKU, @Nullable String obfuscatedUserID, @NonNull String purchaseToken, BillingCallback listener2) {
        Logger2.e(logTag, "upgrade skuSelected " + oldSKU);
        listener = listener2;
        executeServiceRequest(new Runnable() {
            @Override
            public void run() {
                ImmutableList<QueryProductDetailsParams.Product> products = ImmutableList.of(
                        QueryProductDetailsParams.Product.newBuilder()
                                .setProductId(oldSKU)
                                .setProductType(BillingClient.ProductType.SUBS)
                                .build());
                QueryProductDetailsParams queryProductDetailsParams =
                        QueryProductDetailsParams.newBuilder()
                                .setProductList(products)
                                .build();
                billingClient.queryProductDetailsAsync(queryProductDetailsParams,
                        (billingResult, skuDetailsList) ->
                                processUpgradeResult(oldSKU, purchaseToken, obfuscatedUserID, billingResult, skuDetailsList));
            }

            // Uses the same matching as subscribe2: the entry's position in skuDetailsList selects
            // its offer, whose token goes into the flow parameters; non-OK responses end here
            // silently.
            private void processUpgradeResult(String oldSKU, String purchaseToken, String obfuscatedUserID, BillingResult billingResult, List<ProductDetails> skuDetailsList) {
                Logger2.e(logTag, "upgrade() querySkuDetailsAsync " + billingResult.getResponseCode());
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    Logger2.e(logTag, "upgrade() querySkuDetailsAsync " + skuDetailsList);
                    int index = 0;
                    for (ProductDetails skuDetails : skuDetailsList) {
                        if (StringUtils2.isSameString(skuDetails.getProductId(), oldSKU)) {
                            String offerToken = null;
                            if (skuDetails.getSubscriptionOfferDetails() != null) {
                                offerToken = skuDetails.getSubscriptionOfferDetails().get(index).getOfferToken();
                            }
                            ImmutableList productDetailsParamsList = null;
                            if (offerToken != null) {
                                productDetailsParamsList =
                                        ImmutableList.of(
                                                BillingFlowParams.ProductDetailsParams.newBuilder()
                                                        // retrieve a value for "productDetails" by calling queryProductDetailsAsync()
                                                        .setProductDetails(skuDetails)
                                                        // to get an offer token, call ProductDetails.getSubscriptionOfferDetails()
                                                        // for a list of offers that are available to the user
                                                        .setOfferToken(offerToken)
                                                        .build()
                                        );
                            }

                            BillingFlowParams billingFlowParams = null;
                            if (productDetailsParamsList != null) {
                                // The old purchase token ties the new purchase to the existing
                                // subscription, and IMMEDIATE_WITH_TIME_PRORATION switches at
                                // once, crediting the unused time of the old plan.
                                billingFlowParams = BillingFlowParams.newBuilder()
                                        .setSubscriptionUpdateParams(
                                                BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                                                        .setOldPurchaseToken(purchaseToken)
                                                        .setReplaceProrationMode(BillingFlowParams.ProrationMode.IMMEDIATE_WITH_TIME_PRORATION)
                                                        .build())
                                        .setObfuscatedAccountId(obfuscatedUserID == null ? "" : obfuscatedUserID)
                                        .setProductDetailsParamsList(productDetailsParamsList)
                                        .build();
                            }
                            // The cast requires context to be an Activity; any other type throws
                            // ClassCastException here. Unlike launchBillingFlow, an OK result
                            // triggers no analytics call.
                            BillingResult resultSubs = billingClient.launchBillingFlow((Activity) context, billingFlowParams);
                            if (resultSubs != null) {
                                Logger2.e(logTag, "upgrade() launchBillingFlow billingResult: " + resultSubs.getResponseCode());
                            }
                        }
                        index++;
                    }
                }
            }
        });
    }

    public Context getContext() {
        return context;
    }

    /**
     * Called by executeServiceRequest whenever the flag is false, and each call starts a new
     * connection attempt. The pending request runs only after an OK setup; on any other code it is
     * dropped. The listener is then told through onError, except for DEVELOPER_ERROR, which is
     * dropped without a report.
     */
    private void startServiceConnection2(final Runnable executeOnSuccess) {
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                Logger2.e(logTag, "Setup finished. Response code: " + billingResult.getResponseCode());
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    serviceConnected = true;
                    Logger2.e(logTag, "Service Connected");
                    if (executeOnSuccess != null) {
                        executeOnSuccess.run();
                    }
                } else if (listener != null && billingResult.getResponseCode() != BillingClient.BillingResponseCode.DEVELOPER_ERROR) {
                    listener.onError("startServiceConnection() failed resultCode: " + billingResult);
                    Logger2.e(logTag, "startServiceConnection() failed resultCode: " + billingResult);
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                Logger2.e(logTag, "Service Disconnected");
                serviceConnected = false;
            }
        });
    }

    /**
     * sku_id must hold at least two ids: exactly the first two are queried as SUBS products and
     * any further entries are ignored. With fewer, get(1) throws IndexOutOfBoundsException inside
     * the runnable.
     */
    private void queryProductDetails(@NonNull List<String> sku_id, BillingCallback callback) {
        executeServiceRequest(new Runnable() {
            @Override
            public void run() {
                ImmutableList<QueryProductDetailsParams.Product> products = ImmutableList.of(
                        QueryProductDetailsParams.Product.newBuilder()
                                .setProductId(sku_id.get(0))
                                .setProductType(BillingClient.ProductType.SUBS)
                                .build(),
                        QueryProductDetailsParams.Product.newBuilder()
                                .setProductId(sku_id.get(1))
                                .setProductType(BillingClient.ProductType.SUBS)
                                .build());
                QueryProductDetailsParams queryProductDetailsParams =
                        QueryProductDetailsParams.newBuilder()
                                .setProductList(products)
                                .build();
                billingClient.queryProductDetailsAsync(queryProductDetailsParams,
                        (billingResult, productDetailsList) -> onInventoryResult(callback, billingResult, productDetailsList));
            }

            // Uses the callback captured when the request was made, not the listener field, so a
            // later request cannot redirect this result.
            private void onInventoryResult(BillingCallback inventoryListener, BillingResult billingResult, List<ProductDetails> productDetailsList) {
                processInventoryResult(billingResult, productDetailsList, inventoryListener);
            }
        });
    }

    /**
     * With no callback the result is discarded. On OK the list goes to onProductDetailsLoaded
     * exactly as received, possibly null; any other code reaches onError.
     */
    private void processInventoryResult(@NonNull BillingResult billingResult, List<ProductDetails> productDetailsList, BillingCallback storesListener) {
        Logger2.e(logTag, "Query inventory finished. Response code: " + billingResult.getResponseCode());

        if (storesListener == null) {
            return;
        }

        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            if (productDetailsList != null) {
                Logger2.e(logTag, "Query inventory: onSkuDetailsLoaded subscription count# " + productDetailsList.size() + ",  " + productDetailsList);
            }
            storesListener.onProductDetailsLoaded(productDetailsList);
        } else {
            // Handle failure to query inventory
            storesListener.onError("onQueryInventoryFinished() failed resultCode: " + billingResult);
            Logger2.e(logTag, "Query inventory: onSkuDetailsLoadFailure");
        }
    }

    /**
     * index picks the entry in the product's subscription offer list whose offer token is used,
     * and it must be below that list's size or get throws. Nothing is launched unless the stored
     * context is an Activity.
     */
    public void launchBillingFlow(@NonNull ProductDetails skuDetails, String obfuscatedUserID, int index) {
        Logger2.e(logTag, "launchBillingFlow sku: " + skuDetails);

        String offerToken = null;
        if (skuDetails.getSubscriptionOfferDetails() != null) {
            offerToken = skuDetails.getSubscriptionOfferDetails().get(index).getOfferToken();
        }
        ImmutableList productDetailsParamsList = null;
        if (offerToken != null) {
            productDetailsParamsList =
                    ImmutableList.of(
                            BillingFlowParams.ProductDetailsParams.newBuilder()
                                    // retrieve a value for "productDetails" by calling queryProductDetailsAsync()
                                    .setProductDetails(skuDetails)
                                    // to get an offer token, call ProductDetails.getSubscriptionOfferDetails()
                                    // for a list of offers that are available to the user
                                    .setOfferToken(offerToken)
                                    .build()
                    );
        }

        BillingFlowParams billingFlowParams = null;
        if (productDetailsParamsList != null) {
            billingFlowParams = BillingFlowParams.newBuilder()
                    .setObfuscatedAccountId(obfuscatedUserID == null ? "" : obfuscatedUserID)
                    .setProductDetailsParamsList(productDetailsParamsList)
                    .build();
        }

        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            BillingResult result = billingClient.launchBillingFlow(activity, billingFlowParams);
            if (result != null) {
                Logger2.e(logTag, "launchBillingFlow billingResult: " + result.getResponseCode());
                // Only an OK launch result calls BillingAnalytics.onBillingFlowStarted; other
                // results lead to nothing further.
                if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    BillingAnalytics.onBillingFlowStarted();
                }
            }
        }
    }

    /**
     * When connected, the request runs synchronously on the caller's thread; otherwise it runs
     * later from the setup callback, or never if setup fails.
     */
    private void executeServiceRequest(@NonNull Runnable runnable) {
        Logger2.e(logTag, "executeServiceRequest connected: " + serviceConnected);
        if (serviceConnected) {
            runnable.run();
        } else {
            // If billing service was disconnected, we try to reconnect 1 time.
            startServiceConnection2(runnable);
        }
    }

    /**
     * Converts micro-units to currency units, e.g. 4990000 micros / 1000000 = 4.99; returns 0 when
     * no phase is found.
     */
    public float getPriceAmount(@NonNull ProductDetails pSkuDetails) {
        ProductDetails.PricingPhase pricingPhase = getPricingPhase(pSkuDetails);
        return pricingPhase != null ? pricingPhase.getPriceAmountMicros() / 1000000f : 0f;
    }

    /**
     * Reads the first offer's pricing phases and returns what ListUtil.getItem gives for index 1,
     * the second phase; null is returned without a lookup when the product has no offer list.
     * Price, currency symbol and formatted price all come from this phase.
     */
    @Nullable
    public ProductDetails.PricingPhase getPricingPhase(ProductDetails pSkuDetails) {
        List<ProductDetails.SubscriptionOfferDetails> subscriptionOfferDetails = pSkuDetails.getSubscriptionOfferDetails();
        if (subscriptionOfferDetails != null) {
            List<ProductDetails.PricingPhase> pricingPhasesList =
                    subscriptionOfferDetails.get(0).getPricingPhases().getPricingPhaseList();
            return ListUtil.getItem(pricingPhasesList, 1);
        }
        return null;
    }

    /**
     * Currency.getInstance throws IllegalArgumentException for a code it does not know, and
     * getSymbol renders the symbol for the default locale, e.g. USD gives "$" in a US locale.
     */
    public String getCurrencySymbol(@NonNull ProductDetails pSkuDetails) {
        ProductDetails.PricingPhase pricingPhase = getPricingPhase(pSkuDetails);
        String pCurrencySymbol = "";
        if (pricingPhase != null) {
            Currency currency = Currency.getInstance(pricingPhase.getPriceCurrencyCode());
            if (currency != null) {
                pCurrencySymbol = currency.getSymbol();
            }
        }
        return pCurrencySymbol;
    }

    /**
     * Returns the length in days of the first pricing phase of the first offer, but only when that
     * phase is free. A priced first phase, or a product without offers, gives 0, and an unparsable
     * count gives -1.
     */
    public int getBillingPeriodDays(@NonNull ProductDetails pSkuDetails) {
        int totalDays = 0;
        List<ProductDetails.PricingPhase> pricingPhases = null;

        List<ProductDetails.SubscriptionOfferDetails> subscriptionOfferDetails = pSkuDetails.getSubscriptionOfferDetails();
        if (subscriptionOfferDetails != null) {
            ProductDetails.PricingPhases selected_pricing_phases = subscriptionOfferDetails.get(0).getPricingPhases();
            pricingPhases = selected_pricing_phases.getPricingPhaseList();
            // Any price above zero on the first phase ends the method with 0.
            if (pricingPhases.get(0).getPriceAmountMicros() > 0) {
                return totalDays;
            }
        }

        if (pricingPhases != null) {
            ProductDetails.PricingPhase pricingPhase_0 = pricingPhases.get(0);
            // The period is an ISO 8601 duration such as P1W or P3D, and removing the first P
            // leaves count and unit. Months and years are not counted, so P1M yields 0.
            String pBillingPeriod = pricingPhase_0.getBillingPeriod();
            String period = pBillingPeriod.replaceFirst("P", "");
            int weekInDays = 0;
            if (period.contains("W")) {
                int weeks = 0;
                try {
                    weeks = Integer.parseInt(period.substring(0, period.indexOf("W")));
                } catch (NumberFormatException e) {
                    return -1;
                }
                weekInDays = 7;
                totalDays += weeks * weekInDays;
                // Cutting at W keeps the W: for P1W3D the period is 1W3D, then W3D after 7 days
                // are added. The day parse then reads between W and D, giving 3 and a total of 10.
                period = period.substring(period.indexOf("W"));
            }
            if (period.contains("D")) {
                int days = 0;
                try {
                    if (period.contains("W")) {
                        days = Integer.parseInt(period.substring(period.indexOf("W") + 1, period.indexOf("D")));
                    } else {
                        // For P3D the period is 3D, and the digits before D give 3 days.
                        days = Integer.parseInt(period.substring(0, period.indexOf("D")));
                    }
                } catch (NumberFormatException e) {
                    return -1;
                }
                totalDays += days;
            }
        }
        return totalDays;
    }

    /**
     * Returns the store's pre-formatted price text for the same phase used by getPriceAmount, or
     * an empty string when no phase is found.
     */
    public String getFormattedPrice(@NonNull ProductDetails pSkuDetails) {
        ProductDetails.PricingPhase pricingPhase = getPricingPhase(pSkuDetails);
        return pricingPhase != null ? pricingPhase.getFormattedPrice() : "";
    }

    /**
     * Asks only for TRANSACTIONAL messages; with a null or non-Activity context nothing is shown
     * and no result is delivered.
     */
    private void launchInAppMessages() {
        InAppMessageParams inAppMessageParams = InAppMessageParams.newBuilder()
                .addInAppMessageCategoryToShow(InAppMessageParams.InAppMessageCategoryId.TRANSACTIONAL)
                .build();
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            billingClient.showInAppMessages(activity, inAppMessageParams, GoogleBillingManager::handleInAppMessageResult);
        }
    }
}
