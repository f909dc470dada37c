/*
 * Receiver that ToolbarManager notifies with each Data record passed to update.
 */
package com.cybetro.vkstream.ui.helpers;

public interface IToolbarCallback {
    void onUpdateToolbar(ToolbarManager.Data data);
}
