/*
 * View contract with one notification fired when saving a stream starts.
 */
package com.cybetro.vkstream.ui.MVP.view;

public interface ICreateStreamView {
    void onStartSaving();
}
