/*
 * List view contract typed by a StateAdapter subclass: an immediate-data flag, plus reset and
 * data-ready notifications.
 */
package com.cybetro.vkstream.ui.MVP.view;

import com.cybetro.vkstream.ui.adapters.StateAdapter;

public interface IListView<A extends StateAdapter> {
    boolean getDataImmediately();
    void onReset();
    void onDataReady();
}
