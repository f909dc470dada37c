/*
 * Callback interface with a single no-argument onLoad method that callers invoke.
 */
package com.cybetro.vkstream;

public interface OnLoadListener {
    void onLoad();
}
