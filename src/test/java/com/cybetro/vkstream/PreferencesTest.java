package com.cybetro.vkstream;

import android.preference.PreferenceManager;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Checks the launch counter and the one-shot flags in Preferences. The counter is written straight
 * into the default shared preferences so a test can jump to a chosen launch.
 */
public class PreferencesTest extends AppTest {

    private static void setLaunchCounter(int value) {
        // commit writes synchronously, so the value is stored before the next Preferences call.
        PreferenceManager.getDefaultSharedPreferences(App.getApplication()).edit()
                .putInt("launch_counter", value).commit();
    }

    @Test
    public void ratePromptOnEveryFifthLaunchUntilHidden() {
        // App.onCreate counted this launch
        assertEquals(1, Preferences.getLaunchCounter());
        // Launch 1 is not a multiple of five, so there is no prompt.
        assertFalse(Preferences.showRatePrompt());

        setLaunchCounter(4);
        // The counter goes from 4 to 5, the first launch that shows the prompt.
        Preferences.increaseLaunchCounter();
        assertTrue(Preferences.showRatePrompt());
        // 11 falls between multiples of five; 10 falls on one.
        setLaunchCounter(11);
        assertFalse(Preferences.showRatePrompt());
        setLaunchCounter(10);
        assertTrue(Preferences.showRatePrompt());

        Preferences.hideRatePrompt();
        assertFalse(Preferences.showRatePrompt());
        // Once hidden, the prompt stays off even on a multiple of five.
        setLaunchCounter(15);
        assertFalse(Preferences.showRatePrompt());
    }

    @Test
    public void firstLaunchIsReportedOnce() {
        assertTrue(Preferences.isFirstLaunch());
        assertFalse(Preferences.isFirstLaunch());
    }

    @Test
    public void whatsNewSkipsTheFirstLaunchThenShowsOncePerVersion() {
        assertFalse(Preferences.showWhatsNew());
        // showWhatsNew reads the first-launch flag itself, so a later isFirstLaunch call already
        // returns false.
        assertFalse("showWhatsNew consumed the first launch", Preferences.isFirstLaunch());

        assertTrue(Preferences.showWhatsNew());
        assertFalse(Preferences.showWhatsNew());

        // A changed stored version makes the next check show the notes, and only once.
        Preferences.setLastAppVersion("upgraded");
        assertTrue(Preferences.showWhatsNew());
        assertFalse(Preferences.showWhatsNew());
    }

    @Test
    public void tutorialShownOncePerClassSimpleName() {
        assertTrue(Preferences.showTutorial(new Object()));
        // Keyed by simple class name, so a second Object, or any other String, counts as already
        // seen.
        assertFalse(Preferences.showTutorial(new Object()));
        assertTrue(Preferences.showTutorial("a String"));
        assertFalse(Preferences.showTutorial("another String"));
    }
}
