/*
 * View contract for a single setting: the selected value, a finished key/value pair, and a select
 * menu id.
 */
package com.cybetro.vkstream.ui.MVP.view;

public interface ISettingItemView {
    void onSelectValue(String value);

    void onSettingReady(String key, String value);

    void onSelectMenuReady(int id);
}
