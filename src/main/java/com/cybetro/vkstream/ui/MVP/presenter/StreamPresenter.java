/*
 * Drives stream setup in steps. prepareConnection connects to the server if it is not ready, or
 * else fetches the remote rules. Received rules are cleared before the view hears onRulesReady.
 * Saving rules notifies the view first and then reports onStreamReady once the interactor
 * finishes. Server results go to an optional server view set with setServerView.
 */
package com.cybetro.vkstream.ui.MVP.presenter;

import com.cybetro.vkstream.Diagnostics;
import com.cybetro.vkstream.data.models.db.Rule;
import com.cybetro.vkstream.ui.MVP.interactor.StreamInteractor;
import com.cybetro.vkstream.ui.MVP.interactor.StreamServerInteractor;
import com.cybetro.vkstream.ui.MVP.view.IStreamPresenterListener;
import com.cybetro.vkstream.ui.MVP.view.IStreamServerPresenterListener;
import com.cybetro.vkstream.ui.MVP.view.IStreamServerView;
import com.cybetro.vkstream.ui.MVP.view.IStreamView;

import java.util.List;

public class StreamPresenter implements IStreamPresenterListener, IStreamServerPresenterListener {
    private IStreamServerView serverView;
    private final IStreamView view;
    private final StreamInteractor interactor;
    private final StreamServerInteractor serverInteractor;

    public StreamPresenter(IStreamView view) {
        this.view = view;
        interactor = new StreamInteractor();
        serverInteractor = new StreamServerInteractor();
    }

    public void prepareConnection() {
        Diagnostics.i(this, "prepareConnection w/isServerReady = " + serverInteractor.isServerReady());
        // When the server is not ready, only connect is called, so no rules are fetched in this
        // call.
        if (!serverInteractor.isServerReady())
            serverInteractor.connect(this);
        else
            interactor.getRemoteRules(this);
    }

    public void saveRemoteRules(List<Rule> remoteRules) {
        Diagnostics.i(this, "saveRemoteRules w/rules = " + remoteRules);
        view.onSavingRemoteRules();
        interactor.saveRemoteRules(remoteRules, this);
    }

    public void cancel() {
        interactor.cancel();
    }

    @Override public void onRulesRequestError() {
        // A failed rules request is only logged, so the view gets neither onRulesReady nor any
        // error call.
        Diagnostics.i(this, "onRulesRequestError");
    }

    @Override public void onRulesSaved() {
        Diagnostics.i(this, "onRulesSaved");
        view.onStreamReady();
    }

    @Override public void onRulesReceived(List<Rule> remoteRules) {
        Diagnostics.i(this, "onRulesReceived w/list = " + remoteRules);
        // A null or empty list skips clearing and reports ready at once. A list of 3 rules is
        // cleared first, and onRulesCleared then reports ready.
        if (remoteRules != null && remoteRules.size() > 0)
            interactor.clearRemoteRules(remoteRules, StreamPresenter.this);
        else
            view.onRulesReady();
    }


    @Override public void onRulesCleared() {
        Diagnostics.i(this, "onRulesCleared");
        view.onRulesReady();
    }

    @Override public void onServerSaved(boolean success) {
        Diagnostics.i(this, "onServerSaved w/success = " + success);
        // A failed save is only logged, and so is a successful one when no server view is set.
        if (success && serverView != null)
            serverView.onServerSaved(success);
    }

    /**
     * Returns this so the call can be chained after the constructor.
     */
    public StreamPresenter setServerView(IStreamServerView serverView) {
        this.serverView = serverView;
        return this;
    }
}
