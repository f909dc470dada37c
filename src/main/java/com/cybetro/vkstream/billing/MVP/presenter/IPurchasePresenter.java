package com.cybetro.vkstream.billing.MVP.presenter;

import android.app.Activity;

import com.cybetro.vkstream.billing.MVP.ProductDetails;
import com.cybetro.vkstream.billing.MVP.view.PurchaseCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public interface IPurchasePresenter {
    List<WeakReference<PurchaseCallback>> callbackList = new ArrayList<>();

    void addCallback(PurchaseCallback callback);
    void connect();

    void purchase(Activity activity);
    ProductDetails getDetails(String sku);
    boolean isPurchased(String sku);
}
