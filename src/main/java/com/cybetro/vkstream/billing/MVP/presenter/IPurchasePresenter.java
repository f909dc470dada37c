/*
 * Contract for purchase presenters: register views, signal billing readiness, start the purchase
 * and answer product queries. Its callback list, as an interface field, is static and shared by
 * every implementing presenter.
 */
package com.cybetro.vkstream.billing.MVP.presenter;

import android.app.Activity;

import com.cybetro.vkstream.billing.MVP.ProductDetails;
import com.cybetro.vkstream.billing.MVP.view.PurchaseCallback;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public interface IPurchasePresenter {
    // copy-on-write: a callback may remove itself while the list is being walked
    List<WeakReference<PurchaseCallback>> callbackList = new CopyOnWriteArrayList<>();

    void addCallback(PurchaseCallback callback);
    void connect();

    void purchase(Activity activity);
    ProductDetails getDetails(String sku);
    boolean isPurchased(String sku);
}
