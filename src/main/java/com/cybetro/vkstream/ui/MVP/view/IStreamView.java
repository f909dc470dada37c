/*
 * Stream view contract: the stream is ready, its rules are ready, and remote rule saving has
 * started.
 */
package com.cybetro.vkstream.ui.MVP.view;

public interface IStreamView {
    void onStreamReady();

    void onRulesReady();

    void onSavingRemoteRules();
}
