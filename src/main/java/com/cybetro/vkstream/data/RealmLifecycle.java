/*
 * Static helpers that delete or save one Realm object in its own transaction on the calling
 * thread's instance.
 */
package com.cybetro.vkstream.data;

import io.realm.Realm;
import io.realm.RealmObject;

public interface RealmLifecycle {

    static class RealmAction {

        public static void delete(RealmObject object) {
            Realm realm = RealmHelper.getInstance().getRealm();
            realm.beginTransaction();
            // An unmanaged object is first stored by primary key, so that its stored copy can be
            // deleted.
            if (!object.isManaged())
                    object = realm.copyToRealmOrUpdate(object);
            object.deleteFromRealm();
            realm.commitTransaction();
        }

        public static void save(RealmObject object)  {
            RealmHelper.getInstance().beginTransaction();
            RealmHelper.getInstance().getRealm().insertOrUpdate(object);
            RealmHelper.getInstance().commitTransaction();
        }

    }
}
