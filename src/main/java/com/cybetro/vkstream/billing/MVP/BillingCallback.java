/*
 * Receives the outcome of a purchase flow for one product id.
 */
package com.cybetro.vkstream.billing.MVP;

public interface BillingCallback {
    void onPurchaseResult(final String productId, final boolean purchased);
}
