/*
 * View contract for rule actions: a request to delete a Rule, then confirmation that it was
 * deleted.
 */
package com.cybetro.vkstream.ui.MVP.view;

import com.cybetro.vkstream.data.models.db.Rule;

public interface IRuleActionsView {
    void onDeleteRequestedRule(Rule rule);

    void onDeleted(Rule rule);
}
