/*
 * Checks two flows: the Feedback drawer item starts a chooser that wraps a SENDTO mail intent, and
 * a raised launch counter makes the main screen show RateDialog. A top rating in that dialog
 * starts the store intent, clears the prompt flag and dismisses the dialog.
 */
package com.cybetro.vkstream.ui.activities;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.widget.RatingBar;

import com.cybetro.vkstream.AppTest;
import com.cybetro.vkstream.Preferences;
import com.cybetro.vkstream.R;
import com.cybetro.vkstream.ui.pages.dialogs.RateDialog;

import org.junit.Test;

import static com.cybetro.vkstream.ui.activities.MainScreenTest.clickDrawerItem;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FeedbackRateTest extends AppTest {

    @Test
    public void feedbackItemWritesAMail() {
        signedIn();
        MainActivity activity = openMain();
        clickDrawerItem(activity, "Feedback");

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The chooser carries the real mail intent in EXTRA_INTENT, and the address is the
        // scheme-specific part of that intent's data URI.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("feedback@app.example", mail.getData().getSchemeSpecificPart());
    }

    @Test
    public void fifthLaunchAsksForARatingAndAHighOneOpensTheStore() {
        signedIn();
        // Four increments, one each for launches two through five, put the counter where openMain
        // shows the rate prompt.
        for (int launch = 2; launch <= 5; launch++) Preferences.increaseLaunchCounter();
        MainActivity activity = openMain();

        DialogFragment rate = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("BottomSheetDialog");
        assertTrue(rate instanceof RateDialog);
        ((RatingBar) rate.getView().findViewById(R.id.ratingBar)).setRating(5);
        idle(0);

        assertEquals("market://details?id=com.cybetro.vkstream", shadowOf(activity).getNextStartedActivity().getData().toString());
        assertFalse(Preferences.showRatePrompt());
        // Dismissal may still be in progress, so the check passes whether the fragment is still
        // being removed or is already detached.
        assertTrue(rate.isRemoving() || !rate.isAdded());
    }
}
