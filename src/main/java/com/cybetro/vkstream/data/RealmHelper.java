/*
 * Hands out Realm instances by thread. The main thread reuses one cached instance, while any other
 * thread gets a fresh default instance on each getRealm call, kept in the background field. The
 * transaction helpers go through getRealm, so they act on the calling thread's instance.
 */
package com.cybetro.vkstream.data;

import android.os.Looper;

import io.realm.Realm;
import io.realm.RealmConfiguration;

public class RealmHelper {
    protected Realm foreground;
    protected Realm background;

    private static RealmHelper self = null;

    private RealmConfiguration realmConfig;

    public static Realm get() {
        return getInstance().getRealm();
    }

    private Realm getBackgroundRealm() {
        background = Realm.getDefaultInstance();
        return background;
    }
    /**
     * The main thread keeps one instance, opened again only after it was closed.
     */
    private Realm getForegroundRealm() {
        if (foreground == null || foreground.isClosed())
            foreground = Realm.getDefaultInstance();
        return foreground;
    }
    public static synchronized RealmHelper getInstance() {
        if (self==null)
            self = new RealmHelper();
        return self;
    }

    private boolean isMainThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }
    public void beginTransaction() {
        // Skips the begin when a transaction is already open, since Realm refuses a nested begin.
        if (!getRealm().isInTransaction())
            getRealm().beginTransaction();
    }
    /**
     * Commits unconditionally, so an inner commit also ends an outer caller's transaction.
     */
    public void commitTransaction() {
        getRealm().commitTransaction();
    }

    public RealmConfiguration getConfig() {
        // Built once on demand. A schema change deletes the stored realm instead of migrating it.
        if (realmConfig==null)
            realmConfig = new RealmConfiguration.Builder()
                    .schemaVersion(1)
                    .deleteRealmIfMigrationNeeded()
                    .build();
        return realmConfig;
    }
    public synchronized Realm getRealm() {
        return (isMainThread()) ? getForegroundRealm() : getBackgroundRealm();
    }
}
