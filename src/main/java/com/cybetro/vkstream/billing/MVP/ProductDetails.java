/*
 * Holds a product's title and price as text for display.
 */
package com.cybetro.vkstream.billing.MVP;

public class ProductDetails {
    String title;
    String price;

    public String getPrice() {
        return price;
    }
    public String getTitle() {
        return title;
    }
}
