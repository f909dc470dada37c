/*
 * Builds the ordered list of drawer items once per instance: a blacklist entry, an optional
 * diagnostics group, a divider and a feedback entry. The constructor fills the list, and getItems
 * returns it for the drawer handler to copy.
 */
package com.cybetro.vkstream.ui.helpers.drawer;

import com.cybetro.vkstream.Diagnostics;
import com.cybetro.vkstream.R;
import com.mikepenz.google_material_typeface_library.GoogleMaterial;
import com.mikepenz.materialdrawer.model.DividerDrawerItem;
import com.mikepenz.materialdrawer.model.ExpandableDrawerItem;
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;
import com.mikepenz.materialdrawer.model.SecondaryDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;

import java.util.ArrayList;

/**
 * Класс создает список объектов, которые будут отображены в дровере
 *
 * @see AbsDrawerHandler
 */
@SuppressWarnings("unchecked")
public class MainDrawerItems {
    private ArrayList<IDrawerItem> list = new ArrayList<>();

    public MainDrawerItems() {
        initItems();
    }

    private void initItems(){
        list.add(new PrimaryDrawerItem().withName(R.string.blacklist)
                .withIdentifier(101));


        // Diagnostics.DEBUG is read only here, at construction, so toggling it later changes the
        // menu only for instances created afterwards. The two sub-items carry identifiers 1 and 2.
        if (Diagnostics.DEBUG) {
            list.add(new ExpandableDrawerItem().withIcon(GoogleMaterial.Icon.gmd_developer_mode)
                    .withName(R.string.drawer_item_diagnostics)
                    .withSubItems(
                            new SecondaryDrawerItem().withLevel(2).withName("Import database").withIcon(GoogleMaterial.Icon.gmd_import_contacts).withIdentifier(1),
                            new SecondaryDrawerItem().withLevel(2).withName("Export database").withIcon(GoogleMaterial.Icon.gmd_save).withIdentifier(2)
                    ));
        }



        list.add(new DividerDrawerItem());

        list.add(new PrimaryDrawerItem().withIcon(GoogleMaterial.Icon.gmd_email)
                .withIdentifier(3)
                .withName(R.string.feedback));
    }

    /**
     * Returns the internal list itself, so any change a caller makes is seen by this instance.
     */
    public ArrayList<IDrawerItem> getItems(){
        return list;
    }
}
