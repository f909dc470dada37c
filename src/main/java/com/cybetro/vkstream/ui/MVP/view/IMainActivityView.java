/*
 * Main activity view contract with two requests: show the rate prompt and show release notes.
 */
package com.cybetro.vkstream.ui.MVP.view;

public interface IMainActivityView {
    void showRate();

    void showReleaseNotes();
}
