/*
 * Section title row that shows either a string resource or a plain string from the setting; it
 * does not call the base onUpdateView, so no presenter request is made when it is bound.
 */
package com.cybetro.vkstream.ui.adapters.holders.settings;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.cybetro.vkstream.R;
import com.cybetro.vkstream.data.models.db.Setting;
import com.cybetro.vkstream.ui.MVP.presenter.SettingsPresenter;

public class SettingTitleHolder extends AbsSettingHolder {

    @BindView(R.id.tvTitle)
    TextView titleView;

    public SettingTitleHolder(View itemView, SettingsPresenter presenter) {
        super(itemView, presenter);
    }

    @Override
    public void onSelectValue(String value) {

    }

    @Override
    protected void onSettingReady(String name) {

    }

    /**
     * For example, a valueInt of 0 or below shows valueStr, while a positive value takes the
     * setText(int) overload, which looks up that resource.
     */
    @Override
    protected void onUpdateView(Setting object) {
        // a positive int value is a string resource id
        if (object.realmGet$valueInt() > 0)
            titleView.setText(object.realmGet$valueInt());
        else
            titleView.setText(object.realmGet$valueStr());
    }

    public static int getResourceId() {
        return 2130968642;
    }
}
