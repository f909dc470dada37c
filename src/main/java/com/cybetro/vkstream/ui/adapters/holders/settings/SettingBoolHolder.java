/*
 * Checkbox setting row: the label is the setting name, the checked state mirrors valueBool, and
 * user toggles write valueBool back and notify the presenter.
 */
package com.cybetro.vkstream.ui.adapters.holders.settings;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.BindView;

import com.cybetro.vkstream.R;
import com.cybetro.vkstream.data.models.db.Setting;
import com.cybetro.vkstream.ui.MVP.presenter.SettingsPresenter;

public class SettingBoolHolder extends AbsSettingHolder {

    @BindView(R.id.checkBox)
    CheckBox checkBox;

    public SettingBoolHolder(View itemView, SettingsPresenter presenter) {
        super(itemView, presenter);
    }

    @Override
    protected void onSettingReady(String name) {
        checkBox.setText(name);
    }

    @Override
    protected void onUpdateView(final Setting setting) {
        super.onUpdateView(setting);

        // Detaching first stops setChecked from firing the previous row's listener; otherwise a
        // recycled holder last bound to A would write B's state into A and report A as changed.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(setting.realmGet$valueBool());
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // The listener captures the setting of this bind, and each new bind replaces it
                // with one for the new row.
                setting.realmSet$valueBool(isChecked);
                presenter.onSettingChanged(setting);
            }
        });
    }

    public static int getResourceId() {
        return 2130968639;
    }
}
