/*
 * Manages the shared callback list for purchase presenters. Callbacks are held weakly, so a
 * registered view can be collected without being removed. addCallback skips a callback already
 * registered by identity, and connect tells every live one that billing is ready.
 */
package com.cybetro.vkstream.billing.MVP.presenter;

import com.cybetro.vkstream.billing.MVP.view.PurchaseCallback;
import com.cybetro.vkstream.utils.Utils;

import java.lang.ref.WeakReference;

public abstract class AbsPurchasePresenter implements IPurchasePresenter {

    @Override
    final public void addCallback(PurchaseCallback callback) {
        WeakReference<PurchaseCallback> reference = new WeakReference<>(callback);
        for (WeakReference<PurchaseCallback> oldReference : callbackList) {
            if (oldReference.get() == callback)
                return;
        }

        callbackList.add(reference);
    }

    @Override
    final public void connect() {
        for (WeakReference<PurchaseCallback> reference : callbackList) {
            PurchaseCallback callback = reference.get();
            if (callback == null)
                continue;

            // Each live callback gets an empty-sku purchase result of true before the ready
            // signal; cleared references are skipped.
            callback.onPurchaseResult("", true);
            callback.onBillingReady(true);

        }
    }
    final public void removeCallback(PurchaseCallback callback) {
        Utils.removeReference(callbackList, callback);
    }
}
