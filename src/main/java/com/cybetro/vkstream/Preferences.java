/*
 * Static helpers over the application's default SharedPreferences for the launch count and for
 * first-launch, upgrade, rate-prompt, tutorial and what's-new flags. The static initializer runs
 * on first use of the class and sets firstLaunchAfterUpgrade when the stored version differs from
 * the installed versionName. It needs App.getApplication() to be set already. Several getters are
 * one-shot: they return true once and then store false.
 */
package com.cybetro.vkstream;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;

public class Preferences {
    public static boolean firstLaunchAfterUpgrade = false;

    static {
        Context context = App.getApplication();
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);

            String version = Preferences.getLastAppVersion();
            // On a fresh install no version is stored yet, so any non-empty versionName differs
            // and the flag is set as for an upgrade.
            if (!packageInfo.versionName.equals(version)) {

                // store app version
                Preferences.setLastAppVersion(packageInfo.versionName);

                firstLaunchAfterUpgrade = true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Each call creates a new Editor, and the callers use commit, which writes synchronously.
     */
    private static SharedPreferences.Editor getEditor() {
        return PreferenceManager.getDefaultSharedPreferences(App.getApplication()).edit();
    }

    public static String getLastAppVersion() {
        return getPrefs().getString("LastAppVersion", "");
    }

    public static int getLaunchCounter() {
        return getPrefs().getInt("launch_counter", 0);
    }

    private static SharedPreferences getPrefs() {
        return PreferenceManager.getDefaultSharedPreferences(App.getApplication());
    }

    public static void hideRatePrompt() {
        Preferences.getEditor().putBoolean("hideRatePrompt", true).commit();
    }

    public static void increaseLaunchCounter() {
        int launches = getLaunchCounter() + 1;
        getEditor().putInt("launch_counter", launches).commit();
    }

    public static boolean isFirstLaunch() {
        // Defaults to true when absent and then stores false, so only the first call ever returns
        // true.
        boolean flag = Preferences.getPrefs().getBoolean("first_launch", true);
        if (flag)
            Preferences.getEditor().putBoolean("first_launch", false).commit();
        return flag;
    }

    public static void setLastAppVersion(String ver) {
        Preferences.getEditor().putString("LastAppVersion", ver).commit();
    }

    public static boolean showRatePrompt() {
        boolean hidden = Preferences.getPrefs().getBoolean("hideRatePrompt", false);
        int counter = getLaunchCounter();
        // The counter is raised once per App.onCreate; e.g. launches 5, 10 and 15 show the prompt
        // and launch 6 does not, until hideRatePrompt is called.
        if (!hidden && counter % 5 == 0) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean showTutorial(Object o) {
        // The key is per class, e.g. "tutorial_MainActivity", so each class's tutorial is shown
        // once.
        String key = "tutorial_" + o.getClass().getSimpleName();
        boolean showTutorial = Preferences.getPrefs().getBoolean(key, true);
        if (showTutorial) Preferences.getEditor().putBoolean(key, false).commit();
        return showTutorial;
    }

    public static boolean showWhatsNew() {
        // This call consumes the first-launch flag, so calling showWhatsNew first makes a later
        // isFirstLaunch return false.
        if (Preferences.isFirstLaunch()) return false;

        // The stored version has already been updated to the installed one by the static
        // initializer, so each new version's notes are shown once.
        String key = "whatsnew_" + getLastAppVersion();
        boolean showWhatsNew = Preferences.getPrefs().getBoolean(key, true);
        if (showWhatsNew) Preferences.getEditor().putBoolean(key, false).commit();
        return showWhatsNew;
    }
}
