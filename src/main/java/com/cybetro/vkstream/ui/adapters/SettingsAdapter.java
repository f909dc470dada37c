/*
 * Lists Setting items with a row layout and holder chosen by each setting's value type, and serves
 * as the view for its own SettingsPresenter. onUpdate asks the presenter for settings, and
 * onSettingsReady installs the result. Every holder receives the same presenter, and
 * onSettingChanged redraws the whole list.
 */
package com.cybetro.vkstream.ui.adapters;

import android.content.Context;
import android.view.View;

import com.cybetro.vkstream.data.models.db.Setting;
import com.cybetro.vkstream.ui.MVP.presenter.SettingsPresenter;
import com.cybetro.vkstream.ui.MVP.view.ISettingsView;
import com.cybetro.vkstream.ui.adapters.holders.settings.AbsSettingHolder;
import com.cybetro.vkstream.ui.adapters.holders.settings.SettingBoolHolder;
import com.cybetro.vkstream.ui.adapters.holders.settings.SettingIntHolder;
import com.cybetro.vkstream.ui.adapters.holders.settings.SettingSelectHolder;
import com.cybetro.vkstream.ui.adapters.holders.settings.SettingStrHolder;
import com.cybetro.vkstream.ui.adapters.holders.settings.SettingTitleHolder;

import java.util.List;

public class SettingsAdapter extends StateAdapter<Setting, AbsSettingHolder> implements ISettingsView {
    /**
     * Created in the field initializer, so it exists before the constructor body runs and before
     * any holder is built.
     */
    private final SettingsPresenter presenter = new SettingsPresenter(this);

    public SettingsAdapter(Context context) {
        super(context);
    }

    /**
     * Replaces the base class's empty-aware type with the stored value type. The base
     * onCreateViewHolder maps type 1 to the empty layout, so a setting with value type 1 would be
     * sent down that branch.
     */
    @Override
    public int getItemViewType(int position) {
        return getItem(position).realmGet$valueType();
    }

    @Override
    protected boolean hasEmptyView() {
        return false;
    }

    @Override
    protected int getViewResourceId(int viewType) {
        // Must stay in step with onCreateViewHolder: 102 is bool, 101 int, 104 select and 100
        // title, and any other type, such as 103, falls to the string layout.
        return
                viewType == 102 ? SettingBoolHolder.getResourceId() :
                        viewType == 101 ? SettingIntHolder.getResourceId() :
                                viewType == 104 ? SettingSelectHolder.getResourceId() :
                                        viewType == 100 ? SettingTitleHolder.getResourceId() :
                                                SettingStrHolder.getResourceId();
    }

    @Override
    protected boolean isAnimate() {
        return false;
    }

    @Override
    protected void onUpdate() {
        presenter.getSettings();
    }

    @Override
    protected AbsSettingHolder onCreateViewHolder(View v, int viewType) {
        // Uses the same mapping as getViewResourceId, so each holder gets the layout it expects.
        return
                viewType == 102 ? new SettingBoolHolder(v, presenter) :
                        viewType == 101 ? new SettingIntHolder(v, presenter) :
                                viewType == 104 ? new SettingSelectHolder(v, presenter) :
                                        viewType == 100 ? new SettingTitleHolder(v, presenter) :
                                                new SettingStrHolder(v, presenter);
    }

    @Override
    public void onSettingChanged(Setting setting) {
        notifyDataSetChanged();
    }

    /**
     * Takes the presenter's list by reference instead of copying it, then recomputes state;
     * because hasEmptyView is false, an empty list shows no rows.
     */
    @Override
    public void onSettingsReady(List<Setting> settings) {
        list = settings;
        onCompleteLoadingData();
    }
}
