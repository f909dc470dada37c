/*
 * Connects a settings list view and a single setting item view to SettingsInteractor. List results
 * go to the view given at construction. Per-item results go to the item view, which must be set
 * through setView before any item callback arrives.
 */
package com.cybetro.vkstream.ui.MVP.presenter;

import com.cybetro.vkstream.data.models.db.Setting;
import com.cybetro.vkstream.ui.MVP.interactor.SettingsInteractor;
import com.cybetro.vkstream.ui.MVP.view.ISettingItemView;
import com.cybetro.vkstream.ui.MVP.view.ISettingsPresenterListener;
import com.cybetro.vkstream.ui.MVP.view.ISettingsView;

import java.util.List;

public class SettingsPresenter implements ISettingsPresenterListener {

    private ISettingsView view;
    private final SettingsInteractor interactor;
    private ISettingItemView itemView;

    public SettingsPresenter(ISettingsView view) {
        this.view = view;
        interactor = new SettingsInteractor();
    }

    public void getSettings()                                       { interactor.getSettings(this); }
    public void getSettingName(Setting setting)                     { interactor.getSettingName(setting, this); }
    public void prepareSelectData(Setting setting)                  { interactor.prepareSelectData(setting, this); }
    public void onSettingChanged(Setting setting)                   { view.onSettingChanged(setting); }
    /**
     * Writes the chosen index for the setting through the interactor but passes no listener, so
     * this presenter gets no result back from it.
     */
    public void setSettingSelectValue(Setting setting, final int i) { interactor.setSettingSelectValue(setting, i); }

    @Override public void onSettingsReady(List<Setting> items)      { view.onSettingsReady(items); }
    /**
     * Replaces any earlier item view, so later item callbacks reach only the most recently set
     * one.
     */
    public void setView(ISettingItemView view)                      { this.itemView = view; }

    @Override public void onSettingReady(String name, String action) {
        // Throws a NullPointerException if setView was never called.
        itemView.onSettingReady(name, action);
    }
    @Override public void onSelectValue(String value)               { itemView.onSelectValue(value); }
    @Override public void onSelectMenuReady(int id)                 { itemView.onSelectMenuReady(id); }

}
