/*
 * Walks the stream editor from start to finish. It opens the editor for a stream stored in Realm,
 * checks rules added through the bottom sheet, removes one rule behind a confirmation checkbox,
 * and saves. addRule works the sheet in a user's order: menu item, tag, value, save, then a 200 ms
 * idle. The final save marks the stored stream ready with the remaining rules and returns to the
 * streams list.
 */
package com.cybetro.vkstream.ui.pages;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.cybetro.vkstream.AppTest;
import com.cybetro.vkstream.R;
import com.cybetro.vkstream.data.RealmHelper;
import com.cybetro.vkstream.data.models.db.Rule;
import com.cybetro.vkstream.data.models.db.Stream;
import com.cybetro.vkstream.ui.activities.MainActivity;

import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class EditStreamPageTest extends AppTest {

    private static void addRule(EditStreamPage page, View sheet, String tag, String value) {
        page.onOptionsItemSelected(new RoboMenuItem(R.id.action_rule_add));
        ((EditText) sheet.findViewById(R.id.tagView)).setText(tag);
        ((EditText) sheet.findViewById(R.id.valueView)).setText(value);
        sheet.findViewById(R.id.saveButton).performClick();
        idle(200);
    }

    @Test
    public void rulesAreCheckedAndSavingMakesTheStreamReady() {
        Stream stream = stream("Новости");
        signedIn();
        MainActivity activity = openMain();
        activity.onPage(EditStreamPage.instance(stream));
        idle(0);
        EditStreamPage page = page(activity, EditStreamPage.class);
        View sheet = activity.findViewById(R.id.bottom_sheet);
        View footerSave = page.getView().findViewById(R.id.saveButton);
        assertEquals("Rules", ((android.widget.TextView) sheet.findViewById(R.id.title)).getText().toString());

        // Saving with no rules shows a message and leaves the editor open.
        footerSave.performClick();
        idle(0);
        assertNotNull(withText(activity.getWindow().getDecorView(), "Add at least one rule"));
        assertNotNull(page(activity, EditStreamPage.class));

        addRule(page, sheet, "", "");
        // An empty value is refused with a field error, and the sheet's save button stays enabled.
        assertEquals("This field is required", ((EditText) sheet.findViewById(R.id.valueView)).getError().toString());
        assertTrue(sheet.findViewById(R.id.saveButton).isEnabled());

        // An empty tag is accepted; the check on the list below shows the tag filled with the
        // value, giving Rule("новости", "новости").
        addRule(page, sheet, "", "новости");
        addRule(page, sheet, "sport", "спорт");
        // Repeating the same empty-tag rule is refused with a toast, so the list holds two rules,
        // not three.
        addRule(page, sheet, "", "новости");
        assertEquals("This rule is already in the list", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList(new Rule("новости", "новости"), new Rule("sport", "спорт")), page.getAdapter().getItems());

        android.widget.TextView remove = row(page.recyclerView, 0).findViewById(R.id.ivDelete);
        assertEquals("Delete", remove.getText().toString());
        remove.performClick();
        idle(0);
        // Delete stays disabled until the confirmation checkbox is ticked.
        assertFalse(sheet.findViewById(R.id.deleteButton).isEnabled());
        ((CheckBox) sheet.findViewById(R.id.checkbox)).setChecked(true);
        sheet.findViewById(R.id.deleteButton).performClick();
        idle(1000);
        assertEquals(Arrays.asList(new Rule("sport", "спорт")), page.getAdapter().getItems());

        footerSave.performClick();
        idle(600);
        // The save stores the stream by name, marks it ready and keeps only the rule left after
        // the delete.
        Stream saved = RealmHelper.get().where(Stream.class).equalTo("name", "Новости").findFirst();
        assertTrue(saved.isReady);
        assertEquals(Arrays.asList(new Rule("sport", "спорт")), saved.rules);
        assertNull(page(activity, EditStreamPage.class));
        // The editor is gone, and the saved stream is the first item of the streams list.
        assertEquals("Новости", page(activity, StreamsPage.class).getAdapter().getItem(0).name);
    }
}
