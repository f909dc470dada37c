package com.cybetro.vkstream.ui.helpers;

/**
 * A page that may consume the back press before the activity handles it.
 */
public interface Backable {
    /**
     * Returns true when the back press was consumed.
     */
    boolean onBackPressed();
}
