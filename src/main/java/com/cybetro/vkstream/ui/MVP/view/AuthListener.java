/*
 * Single-method callback that receives a boolean result once login completes.
 */
package com.cybetro.vkstream.ui.MVP.view;

public interface AuthListener {
    void onLoggedIn(boolean result);
}
