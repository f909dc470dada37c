package com.cybetro.vkstream.ui.helpers.drawer;

import com.mikepenz.materialdrawer.model.interfaces.IProfile;

/**
 * Callbacks the drawer handler uses to report profile clicks, navigation-icon presses and item
 * selections by identifier.
 */
public interface OnDrawerItemClickListener {
    void onChangeAccount(IProfile profile);
    void onCurrentAccountClick(IProfile profile);
    void onBackArrowPressed();
    void onSelectDrawerItem(long identifier);
}
