/*
 * Shows Rule items in RuleHolder rows on top of StateAdapter, with an empty-state layout and no
 * animation, and gives every holder the same IRuleActionsView listener.
 */
package com.cybetro.vkstream.ui.adapters;

import android.content.Context;
import android.view.View;

import com.cybetro.vkstream.data.models.db.Rule;
import com.cybetro.vkstream.ui.MVP.view.IRuleActionsView;
import com.cybetro.vkstream.ui.adapters.holders.RuleHolder;

public class RuleAdapter extends StateAdapter<Rule, RuleHolder> {
    private final IRuleActionsView listener;

    public RuleAdapter(Context context, IRuleActionsView listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected boolean hasEmptyView() {
        return true;
    }

    @Override
    protected int getEmptyViewResourceId() {
        return 2130968635;
    }

    @Override
    protected int getViewResourceId(int viewType) {
        return RuleHolder.getResourceId();
    }

    @Override
    protected boolean isAnimate() {
        return false;
    }

    /**
     * Loads nothing itself, so the list must already be filled, for example by update(List), which
     * copies the items and then lands here to recompute the empty state and refresh. After reset
     * the list is empty, so the empty view appears.
     */
    @Override
    protected void onUpdate() {
        onCompleteLoadingData();
    }

    @Override
    protected RuleHolder onCreateViewHolder(View v, int viewType) {
        return new RuleHolder(v, listener);
    }
}
