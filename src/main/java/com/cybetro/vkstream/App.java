/*
 * Application entry point that keeps a static reference to itself and, on startup, sets up crash
 * reporting, the VK SDK, the launch counter and the default Realm configuration.
 */
package com.cybetro.vkstream;

import android.support.multidex.MultiDexApplication;

import com.crashlytics.android.Crashlytics;
import com.cybetro.vkstream.data.RealmHelper;
import com.vk.sdk.VKSdk;

import io.fabric.sdk.android.Fabric;
import io.realm.Realm;

public class App extends MultiDexApplication {
    private static App self;

    public static App getApplication() {
        return self;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must be set before any Preferences call, because Preferences reads App.getApplication()
        // in its static initializer.
        self = this;

        Fabric.with(this, new Crashlytics());

        VKSdk.initialize(getApplicationContext());

        // store app "session"
        Preferences.increaseLaunchCounter();

        // REALM init
        Realm.init(this);
        Realm.setDefaultConfiguration(RealmHelper.getInstance().getConfig());
    }
}
