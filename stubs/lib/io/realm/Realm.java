// Stand-in for Realm (io.realm), which cannot run on a desktop JVM: a small working object store.
// Not Realm's code.
package io.realm;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * A handle on the one store shared by the whole process. Writes take effect at once for every
 * reader; commitTransaction (and the end of executeTransaction) saves the store to
 * <filesDir>/default.realm. Instances are cheap, and close() leaves everything usable.
 */
public class Realm {

    public interface Transaction {
        void execute(Realm realm);
    }

    private boolean inTransaction;
    private boolean closed;

    private Realm() {
    }

    /**
     * Sets the files dir and (re)loads the store from <filesDir>/default.realm; a missing or
     * unreadable file gives an empty store. Calling it again replaces the store with that file's
     * contents.
     */
    public static void init(Context context) {
        RealmStore.open(context.getFilesDir());
    }

    /**
     * The store does not depend on the configuration, so it is only checked for null.
     */
    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null)
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
    }

    public static Realm getDefaultInstance() {
        if (!RealmStore.isOpen())
            throw new IllegalStateException("Call Realm.init(Context) before using Realm");
        return new Realm();
    }

    public boolean isInTransaction() {
        return inTransaction;
    }

    public void beginTransaction() {
        inTransaction = true;
    }

    /**
     * Saves the store to its file. Also works on an instance that did not begin the transaction.
     */
    public void commitTransaction() {
        inTransaction = false;
        RealmStore.save();
    }

    /**
     * Runs the transaction and saves. If it throws, nothing is saved, but writes it already made
     * stay in the store.
     */
    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        try {
            transaction.execute(this);
        } catch (RuntimeException | Error e) {
            inTransaction = false;
            throw e;
        }
        commitTransaction();
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(clazz);
    }

    public void insertOrUpdate(RealmObject object) {
        RealmStore.upsert(object);
    }

    /**
     * Returns the managed row that now holds the object's values.
     */
    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        return RealmStore.upsert(object);
    }

    public <E extends RealmObject> List<E> copyToRealmOrUpdate(Iterable<E> objects) {
        List<E> rows = new ArrayList<>();
        for (E object : objects)
            rows.add(RealmStore.upsert(object));
        return rows;
    }

    /**
     * A detached deep copy: changing it does not change the store.
     */
    public <E extends RealmObject> E copyFromRealm(E realmObject) {
        return RealmStore.copy(realmObject);
    }

    public <E extends RealmObject> List<E> copyFromRealm(Iterable<E> realmObjects) {
        List<E> copies = new ArrayList<>();
        for (E object : realmObjects)
            copies.add(RealmStore.copy(object));
        return copies;
    }

    /**
     * Removes every row of the class.
     */
    public void delete(Class<? extends RealmObject> clazz) {
        RealmStore.clear(clazz);
    }

    /**
     * Writes the store, in the same format as its own file, to a file that must not exist yet.
     */
    public void writeCopyTo(File destination) {
        if (destination.exists())
            throw new IllegalArgumentException("The destination file already exists: " + destination);
        RealmStore.write(destination);
    }

    /**
     * Only marks this instance closed: the store is shared, and objects read earlier stay readable.
     */
    public void close() {
        closed = true;
    }

    public boolean isClosed() {
        return closed;
    }
}
