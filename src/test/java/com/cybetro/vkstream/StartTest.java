/*
 * Starts the app the way the launcher does, through the package's launch intent. It then checks
 * where the splash screen leads with and without a stored account.
 */
package com.cybetro.vkstream;

import android.content.Intent;
import android.widget.Button;

import com.cybetro.vkstream.data.RealmHelper;
import com.cybetro.vkstream.data.models.db.Stream;
import com.cybetro.vkstream.ui.activities.MainActivity;
import com.cybetro.vkstream.ui.activities.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends AppTest {

    private SplashActivity launch() {
        Intent intent = App.getApplication().getPackageManager().getLaunchIntentForPackage("com.cybetro.vkstream");
        // Confirms that the manifest's launch entry is the splash screen before building it from
        // that intent.
        assertEquals(SplashActivity.class.getName(), intent.getComponent().getClassName());
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        // Runs the posted work so the splash screen's start-up steps finish before the assertions.
        idle(0);
        return activity;
    }

    @Test
    public void freshStartShowsTheSignInPageAndSeedsTheDefaultStreams() {
        SplashActivity activity = launch();

        Button auth = activity.findViewById(R.id.authButton);
        assertTrue(auth.isShown());
        // A fresh start seeds four streams, and the one named Юмор holds five rules.
        assertEquals(4, RealmHelper.get().where(Stream.class).count());
        assertEquals(5, RealmHelper.get().where(Stream.class).equalTo("name", "Юмор").findFirst().rules.size());
        // No activity was started: without an account, the splash screen stays on sign-in.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void storedAccountGoesOnToTheMainScreen() {
        // The account is saved before launch, so the splash screen finds it at start.
        signedIn();
        SplashActivity activity = launch();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The splash screen hands over to the main screen and finishes itself.
        assertTrue(activity.isFinishing());
    }
}
