/*
 * View contract that receives a boolean result after a stream server save.
 */
package com.cybetro.vkstream.ui.MVP.view;

public interface IStreamServerView {
    void onServerSaved(boolean result);
}
