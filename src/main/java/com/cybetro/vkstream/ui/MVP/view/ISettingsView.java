/*
 * View contract that receives the whole Setting list or a single changed Setting.
 */
package com.cybetro.vkstream.ui.MVP.view;

import com.cybetro.vkstream.data.models.db.Setting;

import java.util.List;

public interface ISettingsView {
    void onSettingsReady(List<Setting> settings);
    void onSettingChanged(Setting setting);
}
