/*
 * Holds a one-element array of SKU ids, containing only "premium".
 */
package com.cybetro.vkstream;

public class Constants {
    public static final String[] SKU_PRO = {"premium"};
}
