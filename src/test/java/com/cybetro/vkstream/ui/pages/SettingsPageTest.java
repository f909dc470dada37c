/*
 * Opens settings from the streams page menu and checks the rows, then submits twice. The first
 * submit is untouched; the second comes after the keep-screen-on checkbox is unticked and the
 * delay is changed. Setting.getInt and Setting.isBoolean read the stored values back, and the
 * window flags show the screen setting has been applied.
 */
package com.cybetro.vkstream.ui.pages;

import android.support.v7.widget.PopupMenu;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;

import com.cybetro.vkstream.AppTest;
import com.cybetro.vkstream.R;
import com.cybetro.vkstream.data.models.db.Setting;
import com.cybetro.vkstream.ui.activities.MainActivity;

import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class SettingsPageTest extends AppTest {

    @Test
    public void settingsAreShownChosenAndSaved() throws Exception {
        signedIn();
        MainActivity activity = openMain();
        page(activity, StreamsPage.class).onOptionsItemSelected(new RoboMenuItem(R.id.action_settings));
        idle(600);
        SettingsPage page = page(activity, SettingsPage.class);

        assertEquals("General", ((TextView) row(page.recyclerView, 0).findViewById(R.id.tvTitle)).getText().toString());
        CheckBox keepScreenOn = row(page.recyclerView, 1).findViewById(R.id.checkBox);
        assertEquals("Keep the screen on", keepScreenOn.getText().toString());
        assertTrue(keepScreenOn.isChecked());
        TextView delay = row(page.recyclerView, 2).findViewById(R.id.textView);
        assertEquals("5 seconds", delay.getText().toString());

        // saved untouched, the delay keeps its default; the page keeps its title row
        activity.findViewById(R.id.submitButton).performClick();
        idle(0);
        // After an untouched submit the stored delay is 5, matching the "5 seconds" shown in the
        // row.
        assertEquals(5, Setting.getInt(2, 0));
        keepScreenOn.performClick();
        idle(0);
        // Toggling the checkbox must not disturb the title row at position 0.
        assertEquals("General", ((TextView) row(page.recyclerView, 0).findViewById(R.id.tvTitle)).getText().toString());

        // the user picks 10 seconds in the row's popup menu
        delay = row(page.recyclerView, 2).findViewById(R.id.textView);
        delay.performClick();
        // The popup menu is not reachable through views, so the ViewHolder's popupMenu field is
        // read by reflection; renaming that field breaks this test.
        Field popup = page.recyclerView.findContainingViewHolder(delay).getClass().getDeclaredField("popupMenu");
        popup.setAccessible(true);
        ((PopupMenu) popup.get(page.recyclerView.findContainingViewHolder(delay))).getMenu().performIdentifierAction(R.id.delay_10, 0);
        assertEquals("10 seconds", delay.getText().toString());
        idle(0);

        activity.findViewById(R.id.submitButton).performClick();
        idle(0);
        assertEquals("Settings saved", ShadowToast.getTextOfLatestToast());
        assertEquals(10, Setting.getInt(2, 5));
        assertFalse(Setting.isBoolean(1, true));
        // With the checkbox off after saving, FLAG_KEEP_SCREEN_ON is cleared on the window, so
        // masking the flags gives 0.
        assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
}
