/*
 * Presenter listener for rule requests: rules received, a request error, rules saved, and rules
 * cleared.
 */
package com.cybetro.vkstream.ui.MVP.view;

import com.cybetro.vkstream.data.models.db.Rule;

import java.util.List;

public interface IStreamPresenterListener {
    void onRulesReceived(List<Rule> rules);

    void onRulesRequestError();

    void onRulesSaved();

    void onRulesCleared();
}
