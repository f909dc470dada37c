/*
 * String setting row with empty hooks; onUpdateView skips the base, so no name request reaches the
 * presenter and the row's views stay as inflated, and onSelectValue ignores values.
 */
package com.cybetro.vkstream.ui.adapters.holders.settings;

import android.view.View;

import com.cybetro.vkstream.data.models.db.Setting;
import com.cybetro.vkstream.ui.MVP.presenter.SettingsPresenter;

public class SettingStrHolder extends AbsSettingHolder {
    public SettingStrHolder(View itemView, SettingsPresenter presenter) {
        super(itemView, presenter);
    }

    @Override
    public void onSelectValue(String value) {

    }

    @Override
    protected void onSettingReady(String name) {

    }

    @Override
    protected void onUpdateView(Setting object) {

    }


    public static int getResourceId() {
        return 2131231762;
    }
}
