/*
 * Lets a view hear purchase results and when billing becomes ready.
 */
package com.cybetro.vkstream.billing.MVP.view;

public interface PurchaseCallback {
    void onPurchaseResult(String sku, boolean purchased);
    void onBillingReady(boolean result);
}
