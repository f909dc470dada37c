/*
 * Singleton presenter that answers product queries and starts the premium purchase by delegating
 * to the PurchaseInteractor singleton. It passes itself as that purchase's BillingCallback. Each
 * result it receives goes on to every live callback in the shared list, in list order.
 */
package com.cybetro.vkstream.billing.MVP.presenter;

import android.app.Activity;

import com.cybetro.vkstream.billing.Constants;
import com.cybetro.vkstream.billing.MVP.BillingCallback;
import com.cybetro.vkstream.billing.MVP.ProductDetails;
import com.cybetro.vkstream.billing.MVP.interactor.PurchaseInteractor;
import com.cybetro.vkstream.billing.MVP.view.PurchaseCallback;

import java.lang.ref.WeakReference;
import java.util.List;

public class PurchasePresenter extends AbsPurchasePresenter implements BillingCallback {

    private final PurchaseInteractor interactor;

    private static PurchasePresenter self;
    private PurchasePresenter() {
        interactor = PurchaseInteractor.instance();
    }

    public static synchronized PurchasePresenter instance() {
        if (self == null)
            self = new PurchasePresenter();

        return self;
    }

    @Override
    public ProductDetails getDetails(String sku) {
        return interactor.getDetails(sku);
    }
    public List<ProductDetails> getPurchasedProducts() {
        return interactor.getPurchasedProducts();
    }
    public boolean isPurchased(String sku) {
        return interactor.isPurchased(sku);
    }


    @Override
    public void onPurchaseResult(String sku, boolean result) {
        // Cleared weak references are skipped, not removed from the list.
        for (WeakReference<PurchaseCallback> reference : callbackList) {
            PurchaseCallback callback = reference.get();
            if (callback == null)
                continue;

            callback.onPurchaseResult(sku, result);
        }
    }



    @Override
    public void purchase(Activity activity) {
        // Buys the first premium sku as an in-app item, not a subscription, with request code 100
        // identifying the flow.
        interactor.purchase(activity, Constants.SKU_PRO[0], true, 100, this);
    }
}
