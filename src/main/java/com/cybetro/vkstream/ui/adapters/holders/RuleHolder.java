/*
 * Row for one Rule: shows its value and reports taps on the delete icon to the listener, passing
 * the last bound rule.
 */
package com.cybetro.vkstream.ui.adapters.holders;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cybetro.vkstream.R;
import com.cybetro.vkstream.data.models.db.Rule;
import com.cybetro.vkstream.ui.MVP.view.IRuleActionsView;

public class RuleHolder extends BaseHolder<Rule> {
    @BindView(R.id.textView)
    TextView textView;

    private final IRuleActionsView listener;
    private Rule rule;

    public RuleHolder(View itemView, IRuleActionsView listener) {
        super(itemView);
        this.listener = listener;
    }


    @OnClick(R.id.ivDelete)
    public void onDelete() {
        // Until onUpdateView has run, rule is null, and null is what the listener receives.
        listener.onDeleteRequestedRule(rule);
    }

    @Override
    protected void onUpdateView(Rule object) {
        // The object is kept so that the click handler refers to the row currently shown after
        // recycling.
        rule = object;
        textView.setText(rule.realmGet$value());
    }

    @Override
    protected void onUpdateEmptyObjectView() {

    }

    public static int getResourceId() {
        return 2130968637;
    }
}
