/*
 * Bottom sheet that confirms deletion of one rule. It shows the rule's value as the title and ties
 * the delete button's enabled state to the checkbox. After a short delay it reports the rule to
 * IRuleActionsView and hides.
 */
package com.cybetro.vkstream.ui.holders;

import android.os.Handler;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.cybetro.vkstream.R;
import com.cybetro.vkstream.data.models.db.Rule;
import com.cybetro.vkstream.ui.MVP.view.IRuleActionsView;
import com.cybetro.vkstream.ui.helpers.BottomSheetHelper;

public class DeleteRuleBottomSheet extends BottomSheetHelper {


    @BindView(R.id.titleView)
    TextView titleView;

    @BindView(R.id.deleteButton)
    Button deleteButton;

    private final Rule rule;
    private final IRuleActionsView listener;

    public DeleteRuleBottomSheet(LinearLayout footer, Rule rule, IRuleActionsView listener) {
        super(footer, R.layout.dialog_delete_item);
        this.rule = rule;
        this.listener = listener;
        titleView.setText(rule.realmGet$value());
    }

    @Override
    public void decorateView(LinearLayout view) {

    }

    @OnCheckedChanged(android.support.design.R.id.checkbox)
    public void onChecked(CompoundButton buttonView, boolean isChecked) {
        // Checking enables deletion and unchecking disables it, so the button always follows the
        // latest checkbox state.
        deleteButton.setEnabled(isChecked);
    }

    @OnClick(R.id.deleteButton)
    public void onDelete() {

        // Delete is not checked again here; it relies on the button's enabled state. The listener
        // receives the same Rule instance that was passed to the constructor, 100 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                listener.onDeleted(rule);
                hide();
            }
        }, 100);

    }
}
