/*
 * Bottom sheet that collects a tag and a value for a new rule and passes them to an
 * ICreateRuleListener. On save the value must not be empty, and a blank tag falls back to the
 * value. The keyboard is then hidden, and after a short delay the listener gets the pair and the
 * sheet hides.
 */
package com.cybetro.vkstream.ui.holders;

import android.os.Handler;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.cybetro.vkstream.R;
import com.cybetro.vkstream.ui.MVP.view.ICreateRuleListener;
import com.cybetro.vkstream.ui.helpers.BottomSheetHelper;
import com.cybetro.vkstream.utils.Utils;

public class CreateRuleBottomSheet extends BottomSheetHelper {

    @BindView(R.id.tagView)
    EditText tagView;

    @BindView(R.id.valueView)
    EditText valueView;

    @BindView(R.id.saveButton)
    Button saveButton;

    private final ICreateRuleListener view;

    public CreateRuleBottomSheet(LinearLayout footer, ICreateRuleListener view) {
        super(footer, R.layout.dialog_add_black_item);
        this.view = view;
    }

    @Override
    public void decorateView(LinearLayout view) {
    }

    @OnClick(R.id.saveButton)
    public void onClick() {
        // Disabled to block repeated saves. It is re-enabled only when validation fails, so after
        // a successful save it stays disabled.
        saveButton.setEnabled(false);

        boolean result = true;
        final String tag = tagView.getText().toString();
        final String value = valueView.getText().toString();

        if (TextUtils.isEmpty(value)) {
            result = false;
            valueView.setError(valueView.getContext().getString(R.string.errorEmptyField));
        }


        // пустой тег заменяется значением
        final String fTag = TextUtils.isEmpty(tag) ? value : tag;
        if (result) {
            Utils.hideKeyboard(tagView);
            Utils.hideKeyboard(valueView);

            // Runs 100 ms later on the looper of the thread that created the Handler. Example: an
            // empty tag with value "x" reports onRuleReady("x", "x").
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    view.onRuleReady(fTag, value);
                    hide();
                }
            }, 100);
        } else saveButton.setEnabled(true);

    }
}
