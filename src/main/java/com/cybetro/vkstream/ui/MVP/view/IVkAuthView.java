/*
 * View contract that receives a boolean login result.
 */
package com.cybetro.vkstream.ui.MVP.view;

public interface IVkAuthView {
    void onLoggedIn(boolean result);
}
