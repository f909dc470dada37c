/*
 * Concrete drawer handler that fills the base class's hooks: it supplies the items built by
 * MainDrawerItems, turns on both header and footer, and adds no account profiles, so the header is
 * built with an empty profile list.
 */
package com.cybetro.vkstream.ui.helpers.drawer;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IProfile;

import java.util.List;

/**
 * Основной дровер приложения
 * Можно создавать свой дровер и расширять через {@link AbsDrawerHandler}
 */

public class DrawerHandler extends AbsDrawerHandler{

    public DrawerHandler(AppCompatActivity activity, Toolbar toolbar, OnDrawerItemClickListener listener) {
        super(activity, toolbar, listener);
    }

    /**
     * Leaving the list empty makes the base class skip addProfiles.
     */
    @Override
    protected void onCreateAccountHeader(List<IProfile> subscribedProfiles) {

    }

    @Override
    protected void onUpdate(List<IDrawerItem> items) {
        items.addAll(new MainDrawerItems().getItems());
    }

    @Override
    protected boolean hasHeaderView() {
        return true;
    }

    @Override
    protected boolean hasFooterView() {
        return true;
    }
}
