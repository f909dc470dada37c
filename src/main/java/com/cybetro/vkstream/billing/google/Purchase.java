/*
 * Holds one purchase's item type, sku and raw JSON; toString shows the type and the JSON.
 */
package com.cybetro.vkstream.billing.google;

public class Purchase {
    String mItemType;
    String mSku, mOriginalJson;

    public String getSku() { return mSku; }

    @Override
    public String toString() {
        return "PurchaseInfo(type:" + mItemType + "):" + mOriginalJson;
    }
}
