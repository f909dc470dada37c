/*
 * Presenter listener that reports whether a stream server was saved, as a boolean.
 */
package com.cybetro.vkstream.ui.MVP.view;

public interface IStreamServerPresenterListener {
    void onServerSaved(boolean saved);
}
