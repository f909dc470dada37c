/*
 * Product ids for the premium upgrade; the first is the one bought.
 */
package com.cybetro.vkstream.billing;

public class Constants {
    public static final String[] SKU_PRO = new String[]{"premium"};
}
