/*
 * Integer setting row whose hooks are all empty; its onUpdateView does not call the base, so
 * binding neither stores the setting nor queries the presenter.
 */
package com.cybetro.vkstream.ui.adapters.holders.settings;

import android.view.View;

import com.cybetro.vkstream.data.models.db.Setting;
import com.cybetro.vkstream.ui.MVP.presenter.SettingsPresenter;

public class SettingIntHolder extends AbsSettingHolder {

    public SettingIntHolder(View itemView, SettingsPresenter presenter) {
        super(itemView, presenter);
    }

    @Override
    protected void onSettingReady(String name) {

    }

    @Override
    protected void onUpdateView(Setting object) {

    }


    public static int getResourceId() {
        return 2130968640;
    }
}
