/*
 * Drives the streams page of the main activity under Robolectric. One test adds a stream through
 * the add action's name field, and the other checks the list, editing, confirmed deletion and the
 * settings action. Helpers inherited from AppTest seed streams, sign in, open the activity, find
 * pages and rows, and run queued work. Each click is followed by idle so that its effects have
 * happened before they are asserted.
 */
package com.cybetro.vkstream.ui.pages;

import android.widget.EditText;

import com.cybetro.vkstream.AppTest;
import com.cybetro.vkstream.R;
import com.cybetro.vkstream.data.RealmHelper;
import com.cybetro.vkstream.data.models.db.Stream;
import com.cybetro.vkstream.ui.activities.MainActivity;

import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class StreamsPageTest extends AppTest {


    @Test
    public void addingAStreamChecksTheNameAndOpensItsRules() {
        signedIn();
        MainActivity activity = openMain();
        StreamsPage page = page(activity, StreamsPage.class);

        // Pressing the action with the name still empty must put an error on the field and leave
        // the streams page showing.
        page.onOptionsItemSelected(new RoboMenuItem(R.id.action_add));
        EditText name = activity.findViewById(R.id.value);
        activity.findViewById(R.id.action).performClick();
        idle(300);
        assertEquals("Enter a name", name.getError().toString());
        assertTrue(page.isVisible());

        name.setText("Новости");
        activity.findViewById(R.id.action).performClick();
        idle(300);
        // With a name entered, the stream is stored in Realm as not ready. The page then switches
        // to EditStreamPage, with that name as the action bar subtitle.
        Stream saved = RealmHelper.get().where(Stream.class).equalTo("name", "Новости").findFirst();
        assertNotNull(saved);
        assertFalse(saved.isReady);
        assertNotNull(page(activity, EditStreamPage.class));
        assertEquals("Новости", activity.getSupportActionBar().getSubtitle().toString());
    }

    @Test
    public void listShowsReadyStreamsByNameAndDeletesAfterConfirming() {
        // Three streams are seeded, one of them with no rule words, and the adapter is expected to
        // hold only the other two. They are ordered by name, so "Авто" comes first, with its rules
        // shown joined by ", ".
        stream("Спорт", "спорт");
        stream("Draft");
        stream("Авто", "авто", "машина");
        signedIn();
        MainActivity activity = openMain();
        StreamsPage page = page(activity, StreamsPage.class);
        idle(600);

        assertEquals(2, page.getAdapter().getItemCount());
        assertEquals("Авто", page.getAdapter().getItem(0).name);
        assertEquals("авто, машина", ((android.widget.TextView) row(page.recyclerView, 0).findViewById(R.id.rulesView)).getText().toString());

        // Edit on the first row must open the edit page with that row's name filled in.
        android.widget.TextView edit = row(page.recyclerView, 0).findViewById(R.id.ivEdit);
        assertEquals("Edit", edit.getText().toString());
        edit.performClick();
        idle(0);
        assertEquals("Авто", ((EditText) activity.findViewById(R.id.value)).getText().toString());

        // Delete on the second row opens a confirmation whose delete button stays disabled until
        // the checkbox is ticked.
        android.widget.TextView remove = row(page.recyclerView, 1).findViewById(R.id.ivDelete);
        assertEquals("Delete", remove.getText().toString());
        remove.performClick();
        idle(0);
        android.widget.Button delete = activity.findViewById(R.id.action_delete);
        assertFalse(delete.isEnabled());
        ((android.widget.CheckBox) activity.findViewById(R.id.checkbox)).setChecked(true);
        assertTrue(delete.isEnabled());
        delete.performClick();
        idle(200);

        // After confirming, one row is left and the deleted stream no longer exists in Realm.
        assertEquals(1, page.getAdapter().getItemCount());
        assertEquals(0, RealmHelper.get().where(Stream.class).equalTo("name", "Спорт").count());

        page.onOptionsItemSelected(new RoboMenuItem(R.id.action_settings));
        idle(0);
        assertNotNull(page(activity, SettingsPage.class));
    }
}
