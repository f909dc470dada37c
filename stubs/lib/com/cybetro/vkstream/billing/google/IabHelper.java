// Stand-in for IabHelper (the Play Store in-app billing helper), which no registry here serves: a small working replacement, not the library's code.
package com.cybetro.vkstream.billing.google;

import android.app.Activity;
import android.content.Context;

/**
 * Billing helper for a build without Play Store billing. Every purchase attempt fails: the
 * listener is called at once with a failed {@link IabResult} (response 3, billing unavailable)
 * and a null {@link Purchase}. Nothing can make it report a purchase as paid.
 */
public class IabHelper {
    private static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;

    private static final String[] RESPONSE_DESCRIPTIONS = {
            "OK",                  // 0
            "User Canceled",       // 1
            "Unknown",             // 2
            "Billing Unavailable", // 3
            "Item unavailable",    // 4
            "Developer Error",     // 5
            "Error",               // 6
            "Item Already Owned",  // 7
            "Item not owned",      // 8
    };

    /** Called when a purchase flow ends; here always with a failed result and a null purchase. */
    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase info);
    }

    public IabHelper(Context context) {
        // No billing service to bind to, so the context is not kept.
    }

    /** A text for a billing response code 0..8; "Unknown IAB Helper Error" for any other code. */
    public static String getResponseDesc(int code) {
        if (code >= 0 && code < RESPONSE_DESCRIPTIONS.length) {
            return RESPONSE_DESCRIPTIONS[code];
        }
        return "Unknown IAB Helper Error";
    }

    /**
     * Starts no purchase: calls the listener straight away with a failed result (response 3,
     * "Billing is not available in this build") and a null purchase.
     */
    public void launchPurchaseFlow(Activity act, String sku, String itemType, int requestCode,
                                   OnIabPurchaseFinishedListener listener, String extraData) {
        IabResult result = new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE,
                "Billing is not available in this build");
        if (listener != null) {
            listener.onIabPurchaseFinished(result, null);
        }
    }
}
