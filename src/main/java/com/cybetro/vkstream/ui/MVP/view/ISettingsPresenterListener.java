/*
 * Presenter listener for settings: the value to save, the full Setting list, a finished key/value
 * pair, and a select menu id.
 */
package com.cybetro.vkstream.ui.MVP.view;

import com.cybetro.vkstream.data.models.db.Setting;

import java.util.List;

public interface ISettingsPresenterListener {

    void onSelectValue(String whatToSave);

    void onSettingsReady(List<Setting> settings);

    void onSettingReady(String key, String value);

    void onSelectMenuReady(int id);
}
