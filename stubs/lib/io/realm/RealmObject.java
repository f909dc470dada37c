// Stand-in for Realm (io.realm), which cannot run on a desktop JVM: base class of the models in
// the small working object store. Not Realm's code.
package io.realm;

public abstract class RealmObject {

    // True while this object is a row of the store. Transient, so Gson never writes or copies it.
    transient volatile boolean managed;

    public boolean isManaged() {
        return managed;
    }

    /**
     * Removes this row from the store; the object itself keeps its values but is no longer managed.
     */
    public void deleteFromRealm() {
        if (!managed)
            throw new IllegalStateException("Only objects stored in the Realm can be deleted from it");
        RealmStore.remove(this);
    }
}
