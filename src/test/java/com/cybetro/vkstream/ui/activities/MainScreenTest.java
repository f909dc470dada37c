/*
 * Covers the main activity's chrome: title, ad view, drawer navigation, the hidden diagnostics
 * toggle, the double-back exit and the one-time release notes sheet. clickDrawerItem is shared
 * through static imports with the other activity tests. It finds an entry by its text and walks up
 * to the drawer list's direct child, so the click reaches the row the drawer listens on.
 */
package com.cybetro.vkstream.ui.activities;

import android.support.design.widget.Snackbar;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cybetro.vkstream.AppTest;
import com.cybetro.vkstream.Diagnostics;
import com.cybetro.vkstream.Preferences;
import com.cybetro.vkstream.R;
import com.cybetro.vkstream.ui.helpers.IToolbarCallback;
import com.cybetro.vkstream.ui.helpers.ToolbarManager;
import com.cybetro.vkstream.ui.pages.SettingsPage;
import com.cybetro.vkstream.ui.pages.StreamsPage;

import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import java.lang.ref.WeakReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class MainScreenTest extends AppTest {

    /** A drawer entry, clicked as a user clicks it. */
    static void clickDrawerItem(MainActivity activity, String name) {
        RecyclerView items = activity.findViewById(com.mikepenz.materialdrawer.R.id.material_drawer_recycler_view);
        View row = withText(items, name);
        while (row.getParent() != items) row = (View) row.getParent();
        row.performClick();
        idle(0);
    }

    @Test
    public void mainScreenShowsStreamsDrawerAdsAndGuardsTheLastBack() {
        signedIn();
        MainActivity activity = openMain();

        assertEquals("VK Stream", activity.getSupportActionBar().getTitle().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.adView).getVisibility());
        assertNotNull(page(activity, StreamsPage.class));

        // the drawer's "Streams" item brings the streams list back over another page; a toolbar
        // callback collected without remove() is passed over
        ToolbarManager.callbacks.add(0, new WeakReference<IToolbarCallback>(null));
        // Settings is opened from the streams page's own menu item, which puts another page above
        // the list before the drawer item is tried.
        page(activity, StreamsPage.class).onOptionsItemSelected(new RoboMenuItem(R.id.action_settings));
        idle(0);
        assertEquals("Settings", activity.getSupportActionBar().getTitle().toString());
        clickDrawerItem(activity, "Streams");
        assertNull(page(activity, SettingsPage.class));
        assertEquals("VK Stream", activity.getSupportActionBar().getTitle().toString());

        // every third long click on the footer with the version toggles diagnostics
        View footer = (View) withText(activity.getWindow().getDecorView(), "Version 1.0.0.7").getParent();
        footer.performLongClick();
        footer.performLongClick();
        // After two of the three long clicks the flag is still off, so it is the count of three
        // that turns it on, not any single press.
        assertFalse(Diagnostics.DEBUG);
        footer.performLongClick();
        assertTrue(Diagnostics.DEBUG);
        assertEquals("Diagnostics enabled", ShadowToast.getTextOfLatestToast());

        // on the last page the first back only warns, the second closes
        activity.onBackPressed();
        idle(0);
        assertFalse(activity.isFinishing());
        assertNotNull(withText(activity.getWindow().getDecorView(), "Press back again to exit"));
        activity.onBackPressed();
        // The second back finishes the activity within the call, with no idle in between.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void launchAfterTheFirstShowsTheReleaseNotesOnce() {
        signedIn();
        // what the first launch consumed: the first-launch flag and the list's tutorial
        Preferences.isFirstLaunch();
        Preferences.showTutorial(new StreamsPage());
        MainActivity activity = openMain();

        View sheet = activity.findViewById(R.id.bottom_sheet);
        TextView notes = sheet.findViewById(R.id.description);
        assertTrue(sheet.isShown());
        // Each note ends with its own newline, including the last one.
        assertEquals("Streams are saved on the device\nSettings for the post delay\n", notes.getText().toString());
        // Showing the sheet clears the what's-new flag, which is what keeps the notes from
        // appearing again.
        assertFalse(Preferences.showWhatsNew());
    }
}
