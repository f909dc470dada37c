/*
 * Checks the splash screen's sign-in flow. clickAuth settles the looper and presses the auth
 * button, which must stay disabled while sign-in is pending. StandInSignIn then either completes
 * sign-in for user 1001 or refuses it. Success must store the account, make one users.get call and
 * start MainActivity with EXTRA_LOGIN set. Refusal must show a toast, re-enable the button and
 * store no account.
 */
package com.cybetro.vkstream.ui.pages.splash;

import android.content.Intent;
import android.widget.Button;

import com.cybetro.vkstream.AppTest;
import com.cybetro.vkstream.R;
import com.cybetro.vkstream.data.RealmHelper;
import com.cybetro.vkstream.data.models.db.Account;
import com.cybetro.vkstream.data.models.db.Config;
import com.cybetro.vkstream.standin.StandInSignIn;
import com.cybetro.vkstream.ui.activities.MainActivity;
import com.cybetro.vkstream.ui.activities.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SignInTest extends AppTest {

    private static Button clickAuth(SplashActivity splash) {
        // Queued start-up work runs first, so the button is looked up and clicked on a fully
        // set-up screen.
        idle(0);
        Button auth = splash.findViewById(R.id.authButton);
        auth.performClick();
        return auth;
    }

    @Test
    public void signInSavesTheAccountAndOpensTheMainScreen() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Button auth = clickAuth(splash);
        assertFalse(auth.isEnabled());

        String token = StandInSignIn.signIn(splash, 1001);
        // The account is saved asynchronously, so the test polls Config until it reports an
        // account, failing if the time limit passes first.
        assertTrue(StandInSignIn.idleUntil(() -> Config.instance().hasAccount(), 10000));

        Account account = RealmHelper.get().where(Account.class).equalTo("userId", 1001L).findFirst();
        assertEquals(token, account.accessToken);
        // The screen name comes from the single users.get response, not from the sign-in itself.
        assertEquals("Анна Смирнова", account.screenName);
        assertEquals(1, server.apiCalls("users.get").size());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("EXTRA_LOGIN", false));
    }

    @Test
    public void deniedSignInShowsTheErrorAndAllowsAnotherTry() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Button auth = clickAuth(splash);

        StandInSignIn.denySignIn(splash);
        // The refusal is handled on the looper, so it must run before the toast and button state
        // are checked.
        idle(0);

        assertEquals("Sign-in failed, please try again", ShadowToast.getTextOfLatestToast());
        assertTrue(auth.isEnabled());
        assertFalse(Config.instance().hasAccount());
    }
}
