/*
 * Wraps the in-app billing helper as a lazily created singleton. In memory only, it keeps the skus
 * bought during this run and a sku-to-details map. purchase starts the billing flow as an in-app
 * or subscription item. When the flow finishes, it records the sku on success and reports the
 * result through the caller's callback. getDetails and getPurchasedProducts give null for a sku
 * with no details entry.
 */
package com.cybetro.vkstream.billing.MVP.interactor;

import android.app.Activity;

import com.cybetro.vkstream.App;
import com.cybetro.vkstream.billing.MVP.BillingCallback;
import com.cybetro.vkstream.billing.MVP.ProductDetails;
import com.cybetro.vkstream.billing.google.IabHelper;
import com.cybetro.vkstream.billing.google.IabResult;
import com.cybetro.vkstream.billing.google.Purchase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PurchaseInteractor {
    private boolean debugPremium = true;

    private static PurchaseInteractor self;
    private PurchaseInteractor() {
        iabHelper = new IabHelper(App.getApplication());
    }
    public static synchronized PurchaseInteractor instance() {
        if (self == null)
            self = new PurchaseInteractor();

        return self;
    }

    /**
     * The null initializer runs before the constructor body, so the helper created there is the
     * one kept.
     */
    private IabHelper iabHelper = null;
    private List<String> purchases = new ArrayList<>();
    private HashMap<String, ProductDetails> productDetailsList = new HashMap<>();

    private Object lock = new Object();

    public ProductDetails getDetails(String sku) {
        return productDetailsList.containsKey(sku)
                ? productDetailsList.get(sku)
                : null;
    }
    public List<ProductDetails> getPurchasedProducts() {
        List<ProductDetails> details = new ArrayList<>();
        for (String sku : purchases)
            details.add(productDetailsList.get(sku));

        return details;
    }
    public boolean isPurchased(String sku) {
        return purchases.contains(sku);
    }

    public void purchase(final Activity activity, final String sku, boolean inapp, int requestCode, final BillingCallback callback) {
        String itemType = inapp ? "inapp" : "subs";
        IabHelper.OnIabPurchaseFinishedListener onIabPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
            @Override
            public void onIabPurchaseFinished(IabResult result, Purchase info) {
                // The sku is recorded only if the flow succeeded for the product asked for. A
                // repeated success adds it again, so getPurchasedProducts then lists it twice.
                if (result.isSuccess() && info.getSku().equals(sku))
                    purchases.add(sku);

                callback.onPurchaseResult(sku, result.isSuccess());
            }
        };
        try {
            iabHelper.launchPurchaseFlow(activity, sku, itemType, requestCode, onIabPurchaseFinishedListener, "");
        } catch (Throwable e) {
            e.printStackTrace();
            callback.onPurchaseResult(sku, false);
        }
    }
}
