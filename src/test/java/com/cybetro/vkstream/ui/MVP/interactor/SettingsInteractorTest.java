/*
 * Checks SettingsInteractor's three steps, with a recording listener standing in for the
 * presenter. The steps are: merging saved settings over the defaults, picking the menu and label
 * for a setting, and writing a chosen menu item back into a setting.
 */
package com.cybetro.vkstream.ui.MVP.interactor;

import com.cybetro.vkstream.AppTest;
import com.cybetro.vkstream.R;
import com.cybetro.vkstream.data.RealmLifecycle;
import com.cybetro.vkstream.data.models.db.Setting;
import com.cybetro.vkstream.ui.MVP.view.ISettingsPresenterListener;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class SettingsInteractorTest extends AppTest {

    private final SettingsInteractor interactor = new SettingsInteractor();

    /** Records what the interactor hands to its presenter. */
    private static class Listener implements ISettingsPresenterListener {
        /**
         * Set by onSettingsReady; stays null if the interactor never reports.
         */
        List<Setting> settings;
        /**
         * Every menu id and label passed on, in call order, so a test can check there was exactly
         * one of each.
         */
        final List<Integer> menus = new ArrayList<>();
        final List<String> values = new ArrayList<>();

        @Override public void onSelectValue(String value) { values.add(value); }
        @Override public void onSettingsReady(List<Setting> settings) { this.settings = settings; }
        @Override public void onSettingReady(String key, String value) { }
        @Override public void onSelectMenuReady(int id) { menus.add(id); }
    }

    @Test
    public void savedSettingsReplaceDefaultsInPlaceAndUnknownOnesAreDropped() {
        // one saved copy of a default, one id that has no default
        RealmLifecycle.RealmAction.save(new Setting().setId(7).setValueType(102).setValueBool(true));
        // Setting 1 is saved with valueBool false, so the merged row can be told apart from its
        // default.
        RealmLifecycle.RealmAction.save(new Setting().setId(1).setValueType(102).setValueBool(false));

        Listener listener = new Listener();
        // getSettings reports synchronously, so the listener already holds the list when the call
        // returns.
        interactor.getSettings(listener);

        List<Setting> out = listener.settings;
        // Three rows: the title (-1) and settings 1 and 2. The saved setting 7 has no default and
        // is dropped.
        assertEquals(3, out.size());
        assertEquals(-1, out.get(0).id);
        assertEquals(1, out.get(1).id);
        // The order follows the defaults, not the save order.
        assertEquals(2, out.get(2).id);
        // the title row and setting 2 are the defaults
        assertEquals(100, out.get(0).valueType);
        // The title row carries its string resource in valueInt.
        assertEquals(R.string.settings_general, out.get(0).valueInt);
        assertEquals(104, out.get(2).valueType);
        assertEquals(5, out.get(2).valueInt);
        // setting 1 is the saved copy
        assertFalse(out.get(1).valueBool);
    }

    @Test
    public void postDelayValueMapsToItsLabelAndOnlySettingTwoHasAMenu() {
        // Each stored delay must map to its own label, and the message names the value that
        // failed.
        int[] stored = {5, 10, 15};
        String[] labels = {"5 seconds", "10 seconds", "15 seconds"};
        for (int i = 0; i < stored.length; i++) {
            Listener listener = new Listener();
            interactor.prepareSelectData(new Setting().setId(2).setValueInt(stored[i]), listener);
            // Exactly one menu per call, so a repeated report would fail here.
            assertEquals("menu for " + stored[i], 1, listener.menus.size());
            assertEquals(R.menu.menu_post_delay, (int) listener.menus.get(0));
            assertEquals("label for " + stored[i], labels[i], listener.values.get(0));
        }

        Listener other = new Listener();
        // Setting 1 gets neither a menu nor a label.
        interactor.prepareSelectData(new Setting().setId(1).setValueInt(5), other);
        assertTrue(other.menus.isEmpty());
        assertTrue(other.values.isEmpty());
    }

    @Test
    public void postDelayMenuItemSetsItsValueOnSettingTwoOnly() {
        Setting delay = new Setting().setId(2).setValueInt(0);
        // Each delay menu item writes its seconds into valueInt.
        interactor.setSettingSelectValue(delay, R.id.delay_5);
        assertEquals(5, delay.valueInt);
        interactor.setSettingSelectValue(delay, R.id.delay_10);
        assertEquals(10, delay.valueInt);
        interactor.setSettingSelectValue(delay, R.id.delay_15);
        assertEquals(15, delay.valueInt);
        // R.id.overview is an item outside the delay menu.
        interactor.setSettingSelectValue(delay, R.id.overview);
        assertEquals("an unknown item keeps the value", 15, delay.valueInt);

        Setting other = new Setting().setId(1).setValueInt(3);
        // Only setting 2 takes menu choices, so setting 1 keeps 3.
        interactor.setSettingSelectValue(other, R.id.delay_5);
        assertEquals(3, other.valueInt);
    }
}
