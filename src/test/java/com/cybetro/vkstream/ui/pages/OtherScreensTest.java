/*
 * Smoke-tests pages outside the stream flow. It covers the paid sample page with its purchase
 * button and persistent search, a SalutePage built from a Bundle of title, description and image,
 * the ReleaseNotesDialog and a sample bottom sheet. Each page is pushed through
 * MainActivity.onPage or shown through the activity's own helper, then checked through its public
 * views after an idle.
 */
package com.cybetro.vkstream.ui.pages;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.cybetro.vkstream.AppTest;
import com.cybetro.vkstream.R;
import com.cybetro.vkstream.ui.activities.MainActivity;
import com.cybetro.vkstream.ui.pages.bottom_sheets_dialogs.SampleBottomSheetDialog;
import com.cybetro.vkstream.ui.pages.dialogs.ReleaseNotesDialog;

import org.cryse.widget.persistentsearch.PersistentSearchView;
import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class OtherScreensTest extends AppTest {

    @Test
    public void paidSamplePageAnswersUnpaidAndSearches() {
        signedIn();
        MainActivity activity = openMain();
        activity.onPage(new SamplePaidPage());
        idle(0);
        SamplePaidPage page = page(activity, SamplePaidPage.class);
        // Before any purchase the title reads "Item not found", and the action bar shows the
        // page's own title.
        assertEquals("Item not found", page.titleView.getText().toString());
        assertEquals("Purchase it!", activity.getSupportActionBar().getTitle().toString());

        page.purchaseButton.performClick();
        idle(0);
        // Pressing purchase reports the item as unpaid, and the purchase button stays visible.
        assertEquals("Item is not paid", page.titleView.getText().toString());
        assertEquals(View.VISIBLE, page.purchaseButton.getVisibility());

        page.onOptionsItemSelected(new RoboMenuItem(R.id.action_search));
        PersistentSearchView search = activity.findViewById(R.id.persistent_search_view);
        assertTrue(search.isShown());
        assertNotNull(withText(search, "Isaac Newton"));
        ((EditText) search.getChildAt(0)).setText("@ann");
        assertNotNull(withText(search, "Search People: ann"));
        assertNull(withText(search, "Isaac Newton"));

        // Back closes the open search first and leaves the page in place.
        activity.onBackPressed();
        idle(0);
        assertFalse(search.isShown());
        assertNotNull(page(activity, SamplePaidPage.class));
    }

    @Test
    public void salutePageReleaseNotesAndSampleSheetOpen() {
        signedIn();
        MainActivity activity = openMain();
        SalutePage salute = new SalutePage();
        Bundle args = new Bundle();
        args.putString(SalutePage.ARG_TITLE, "Thank you");
        args.putString(SalutePage.ARG_DESCRIPTION, "The stream is ready");
        // ARG_IMAGE takes a drawable resource id; when one is given, the image view is visible.
        args.putInt(SalutePage.ARG_IMAGE, R.drawable.placeholder);
        salute.setArguments(args);
        activity.onPage(salute);
        idle(0);
        assertEquals("Thank you", salute.titleView.getText().toString());
        assertEquals("The stream is ready", salute.descriptionView.getText().toString());
        assertEquals(View.VISIBLE, salute.imageView.getVisibility());

        ReleaseNotesDialog notes = new ReleaseNotesDialog();
        // The release notes dialog is shown through the framework fragment manager, not the
        // support one.
        notes.show(activity.getFragmentManager(), "notes");
        idle(0);
        Dialog dialog = notes.getDialog();
        assertTrue(dialog.isShowing());
        assertNotNull(withText(dialog.getWindow().getDecorView(), "Streams are saved on the device\nSettings for the post delay"));
        // The positive button dismisses the dialog, which the next check confirms.
        dialog.findViewById(R.id.positiveButton).performClick();
        idle(0);
        assertFalse(dialog.isShowing());

        SampleBottomSheetDialog sheet = new SampleBottomSheetDialog();
        // showBottomSheetDialog shows the sheet, and its view must contain the list view.
        activity.showBottomSheetDialog(sheet);
        idle(0);
        assertTrue(sheet.getDialog().isShowing());
        assertNotNull(sheet.getView().findViewById(R.id.listView));
    }
}
