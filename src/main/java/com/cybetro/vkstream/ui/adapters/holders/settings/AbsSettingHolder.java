/*
 * Shared base for setting rows. Each holder registers itself as its presenter's view, asks the
 * presenter for the setting's name when bound, and renders the name and description when
 * onSettingReady(name, description) is called. Subclasses show the name in their own way and may
 * override the select callbacks, which do nothing here.
 */
package com.cybetro.vkstream.ui.adapters.holders.settings;

import android.support.annotation.MenuRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.cybetro.vkstream.R;
import com.cybetro.vkstream.data.models.db.Setting;
import com.cybetro.vkstream.ui.MVP.presenter.SettingsPresenter;
import com.cybetro.vkstream.ui.MVP.view.ISettingItemView;
import com.cybetro.vkstream.ui.adapters.holders.BaseHolder;

public abstract class AbsSettingHolder extends BaseHolder<Setting> implements ISettingItemView {

    @BindView(R.id.tvDescription)
    @Nullable
    TextView descriptionView;

    protected Setting setting;
    protected final SettingsPresenter presenter;

    public AbsSettingHolder(View itemView, SettingsPresenter presenter) {
        super(itemView);
        this.presenter = presenter;
        this.presenter.setView(this);
    }

    @Override
    public void onSettingReady(String name, String description) {
        if (descriptionView != null) {
            // Hidden when the description is null or empty; null also leaves the previous text in
            // place.
            descriptionView.setVisibility(TextUtils.isEmpty(description) ? View.GONE : View.VISIBLE);
            if (description != null)
                descriptionView.setText(description);
        }

        // A null name leaves the subclass's rendering untouched.
        if (name != null)
            onSettingReady(name);
    }

    @Override
    public void onSelectMenuReady(@MenuRes int menuResId) {

    }

    @Override
    public void onSelectValue(String value) {

    }

    protected abstract void onSettingReady(String name);

    @Override
    protected void onUpdateView(Setting object) {
        // The setting is stored before the presenter call, so callbacks and subclass listeners see
        // the current row.
        setting = object;
        presenter.getSettingName(setting);
    }

}
