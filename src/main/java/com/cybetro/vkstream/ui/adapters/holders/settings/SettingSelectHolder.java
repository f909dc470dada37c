/*
 * Choice setting row: a popup menu anchored to textView lists the options, which the presenter
 * supplies as a menu resource through onSelectMenuReady, and the current value arrives through
 * onSelectValue. Picking an item shows its title and sends its id to the presenter.
 */
package com.cybetro.vkstream.ui.adapters.holders.settings;

import android.support.annotation.MenuRes;
import android.support.v7.widget.PopupMenu;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cybetro.vkstream.R;
import com.cybetro.vkstream.data.models.db.Setting;
import com.cybetro.vkstream.ui.MVP.presenter.SettingsPresenter;

public class SettingSelectHolder extends AbsSettingHolder {

    private final PopupMenu popupMenu;

    @BindView(R.id.textView)
    TextView textView;

    public SettingSelectHolder(View itemView, final SettingsPresenter presenter) {
        super(itemView, presenter);
        // textView is already bound here because binding ran in the BaseHolder constructor.
        popupMenu = new PopupMenu(context, textView, Gravity.RIGHT, 2130772371, 2131362255);
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                textView.setText(item.getTitle());
                presenter.setSettingSelectValue(setting, item.getItemId());
                // Returning false reports the click as not consumed by this listener.
                return false;
            }
        });
    }

    @OnClick(R.id.textView)
    public void onClick() {
        popupMenu.show();
    }

    @Override
    protected void onSettingReady(String name) {

    }

    @Override
    protected void onUpdateView(Setting object) {
        // The base call stores the setting before prepareSelectData, so the menu handler uses this
        // row.
        super.onUpdateView(object);
        presenter.prepareSelectData(object);
    }

    @Override
    public void onSelectMenuReady(@MenuRes int menuResId) {
        // Clearing first keeps items from piling up when a recycled holder inflates the menu
        // again.
        popupMenu.getMenu().clear();
        popupMenu.inflate(menuResId);
    }

    @Override
    public void onSelectValue(String value) {
        textView.setText(value);
    }

    public static int getResourceId() {
        return 2130968641;
    }

}
